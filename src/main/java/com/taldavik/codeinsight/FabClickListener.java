/*
 * Click handler that asks the activity's project controller for its file listener and opens the
 * file dialog, whichever view was clicked.
 */
package com.taldavik.codeinsight;

import android.view.View;

/**
 * Opens the file dialog through the drawer's FileListener, the app's one command.
 */
final class FabClickListener implements View.OnClickListener {
    final MainActivity activity;
    FabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.projectController.getFileListener().openFileDialog();
    }
}
