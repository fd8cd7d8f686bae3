/*
 * Handles a tap on a recent-file row's delete icon by asking the panel to remove the file shown at
 * that row.
 */
package com.taldavik.codeinsight.navigation;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final RecentFilesAdapter adapter;
    final int position;

    DeleteClickListener(RecentFilesAdapter recentFilesAdapter, int position) {
        adapter = recentFilesAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position was captured when the row was bound; removal then goes by that row's path.
        adapter.panel.removeFile(adapter.panel.files.get(position).getPath());
    }
}
