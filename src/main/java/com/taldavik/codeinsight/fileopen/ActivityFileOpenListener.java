/*
 * Links the file explorer to its activity. A path change becomes the window title. A selected file
 * is returned to the caller under the "path" extra, with result code 100, and then the activity
 * closes.
 */
package com.taldavik.codeinsight.fileopen;

import android.content.Intent;

final class ActivityFileOpenListener implements FileOperationListener {

    private final FileOpenActivity activity;

    ActivityFileOpenListener(final FileOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPathChanged(final String newPath) {
        activity.setTitle(newPath);
    }

    @Override
    public final void onFileSelected(final String path) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        activity.setResult(100, intent);
        activity.finish();
    }

}
