package com.taldavik.editor.request;

import com.taldavik.editor.EditorView2;

/**
 * Hands both text strings to native code together on the worker thread.
 */
public final class SetNativeTextRequest extends EditRequest {
    private String text = null;
    private final String secondaryText;


    public SetNativeTextRequest(EditorView2 editView, String text, final String secondaryText) {
        this.text = text;
        editor = editView;
        this.secondaryText = secondaryText;
    }

    @Override
    public void execute(EditTextLib lib) {
        lib.setNativeText(text, secondaryText);
    }
}
