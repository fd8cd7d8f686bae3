package com.taldavik.editor.request;

import com.taldavik.editor.EditorView;

/**
 * Hands the document's name and its text to native code together on the worker thread.
 */
public final class SetNativeTextRequest extends EditRequest {
    private String name = null;
    private final String text;


    public SetNativeTextRequest(EditorView editView, String name, final String text) {
        this.name = name;
        editor = editView;
        this.text = text;
    }

    @Override
    public void execute(EditTextLib lib) {
        lib.setNativeText(name, text);
    }
}
