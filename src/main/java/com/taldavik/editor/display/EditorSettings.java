/*
 * Holds the wrap mode and the line-number and folder switches, read from the "Settings" preference
 * store on construction; each setter changes the field and writes the value straight back to the
 * store.
 */
package com.taldavik.editor.display;

import android.content.Context;

import com.taldavik.common.prefs.PreferenceStore;

public final class EditorSettings {
    private int wrapMode = 0;
    private boolean lineNumber = true;
    private boolean folder = true;
    private PreferenceStore store;
    public EditorSettings(Context context) {
        store = new PreferenceStore(context, "Settings");
        // The stored values replace the field defaults as soon as the object is built.
        wrapMode = store.getInt("wrap_mode");
        lineNumber = store.getBoolean("line_number");
        folder = store.getBoolean("folder");
    }

    public final int getWrapMode() {
        return wrapMode;
    }

    public final void setWrapMode(int wrapMode) {
        this.wrapMode = wrapMode;
        store.setInt("wrap_mode", wrapMode);
    }

    public final void setLineNumber(boolean lineNumber) {
        this.lineNumber = lineNumber;
        store.setBoolean("line_number", lineNumber);
    }

    public final void setFolder(boolean folder) {
        this.folder = folder;
        store.setBoolean("folder", folder);
    }

    public final boolean isLineNumber() {
        return lineNumber;
    }

    public final boolean isFolder() {
        return folder;
    }

    public final int getGutterWidth() {
        // Each enabled part adds 60 pixels: both on give 120, one gives 60, none gives 0.
        return (lineNumber ? getLineNumberWidth() : 0) + (folder ? getFolderWidth() : 0);
    }

    public final int getLineNumberWidth() {
        return lineNumber ? 60 : 0;
    }

    public final int getFolderWidth() {
        return folder ? 60 : 0;
    }
}
