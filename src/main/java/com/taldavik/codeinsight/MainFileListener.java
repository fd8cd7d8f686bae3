/*
 * Relays navigation file events to MainActivity. openFileDialog starts FileOpenActivity with
 * request code 100, and its result is handled in MainActivity.onActivityResult. openFile and
 * clearSelection load directly, set the title and close the drawer. Neither adds to recent files.
 */
package com.taldavik.codeinsight;

import android.content.Intent;
import android.support.v4.view.GravityCompat;

import com.taldavik.codeinsight.fileopen.FileOpenActivity;
import com.taldavik.codeinsight.navigation.FileListener;

final class MainFileListener implements FileListener {
    final MainActivity activity;
    MainFileListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void openFileDialog() {
        final Intent fileOpenIntent = new Intent(activity, FileOpenActivity.class);
        activity.startActivityForResult(fileOpenIntent, 100);
    }
    @Override
    public final void openFile(final String path) {
        activity.editor.loadFile(path);
        activity.setTitle(path);
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
    @Override
    public final void clearSelection() {
        // The editor gets the absolute path inside the app's files directory, while the title
        // shows only the bare name.
        String defaultFile = activity.getFilesDir()+"/demo.cpp";
        activity.editor.loadFile(defaultFile);
        activity.setTitle("demo.cpp");
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
