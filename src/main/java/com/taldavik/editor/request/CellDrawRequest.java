/*
 * Has the native library draw one 20-line block; the ordering runs blocks nearest the middle of
 * the visible range first.
 */
package com.taldavik.editor.request;

import com.taldavik.editor.EditorView;
import com.taldavik.editor.display.CellRequestData;

import org.common.log.util.Logger;

public final class CellDrawRequest extends EditRequest {
    CellRequestData cell;
    public CellDrawRequest(final EditorView editView, final CellRequestData cell) {
        editor = editView;
        this.cell = cell;
    }
    @Override
    public int compare(EditRequest request2) {
        float visibleIndexAverage = editor.getVisibleIndexAverage();
        // A smaller distance from the visible average sorts first; e.g. average 5.5 with blocks 3
        // and 7 gives 2.5 − 1.5 = 1, so block 7 runs first. The int cast truncates, so distances
        // less than 1 apart compare equal.
        return (int)(Math.abs(cell.index - visibleIndexAverage) - Math.abs(((CellDrawRequest)request2).cell.index - visibleIndexAverage));
    }
    //i.e., execute in another thread.
    @Override
    public void execute(EditTextLib lib) {
        Logger.debug("CellDrawRequest doing " + cell.toString());
        Logger.debug("CellDrawRequest center index " + editor.getVisibleIndexAverage());
        // Before init nothing is drawn and the request just ends.
        if (lib.isInited()) {
            lib.beginDraw(
                    0,
                    cell.yOffset,
                    editor.getTotalTextWidth(),
                    cell.yOffset + cell.lines * editor.getUiRawData().getCellHeight()
            );
            lib.endDraw();
        }
        Logger.debug("CellDrawRequest end");
    }
    @Override
    public int compareTo(Object eq) {
        return compare((EditRequest)eq);
    }
}
