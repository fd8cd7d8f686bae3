/*
 * Draws one cell of pre-computed records from the editor's CellDrawBuffer, clipped to the gutter,
 * and lets EditorLineViewOffset reuse drawCell for the text side. setIndex picks the cell and
 * redraws. onDraw draws only when the buffer's entry carries that same index.
 */
package com.taldavik.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.taldavik.editor.display.CellDrawData;

import java.nio.charset.StandardCharsets;

/**
 * One 20-line cell of the margin list: draws what the engine put left of the gutter.
 *
 * The engine's values are a header, {record count, line height, the cell's top document y, the
 * gutter width}, then 8 ints a record: {kind, left, top, right, bottom, colour, byte start, byte
 * length}, in document pixels. Kind 0 is text, the record's UTF-8 bytes drawn from left with the
 * line's top at top; kind 1 fills the rectangle.
 */
public class EditorLineView extends View
{
    static final int HEADER = 4;
    static final int RECORD = 8;

    final EditorView editor;
    /**
     * A copy of the editor's text paint, so the per-record colour changes here leave the shared
     * paint alone.
     */
    final Paint paint;
    int index = 0;

    public EditorLineView(final Context context, final EditorView editor)
    {
        super(context);
        this.editor = editor;
        this.paint = new Paint(editor.getUiRawData().getTextPaint());
    }

    public final void setIndex(final int index)
    {
        this.index = index;
        invalidate();
    }

    public final int getCellHeight()
    {
        return editor.getUiRawData().getCellHeight() * 20;
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        final CellDrawData data = editor.getUiRawData().getCell(index);
        if (data != null && data.getIndex() == index)
        {
            // values[3] is the gutter width, so records right of it are cut off.
            canvas.clipRect(0, 0, data.values[3], getHeight());
            drawCell(canvas, data);
        }
    }

    /**
     * Draws the cell's records at their document x, with the cell's top at y 0.
     */
    final void drawCell(final Canvas canvas, final CellDrawData data)
    {
        final int[] v = data.values;
        final int cellTop = v[2];
        // Paint's ascent is negative; negated, it is the distance from a line's top to its
        // baseline, so text lands below the record's top.
        final float ascent = -paint.getFontMetrics().ascent;
        for (int r = 0; r < v[0]; r++)
        {
            // Example: record 2 starts at 4 + 2 * 8 = 20, so its kind is values[20] and its colour
            // values[25].
            final int at = HEADER + r * RECORD;
            paint.setColor(v[at + 5]);
            if (v[at] == 1)
            {
                canvas.drawRect(v[at + 1], v[at + 2] - cellTop, v[at + 3], v[at + 4] - cellTop, paint);
            }
            else
            {
                final String text = new String(data.bytes, v[at + 6], v[at + 7], StandardCharsets.UTF_8);
                canvas.drawText(text, v[at + 1], v[at + 2] - cellTop + ascent, paint);
            }
        }
    }
}
