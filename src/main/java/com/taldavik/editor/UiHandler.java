/*
 * Applies editor updates on the thread of the looper it was created on. UPDATE_DATA refreshes both
 * adapters and the text width when the updated cell is visible or the list is empty.
 * UPDATE_TEXT_WIDTH only reapplies the text width. The editor is read through a strong field and
 * through a weak reference, and the adapter calls go through the weak one.
 */
package com.taldavik.editor;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class UiHandler extends Handler {
    static final int UPDATE_DATA = 1000;
    static final int UPDATE_TEXT_WIDTH = 1001;

    final EditorView editor;

    WeakReference<EditorView> editorRef;

    UiHandler(EditorView editor, EditorView ref){
        super();
        this.editor = editor;

        this.editorRef = new WeakReference<EditorView>(ref);
    }

    @Override
    public final void handleMessage(final Message msg) {
        EditorView view = editorRef.get();
        if (msg.what == UPDATE_DATA) {
            final int index = msg.arg1;

            // Updates to cells outside the visible rows are dropped, e.g. index 50 while rows 10
            // to 18 show. With a count of 0, any index refreshes, so the first rows appear.
            if ((editor.textList.getCount() == 0) || (index >= editor.textList.getFirstVisiblePosition() && index <= editor.textList.getLastVisiblePosition()))
            {
                view.marginAdapter.notifyDataSetChanged();
                view.textAdapter.notifyDataSetChanged();
                // The width is reapplied from totalTextWidth after each accepted refresh.
                view.setTextWidth(editor.totalTextWidth);
            }
        }

        if (msg.what == UPDATE_TEXT_WIDTH) {
            view.setTextWidth(editor.totalTextWidth);
        }
        super.handleMessage(msg);
    }
}
