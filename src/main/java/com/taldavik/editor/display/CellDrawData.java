/*
 * Holds one block of draw data: the given arrays and paint, kept as the same references, plus the
 * block index that CellDrawBuffer sets.
 */
package com.taldavik.editor.display;

import android.graphics.Paint;

public final class CellDrawData {
    private int index = 0;
    public byte[] bytes;
    public int[] values;
    public Paint paint;
    public CellDrawData(int[] value, byte[] bytes, Paint paint) {
        this.values = value;
        this.bytes = bytes;
        this.paint = paint;
    }
    public final int getIndex() {
        return index;
    }
    public final void setIndex(int index) {
        this.index = index;
    }
}
