/*
 * Turns each cell update into an UPDATE_DATA message carrying the cell index, posted to the
 * editor's UiHandler after 1 ms. The refresh then runs on that handler's looper thread instead of
 * the calling thread.
 */
package com.taldavik.editor;

import android.os.Message;

import com.taldavik.editor.display.CellUpdateListener;

final class LinesChangeRelay implements CellUpdateListener
{
    @Override
    public final void onCellUpdated(final int index)
    {
        final Message message = new Message();
        message.what = UiHandler.UPDATE_DATA;
        message.arg1 = index;

        editor.uiHandler.sendMessageDelayed(message, 1L);
    }

    final EditorView editor;
    LinesChangeRelay(final EditorView editor)
    {
        this.editor = editor;
    }
}
