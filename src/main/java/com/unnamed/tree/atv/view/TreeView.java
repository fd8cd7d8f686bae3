package com.unnamed.tree.atv.view;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.unnamed.b.atv.ViewIds;
import com.unnamed.b.atv.holder.DefaultNodeViewHolder;
import com.unnamed.b.atv.model.NodeViewHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.model.TreeNodeClickListener;
import com.unnamed.b.atv.model.TreeNodeLongClickListener;
import com.taldavik.codeinsight.R;

import java.lang.reflect.Constructor;

/**
 * Creates {@link View}s
 * from a tree of {@link TreeNode}s
 */
public final class TreeView {
    private Context context;

    protected TreeNode root;
    private int styleResId;
    private boolean useThemeWrapper;
    private TreeNodeClickListener nodeClickListener;
    private Class<? extends NodeViewHolder> nodeViewClass;
    private boolean animated;

    private boolean useTwoDScroll;

    /**
     * Package-visible so NodeLongClickListener can read the toggle flag and the tree-wide
     * long-click listener directly.
     */
    boolean autoToggle;
    TreeNodeLongClickListener nodeLongClickListener;

    /**
     * Defaults are no animation, no style, DefaultNodeViewHolder views, one-axis scrolling and
     * auto-toggle on. Nothing is rendered until getView is called.
     */
    public TreeView(Context context, TreeNode root) {
        this.animated = false;
        this.styleResId = 0;
        this.nodeViewClass = DefaultNodeViewHolder.class;
        this.useTwoDScroll = false;
        this.autoToggle = true;
        this.root = root;
        this.context = context;
    }

    /**
     * Inserts the child's view at index, where -1 appends. Each call attaches new click and
     * long-click listeners bound to this node.
     */
    private void addNodeView(ViewGroup parentViewHolder, TreeNode childNode, int index) {
        // get the NodeViewHolder of the node
        NodeViewHolder childViewHolder = getNodeViewHolder(childNode);
        // get node view
        View childView = childViewHolder.getView();

        // add node to parent's container
        parentViewHolder.addView(childView, index);

        childView.setOnClickListener(new NodeClickListener(this, childNode));
        childView.setOnLongClickListener(new NodeLongClickListener(this, childNode));
    }

    /**
     * Marks the node collapsed and hides its children. With includeSubnodes every descendant is
     * marked collapsed too, so a later expand does not reopen them.
     */
    private void collapseNode(TreeNode n, boolean includeSubnodes) {
        n.setExpanded(false);

        NodeViewHolder holder = getNodeViewHolder(n);

        if (animated) {
            View nodeItemsView = holder.getNodeItemsView();
            int initialHeight = nodeItemsView.getMeasuredHeight();

            Animation animation = new CollapseAnimation(nodeItemsView, initialHeight);
            // Duration in ms equals the height in dp, so speed is the same on any screen. For
            // example, 300 px at density 2.0 gives 150 ms.
            animation.setDuration((int) (initialHeight / nodeItemsView.getContext().getResources().getDisplayMetrics().density));
            nodeItemsView.startAnimation(animation);
        } else {
            holder.getNodeItemsView().setVisibility(View.GONE);
        }
        holder.toggle(false);

        if (includeSubnodes) {
            for (TreeNode child : n.getChildren()) {
                collapseNode(child, includeSubnodes);
            }
        }
    }

    /**
     * Creates the holder on first use through a public constructor taking a Context. A holder
     * class without one makes this throw RuntimeException.
     */
    private NodeViewHolder getNodeViewHolder(TreeNode n) {
        NodeViewHolder holder = n.getViewHolder();

        // get the view holder of the node or initialize a new one
        if (holder == null) {
            // try to instantiate a new NodeViewHolder
            try {
                Constructor<? extends NodeViewHolder> ctor =
                        nodeViewClass.getConstructor(Context.class);
                holder = ctor.newInstance(context);
                n.setViewHolder(holder);
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate class "
                        + nodeViewClass);
            }
        }

        // A style of zero or less counts as unset, so a style the holder chose itself is kept.
        if (holder.getContainerStyle() <= 0) {
            holder.setContainerStyle(styleResId);
        }

        if (holder.getTreeView() == null) {
            holder.setTreeView(this);
        }

