/*
 * Builds the tree row for a directory: its name, its icon and an expand arrow. The arrow is shown
 * only when the directory reports children, and it is swapped between right and down as the node
 * toggles.
 */
package com.taldavik.codeinsight.fileopen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unnamed.b.atv.model.NodeViewHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.taldavik.codeinsight.R;

public final class DirNodeViewHolder extends NodeViewHolder {

    /**
     * These fields hold the widgets of the view built most recently, so toggle changes the arrow
     * of that view.
     */
    private TextView valueView;
    private ImageView arrowView;

    public DirNodeViewHolder(final Context context) {
        super(context);
    }

    @Override
    public final View createNodeView(final TreeNode node, final Object value) {
        TreeItem item = (TreeItem) value;

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view =
                inflater.inflate(R.layout.file_tree_icon_node, null, false);

        valueView = view.findViewById(R.id.node_value);
        String name = item.getFileInfo().getTitle();
        // An empty title, as the "/" root can have, is shown as "/".
        name = name.length() == 0 ? "/" : name;
        valueView.setText(name);

        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(item.iconRes);

        arrowView = view.findViewById(R.id.arrow_icon);

        // The children count comes as a string and is parsed here. A zero hides the arrow.
        if (Integer.parseInt(item.getFileInfo().getChildrenCount()) == 0) {
            // INVISIBLE rather than GONE keeps the arrow's space, so names stay aligned with rows
            // that have an arrow.
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }

        // The arrow gets its own listener, because the tree is built with auto-toggle off.
        arrowView.setOnClickListener(
                new ArrowClickListener(this, node));

        return view;
    }

    @Override
    public final void toggle(final boolean active) {
        // Uses the arrowView from createNodeView: down when active, right otherwise.
        arrowView.setImageResource(
                active ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);
    }

}
