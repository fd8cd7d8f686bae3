/*
 * Keeps the red, anti-aliased 22-pixel text paint and the line height taken from its font metrics.
 * Incoming draw data goes into a list where each slot covers a block of 20 lines. addDrawData
 * picks the slot from the data's y value, stores the data there and then reports the slot to the
 * listener.
 */
package com.taldavik.editor.display;

import android.graphics.Color;
import android.graphics.Paint;

import org.common.log.util.Logger;

import java.util.ArrayList;

public final class CellDrawBuffer {
    private ArrayList<CellDrawData> cells = new ArrayList<CellDrawData>();
    private int cellHeight = 0;
    private Paint.FontMetrics fontMetrics;
    private Paint textPaint = new Paint();
    private CellUpdateListener listener = null;
    public CellDrawBuffer() {
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(22.0f);
        textPaint.setAntiAlias(true);
        fontMetrics = textPaint.getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height, truncated to int.
        cellHeight = (int)(fontMetrics.descent - fontMetrics.ascent);
    }

    public final int getCellHeight() {
        return cellHeight;
    }

    public final CellDrawData getCell(int index) {
        // An index past the end gives null instead of throwing.
        return index >= cells.size() ? null : cells.get(index);
    }
    public final void setListener(CellUpdateListener listener) {
        this.listener = listener;
    }
    public final void addDrawData(int[] value, byte[] bytes, Paint paint) {
        if (value.length == 0) {
            Logger.error("from native, length of draw raw data is 0!!!");
            return;
        }
        // value[2] is a y position divided by the height of 20 lines; e.g. a 30-pixel line and y
        // 1250 give 1250 / 600 = block 2.
        int index = value[2] / (cellHeight * 20);
        CellDrawData drawData = new CellDrawData(value, bytes, paint);
        drawData.setIndex(index);
        if (index >= cells.size()) {
            // Grows the list up to index, putting this same object into every new slot, any gap
            // before index included.
            for(int i = cells.size(); i <= index; i++) {
                cells.add(i, drawData);
            }
        } else {
            cells.set(index, drawData);
        }
        if (listener != null) {
            listener.onCellUpdated(index);
        }
    }
    public final Paint.FontMetrics getFontMetrics() {
        return fontMetrics;
    }

    public final Paint getTextPaint() {
        return textPaint;
    }

    public final void clear() {
        cells.clear();
    }
}
