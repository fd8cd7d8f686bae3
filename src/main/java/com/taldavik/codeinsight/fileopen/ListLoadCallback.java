/*
 * Fills the file list once a directory loads for loadDirectory, without touching the tree. A null
 * result keeps the current adapter, and the progress bar is hidden in every case.
 */
package com.taldavik.codeinsight.fileopen;

import com.taldavik.codeinsight.fileopen.explorer.ExplorerItem;
import com.taldavik.codeinsight.fileopen.explorer.ListCallback;

import java.util.List;

final class ListLoadCallback implements ListCallback {
    private final WxFileOpenView view;

    ListLoadCallback(final WxFileOpenView view) {
        this.view = view;
    }

    @Override
    public final void onItemsLoaded(final List<ExplorerItem> items) {
        try {
            if (items != null) {
                view.listView
                        .setAdapter(
                                new FileListAdapter(view.getContext(), items,
                                        view.favorites, view.iconProvider)
                        );
            }
        } finally {
            // In finally, so the spinner goes away even if building the adapter throws.
            view.setProgressVisible(false);
        }
    }

}
