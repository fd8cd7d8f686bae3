/*
 * Handles taps in the file list. It first checks a permission string on the item. A directory is
 * then opened with loadDirectory, which refreshes only the list. A file is passed to the view's
 * FileOperationListener, which returns it from the activity.
 */
package com.taldavik.codeinsight.fileopen;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.taldavik.codeinsight.fileopen.explorer.ExplorerItem;

final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    private final WxFileOpenView view;
    private final Context context;

    ItemClickListener(final WxFileOpenView view, final Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent,
            final View view,
            final int position,
            final long id) {
        // The adapter is fetched from the parent, so this works for whatever FileListAdapter is
        // currently set.
        FileListAdapter adapter = (FileListAdapter) parent
                .getAdapter();
        final ExplorerItem item =
                (ExplorerItem) adapter.getItem(position);

        // Runs only for a permission string longer than 3 characters. Null or shorter strings skip
        // the check.
        if (item.getPermissions() != null && item.getPermissions()
                .length() > 3) {
            // Index 1 is the owner-read position in a string such as "drwxr-xr-x", so "r" passes.
            // With "d-wx------" it is "-", so a toast is shown and nothing opens.
            String permission = item.getPermissions().substring(1, 2);

            if (!"r".equals(permission)) {
                Toast.makeText(context, "permission denied",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Directories do not touch the tree here, and files need the view's listener to be set.
        if (item.getFile().isDirectory()) {
            // just load the given directory
            this.view.loadDirectory(item.getFile().getPath());
        } else {
            this.view.listener.onFileSelected(item.getFile().getPath());
        }
    }

}
