/*
 * Vertical container for one tree node: a full-width RelativeLayout header on top, and a vertical
 * items layout below it styled by the given theme. addHeaderView appends content to the header,
 * and getNodeContainer returns the header, not the items layout.
 */
package com.unnamed.tree.atv.view;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.unnamed.b.atv.ViewIds;

public final class NodeView extends LinearLayout {
    private ViewGroup header;
    private final int styleRes;
    private LinearLayout items;

    public NodeView(Context context, int theme) {
        super(context);
        styleRes = theme;
        this.setOrientation(LinearLayout.VERTICAL);

        header = new RelativeLayout(getContext());
        header.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        header.setId(ViewIds.node_header);

        Context ctx = new ContextThemeWrapper(getContext(), styleRes);
        // The items layout is built with a ContextThemeWrapper of styleRes and also receives
        // styleRes as its third constructor argument.
        items = new LinearLayout(ctx, null, styleRes);
        items.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        items.setId(ViewIds.node_items);
        items.setOrientation(LinearLayout.VERTICAL);
        // Starts GONE, so child rows stay hidden until something makes the items layout visible.
        items.setVisibility(View.GONE);

        // The order of these two calls puts the header at index 0 and the items layout at index 1.
        addView(header);
        addView(items);
    }

    public void addHeaderView(View v) {
        header.addView(v);
    }

    public ViewGroup getNodeContainer() {
        return header;
    }
}
