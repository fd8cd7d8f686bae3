/*
 * Plain tree model that keeps parent links on insert and delete and a link from the view holder
 * back to its node. The add methods return this, so calls chain, as in root().addChildren(a, b).
 */
package com.unnamed.b.atv.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the tree: a value, its parent and children, whether it is expanded, and the holder
 * that builds its view.
 */
public final class TreeNode {
    private final Object value;
    private TreeNode parent;
    /**
     * getChildren hands out this live list, so changes made through it skip the parent bookkeeping
     * below.
     */
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expanded;
    private NodeViewHolder viewHolder;
    private TreeNodeClickListener clickListener;
    private TreeNodeLongClickListener longClickListener;

    public TreeNode(Object value) {
        this.value = value;
    }

    /**
     * The invisible root whose children are the tree's first level.
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public TreeNode addChild(TreeNode child) {
        return addChild(children.size(), child);
    }

    public TreeNode addChild(int index, TreeNode child) {
        // Only the parent field is set; a node still listed under another parent stays in that
        // list too.
        child.parent = this;
        // ArrayList.add throws IndexOutOfBoundsException for an index outside 0..size.
        children.add(index, child);
        return this;
    }

    public TreeNode addChildren(TreeNode... nodes) {
        for (TreeNode node : nodes) {
            addChild(node);
        }
        return this;
    }

    /**
     * Returns the index the child had, or -1 when it is not a child of this node.
     */
    public int deleteChild(TreeNode child) {
        // indexOf uses equals, which TreeNode does not override, so only the same object matches.
        // Example: with children a, b, c, deleteChild(b) returns 1 and leaves a, c.
        int index = children.indexOf(child);
        if (index >= 0) {
            children.remove(index);
            child.parent = null;
        }
        return index;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public Object getValue() {
        return value;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public TreeNode setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public NodeViewHolder getViewHolder() {
        return viewHolder;
    }

    public TreeNode setViewHolder(NodeViewHolder holder) {
        viewHolder = holder;
        if (holder != null) {
            // Gives the holder this node so getView can read its value; setting null leaves the
            // old holder's link unchanged.
            holder.node = this;
        }
        return this;
    }

    public TreeNodeClickListener getClickListener() {
        return clickListener;
    }

    public TreeNodeLongClickListener getLongClickListener() {
        return longClickListener;
    }
}
