package com.taldavik.codeinsight.fileopen;

import android.view.View;

import com.unnamed.b.atv.b.a;

final class ArrowClickListener implements View.OnClickListener {

    private final DirNodeViewHolder holder;

    private final a node;

    ArrowClickListener(final DirNodeViewHolder holder,
            final a node) {
        this.holder = holder;
        this.node = node;
    }

    @Override
    public final void onClick(final View v) {
        // Acts on the node captured at bind time, and only when holder.a.e() returns false.
        if (!holder.a.e()) {
            holder.a.a(node, false);
            holder.a.a(node);
        }
    }

}
