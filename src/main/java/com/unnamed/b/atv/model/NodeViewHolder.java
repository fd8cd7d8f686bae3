/*
 * Subclasses supply createNodeView. getView wraps that header in a NodeView built with
 * containerStyle and caches it. TreeNode.setViewHolder links the node, and getView must not run
 * before that link exists, since it reads the node's value.
 */
package com.unnamed.b.atv.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unnamed.b.atv.ViewIds;
import com.unnamed.tree.atv.view.NodeView;
import com.unnamed.tree.atv.view.TreeView;

/**
 * Builds one node's view: a NodeView whose header is createNodeView's result, with the node's
 * children container below it.
 */
public abstract class NodeViewHolder {
    protected Context context;
    protected TreeNode node;
    private View view;
    /**
     * Read only when getView first builds the view, so a later change leaves an already built view
     * as it is.
     */
    private int containerStyle;
    /**
     * Stored for subclasses; nothing here reads it.
     */
    private TreeView treeView;

    public NodeViewHolder(Context context) {
        this.context = context;
    }

    public abstract View createNodeView(TreeNode node, Object value);

    /**
     * Built once; later calls return the same view.
     */
    public View getView() {
        if (view == null) {
            final View nodeView = createNodeView(node, node.getValue());
            final NodeView nodeWrapper = new NodeView(nodeView.getContext(), containerStyle);
            nodeWrapper.addHeaderView(nodeView);
            view = nodeWrapper;
        }
        return view;
    }

    public ViewGroup getNodeItemsView() {
        // Builds the view first if needed, then looks up the children container by its fixed id.
        return getView().findViewById(ViewIds.node_items);
    }

    /**
     * Called when the node expands (true) or collapses (false).
     */
    public void toggle(boolean active) {
    }

    public int getContainerStyle() {
        return containerStyle;
    }

    public void setContainerStyle(int style) {
        containerStyle = style;
    }

    public TreeView getTreeView() {
        return treeView;
    }

    public void setTreeView(TreeView treeView) {
        this.treeView = treeView;
    }
}
