/*
 * Builds a tree row for a plain file from the shared tree node layout: title, icon and arrow. The
 * arrow only swaps between right and down on toggle. It has no click listener and no visibility
 * rule.
 */
package com.taldavik.codeinsight.fileopen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.NodeViewHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.taldavik.codeinsight.R;

public final class FileNodeViewHolder extends NodeViewHolder {

    private ImageView arrowView;
    /**
     * Both fields refer to the view built most recently, which toggle relies on.
     */
    private TextView valueView;

    @Override
    public final View createNodeView(final TreeNode node, final Object value) {
        TreeItem item = (TreeItem) value;

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view =
                inflater.inflate(R.layout.file_tree_icon_node, null, false);

        valueView = view.findViewById(R.id.node_value);
        // Unlike DirNodeViewHolder, an empty title is shown as it is.
        valueView.setText(item.fileInfo.getTitle()); // the item name

        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(item.iconRes);

        arrowView = view.findViewById(R.id.arrow_icon);

        return view;
    }

    @Override
    public final void toggle(final boolean active) {
        arrowView.setImageResource(
                active ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);
    }

    /**
     * Passes null to the base class as the context. createNodeView reads the inherited context for
     * the inflater.
     */
    protected FileNodeViewHolder() {
        super(null);
    }

}
