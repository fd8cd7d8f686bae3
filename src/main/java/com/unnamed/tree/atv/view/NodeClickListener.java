/*
 * Bound to one TreeNode. Forwards each click to handleNodeClick as a user action, which runs the
 * click listeners and may toggle the node.
 */
package com.unnamed.tree.atv.view;

import android.view.View;

import com.unnamed.b.atv.model.TreeNode;

final class NodeClickListener implements View.OnClickListener {
    final TreeView treeView;
    final TreeNode node;

    NodeClickListener(TreeView treeView, TreeNode node) {
        this.treeView = treeView;
        this.node = node;
    }

    @Override
    public void onClick(View view) {
        treeView.handleNodeClick(node, true);
    }
}
