/*
 * Turns a dirty rectangle into draw requests for each 20-line block it touches, then empties the
 * rectangle so a repeat run does nothing.
 */
package com.taldavik.editor.request;

import android.graphics.Rect;

import com.taldavik.editor.EditorView;
import com.taldavik.editor.display.CellRequestData;

import org.common.log.util.Logger;

public final class DrawInvalidRequest extends EditRequest {
    public Rect bounds = new Rect(0, 0, 0, 0);

    public DrawInvalidRequest(EditorView editView) {
        editor = editView;
    }
    @Override
    public void execute(EditTextLib lib) {
        if (bounds.width() != 0 && bounds.height() != 0) {
            Logger.debug("Draw invalid " + bounds.toString());

            // Pixel height of a whole 20-line block, not of one line.
            int cellHeight = editor.getUiRawData().getCellHeight() * 20;
            int startIndex = bounds.top / cellHeight;
            // Top rounds down and bottom rounds up, so partly covered blocks count; e.g. blocks of
            // 600 with bounds 700 to 1300 give blocks 1 and 2.
            int endIndex = (int)Math.ceil((double)bounds.bottom / cellHeight);
            // Pending block draws are dropped first, so only the current region gets queued.
            editor.getRequestQueue().priorityQueue.clear();
            // Also stops after the last block that holds any line.
            for(int index = startIndex; index < endIndex && index < Math.ceil(editor.getTotalLines() / 20.0); index++) {
                RequestQueue queue = editor.getRequestQueue();
                CellDrawRequest cellRequest = new CellDrawRequest(editor, new CellRequestData(index, index * cellHeight));
                queue.priorityQueue.add(cellRequest);
                Logger.debug("Draw Queue size is " + queue.priorityQueue.size());
            }
            bounds.setEmpty();
        }
    }
}
