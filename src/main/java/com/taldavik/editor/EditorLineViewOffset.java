/*
 * Text-side variant of the cell view that reuses drawCell with the canvas shifted left by the
 * gutter width.
 */
package com.taldavik.editor;

import android.content.Context;
import android.graphics.Canvas;

import com.taldavik.editor.display.CellDrawData;

/**
 * One 20-line cell of the text list: draws what the engine put right of the gutter, shifted left
 * by the gutter width, since the text list starts beside the margin list.
 */
public final class EditorLineViewOffset extends EditorLineView
{
    public EditorLineViewOffset(final Context context, final EditorView editor)
    {
        super(context, editor);
    }

    @Override
    protected final void onDraw(final Canvas canvas)
    {
        final CellDrawData data = editor.getUiRawData().getCell(index);
        if (data != null && data.getIndex() == index)
        {
            // No clip is applied: a record at document x gutter + 5 lands at x 5, and margin
            // records fall at negative x.
            canvas.translate(-data.values[3], 0);
            drawCell(canvas, data);
        }
    }
}
