/*
 * Runs MainActivity's delayed startup step. It opens the first recent file, or demo.cpp from the
 * files directory when the recent list is empty.
 */
package com.taldavik.codeinsight;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

final class StartupHandler extends Handler {
    final MainActivity activity;
    StartupHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // measures a sample text; the results are not used
        Paint p = new Paint();
        p.setTextSize(20);
        float widths[] = new float[3];
        p.getTextWidths("jpq", widths);
        Rect bounds = new Rect();
        p.getTextBounds("jpq", 0, 3, bounds);
        // Every message reaches this branch. projectController and editor must already exist, and
        // onCreate creates both before posting the message.
        if (0 == activity.projectController.getRecentFilesPanel().getFileCount()) {
            activity.editor.loadFile(activity.getFilesDir()+"/demo.cpp");
            activity.setTitle("demo.cpp");
        } else {
            activity.projectController.getRecentFilesPanel().selectFile(0);
        }
        super.handleMessage(msg);
    }
}
