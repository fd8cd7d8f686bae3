/*
 * Holds one nav section row's views: the title text, the arrow button, and the expandable layout
 * whose container NavAdapter fills. The lookups run once per holder, and later binds reuse them.
 */
package com.taldavik.codeinsight.navigation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.taldavik.codeinsight.R;

public final class NavViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public RelativeLayout button;
    public ExpandableRelativeLayout expandableLayout;

    public NavViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.textView);
        button = view.findViewById(R.id.button);
        expandableLayout = view.findViewById(R.id.expandableLayout);
    }
}
