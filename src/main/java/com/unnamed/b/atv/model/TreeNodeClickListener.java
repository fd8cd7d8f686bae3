/*
 * Callback for node clicks; the flag tells clicks made by a user from other clicks.
 */
package com.unnamed.b.atv.model;

/**
 * Told when a node is clicked, with the node's value and whether a user did it.
 */
public interface TreeNodeClickListener {
    void onClick(TreeNode node, Object value, boolean fromUserAction);
}
