/*
 * The simplest node holder: a plain TextView showing the value, with no layout or styling.
 */
package com.unnamed.b.atv.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.unnamed.b.atv.model.NodeViewHolder;
import com.unnamed.b.atv.model.TreeNode;

/**
 * Shows a node's value as text. TreeView creates it by reflection through the Context constructor.
 */
public class DefaultNodeViewHolder extends NodeViewHolder {

    public DefaultNodeViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, Object value) {
        final TextView textView = new TextView(context);
        // String.valueOf shows a null value, such as the root's, as the text "null".
        textView.setText(String.valueOf(value));
        return textView;
    }
}
