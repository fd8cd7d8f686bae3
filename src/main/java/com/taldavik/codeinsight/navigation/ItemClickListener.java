/*
 * Selects the recent-file row at the position captured when the row was bound. selectFile opens it
 * unless it is already selected.
 */
package com.taldavik.codeinsight.navigation;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final RecentFilesAdapter adapter;
    final int position;

    ItemClickListener(RecentFilesAdapter recentFilesAdapter, int position) {
        adapter = recentFilesAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.panel.selectFile(position);
    }
}
