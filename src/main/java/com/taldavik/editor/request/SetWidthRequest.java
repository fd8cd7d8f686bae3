/*
 * Carries a width to the worker thread, which passes it to the native setWidth.
 */
package com.taldavik.editor.request;

import com.taldavik.editor.EditorView;

public final class SetWidthRequest extends EditRequest {
    private int width = 0;

    public SetWidthRequest(EditorView editView, int width) {
        this.width = width;
        editor = editView;
    }
    @Override
    public void execute(EditTextLib lib) {
        lib.setWidth(width);
    }
}
