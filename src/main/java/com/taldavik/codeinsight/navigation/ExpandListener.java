/*
 * Reacts to a nav section starting to open or close. It spins the holder's arrow button half a
 * turn and records the new state in the adapter's expandedStates, keyed by the holder's current
 * adapter position, so a later bind restores it.
 */
package com.taldavik.codeinsight.navigation;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;

final class ExpandListener extends ExpandableLayoutListenerAdapter {
    final NavAdapter adapter;
    final NavViewHolder holder;

    ExpandListener(NavAdapter adapter, NavViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onPreOpen() {
        // The end angles match onBindViewHolder: 180 when open, 0 when closed.
        NavAdapter.createRotationAnimator(holder.button, 0f, 180f).start();
        adapter.expandedStates.put(holder.getAdapterPosition(), true);
    }

    @Override
    public final void onPreClose() {
        NavAdapter.createRotationAnimator(holder.button, 180f, 0f).start();
        adapter.expandedStates.put(holder.getAdapterPosition(), false);
    }
}
