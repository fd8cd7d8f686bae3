/*
 * View holder for the root node, which has no row of its own. getNodeItemsView returns the
 * LinearLayout created in TreeView.getView, so expandNode adds the top-level nodes directly into
 * it.
 */
package com.unnamed.tree.atv.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unnamed.b.atv.model.NodeViewHolder;
import com.unnamed.b.atv.model.TreeNode;

final class RootViewHolder extends NodeViewHolder {

    final TreeView treeView;
    final LinearLayout container;

    RootViewHolder(TreeView treeView, Context context, LinearLayout container) {
        super(context);
        this.treeView = treeView;
        this.container = container;
    }

    @Override
    public View createNodeView(TreeNode n, Object value) {
        return null; // root has no view
    }

    @Override
    public ViewGroup getNodeItemsView() {
        return container;
    }
}
