package com.taldavik.codeinsight.fileopen;

import android.view.View;

import com.unnamed.b.atv.model.TreeNode;

final class ArrowClickListener implements View.OnClickListener {

    private final DirNodeViewHolder holder;

    private final TreeNode node;

    ArrowClickListener(final DirNodeViewHolder holder,
            final TreeNode node) {
        this.holder = holder;
        this.node = node;
    }

    @Override
    public final void onClick(final View v) {
        // Acts on the node captured at bind time, and only when the tree does not toggle nodes itself.
        if (!holder.getTreeView().isAutoToggle()) {
            holder.getTreeView().handleNodeClick(node, false);
            holder.getTreeView().toggleNode(node);
        }
    }

}