        return holder;
    }

    /**
     * Rebuilds the children container on every expand. Children already marked expanded are
     * rebuilt expanded even when includeSubnodes is false.
     */
    private void expandNode(TreeNode n, boolean includeSubnodes) {
        n.setExpanded(true);
        NodeViewHolder holder = getNodeViewHolder(n);
        ViewGroup nodeItemsView = holder.getNodeItemsView();
        // Clearing first keeps repeated expands from adding duplicate child views.
        nodeItemsView.removeAllViews();

        holder.toggle(true);

        // for each subnode of this node,
        // add a subtree to the view
        for (TreeNode childNode : n.getChildren()) {
            addNodeView(holder.getNodeItemsView(), childNode, -1);
            if (childNode.isExpanded() || includeSubnodes)
                expandNode(childNode, includeSubnodes);
        }

        if (animated) {
            ViewGroup nodeViewHolder = holder.getNodeItemsView();
            nodeViewHolder.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int finalHeight = nodeViewHolder.getMeasuredHeight();
            // Height starts at zero so the animation can grow it to the measured height.
            nodeViewHolder.getLayoutParams().height = 0;
            nodeViewHolder.setVisibility(View.VISIBLE);

            Animation animation = new ExpandAnimation(nodeViewHolder, finalHeight);
            animation.setDuration((int) (finalHeight / nodeViewHolder.getContext().getResources().getDisplayMetrics().density));
            nodeViewHolder.startAnimation(animation);
        } else {
            holder.getNodeItemsView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enable the expand/collapse animation.
     */
    public final void enableAnimation() {
        this.animated = true;
    }

    /**
     * Toggle the children visibility of the specified
     * node. This could be used to programmatically
     * collapse or expand a specific node.
     *
     * @param node The specified node
     */
    public final void toggleNode(TreeNode node) {
        if (node.isExpanded())
            collapseNode(node, false);
        else
            expandNode(node, false);
    }

    /**
     * Insert a child node to the given parent, at the specified index.
     */
    public final void insertChildNode(TreeNode parent, TreeNode child, int index) {
        // The node list is always updated, but the view only when the parent is expanded. A
        // collapsed parent's container is rebuilt on its next expand.
        parent.addChild(index, child);
        if (parent.isExpanded()) {
            ViewGroup container = getNodeViewHolder(parent).getNodeItemsView();
            addNodeView(container, child, index);
        }
    }

    /**
     * Handles node clicks
     *
     * @param n              The clicked node
     * @param fromUserAction If this action is a
     *                       real click or if it's is just a check
     */
    public final void handleNodeClick(TreeNode n, boolean fromUserAction) {
        // if the node has its own click listener, call it
        if (n.getClickListener() != null) {
            // A node's own listener replaces the tree-wide one; at most one of them is called.
            n.getClickListener().onClick(n, n.getValue(), fromUserAction);
        } else if (nodeClickListener != null) {
            // fallback to default click event
            nodeClickListener.onClick(n, n.getValue(), fromUserAction);
        }
        // Toggling runs after the listener, so the listener still sees the state from before the
        // click.
        if (autoToggle) {
            toggleNode(n);
        }
    }

    /**
     * Set a click listener that will be added
     * to the nodes that do not have its own
     * listener defined.
     *
     * @param listener The default listener
     *                 to add to nodes
     */
    public final void setNodeClickListener(TreeNodeClickListener listener) {
        this.nodeClickListener = listener;
    }

    /**
     * Remove the specified node from its parent and,
     * if the parent is expanded, remove its view.
     *
     * @param node the node to remove
     */
    public final void removeNode(TreeNode node) {
        if (node.getParent() != null) {
            final TreeNode parent = node.getParent();
            // The returned index is reused as the view position. This holds only while the
            // container's views follow the node's children in order; a negative index leaves the
            // views untouched.
            int index = parent.deleteChild(node);
            if (parent.isExpanded()) {
                if (index >= 0) {
                    ViewGroup parentView = getNodeViewHolder(parent).getNodeItemsView();
                    parentView.removeViewAt(index);
                }
            }
        }
    }

    /**
     * Set up using a two different scroll system, which
     * allows vertical and horizontal scrolling.
     */
    public final void enableTwoDScroll() {
        this.useTwoDScroll = true;
    }

    /**
     * Prevents the {@link TreeView} from automatically
     * expanding/collapsing tree nodes.
     *
     * Automatic toggling is enabled by default.
     */
    public final void disableAutoToggle() {
        this.autoToggle = false;
    }

    /**
     * Tells whether the {@link TreeView} is configured to
     * automatically expand/collapse tree nodes.
     *
     * This property is set by {@link #disableAutoToggle()}
     *
     * @return If the tree is configured to automatically
     * expand/collapse nodes.
     */
    public final boolean isAutoToggle() {
        return autoToggle;
    }

    /**
     * This method returns the view that
     * the {@link TreeView} produces, a {@link ScrollView}
     * or a {@link TwoDScrollView}
     *
     * @return TreeView's top container view
     */
    public final View getView() {

        ViewGroup vertical;

        if (useTwoDScroll)
            vertical = new TwoDScrollView(context);
        else
            vertical = new ScrollView(context);

        Context containerContext = context;
        // The theme wrapper applies only when a style is set and useThemeWrapper is on;
        // useCustomStyle turns it off.
        if (styleResId != 0 && useThemeWrapper)
            containerContext = new ContextThemeWrapper(context, styleResId);

        LinearLayout tree_items = new LinearLayout(containerContext, null, styleResId);
        tree_items.setId(ViewIds.tree_items);
        tree_items.setOrientation(LinearLayout.VERTICAL);
        vertical.addView(tree_items);

        // Each call builds a new top container and gives the root a holder wrapping it, so
        // expandNode fills it with the first-level nodes.
        root.setViewHolder(new RootViewHolder(this, context, tree_items));
        expandNode(root, false);

        return vertical;
    }

    /**
     * Uses the custom node style without a ContextThemeWrapper.
     */
    public final void useCustomStyle() {
        this.styleResId = R.style.TreeNodeStyleCustom;
        this.useThemeWrapper = false;
    }

}
