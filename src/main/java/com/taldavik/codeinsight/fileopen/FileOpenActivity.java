package com.taldavik.codeinsight.fileopen;

import android.app.Activity;
import android.os.Bundle;

/**
 * Lets the user browse the file system and returns the path of the
 * selected file as the activity result.
 */
public class FileOpenActivity extends Activity {

    /**
     * Built with the field so it already exists when onCreate hands it to the view, whose
     * construction already reports a path.
     */
    FileOperationListener operationListener = new ActivityFileOpenListener(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WxFileOpenView(this, operationListener));
    }
}
