/*
 * Carries a tap position to the worker thread, which hands the coordinates unchanged to the native
 * click.
 */
package com.taldavik.editor.request;

import com.taldavik.editor.EditorView;

public final class ClickRequest extends EditRequest {
    private int clickX = 0;
    private int clickY = 0;
    public ClickRequest(EditorView editView, int clickX, int clickY) {
        this.clickX = clickX;
        this.clickY = clickY;
        editor = editView;
    }
    @Override
    public void execute(EditTextLib lib) {
        lib.click(clickX, clickY);
    }

}
