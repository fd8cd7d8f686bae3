/*
 * Handles long clicks for one TreeNode. It prefers the node's own listener, then the tree-wide
 * one, and returns that listener's result as the consumed flag.
 */
package com.unnamed.tree.atv.view;

import android.view.View;

import com.unnamed.b.atv.model.TreeNode;

final class NodeLongClickListener implements View.OnLongClickListener {
    final TreeView treeView;
    final TreeNode node;

    NodeLongClickListener(TreeView treeView, TreeNode node) {
        this.treeView = treeView;
        this.node = node;
    }

    @Override
    public boolean onLongClick(View v) {
        if (node.getLongClickListener() != null) {
            return node.getLongClickListener().onLongClick();
        } else if (treeView.nodeLongClickListener != null) {
            return treeView.nodeLongClickListener.onLongClick();
        } else {
            // With no listener set, the node may toggle. Returning false reports the long press as
            // not consumed.
            if (treeView.autoToggle) {
                treeView.toggleNode(node);
            }
            return false;
        }
    }
}
