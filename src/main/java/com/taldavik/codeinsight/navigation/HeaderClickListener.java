/*
 * Toggles a nav section's expandable layout when its title or arrow is tapped. ExpandListener then
 * animates the arrow and records the state.
 */
package com.taldavik.codeinsight.navigation;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
    final NavAdapter adapter;
    final NavViewHolder holder;

    HeaderClickListener(NavAdapter adapter, NavViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.expandableLayout.toggle();
    }
}
