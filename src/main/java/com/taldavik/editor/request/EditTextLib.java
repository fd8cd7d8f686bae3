/*
 * Connects the editor view to the native library. Public native methods drive the native editor;
 * the private methods measure text with the paint from CellDrawBuffer and pass dirty regions, line
 * counts, widths and draw data to the view. init marks the object ready and sends font metrics,
 * settings and a character width table to the native side; before it, isInited is false and
 * invalidateRect does nothing.
 */
package com.taldavik.editor.request;

import android.graphics.Paint;

import com.taldavik.editor.EditorView;

import org.common.log.util.Logger;

public class EditTextLib {

    private boolean inited = false;
    long[] params = new long[128];
    private EditorView editView;
    private Paint paint;

    static {
        // Loads the native library when the class is first used, before any native method runs.
        System.loadLibrary("wxedit");
    }

    public EditTextLib(EditorView view) {
        editView = view;
        paint = editView.getUiRawData().getTextPaint();
    }

    private void drawAll(final int[] value, final byte[] bytes) {
        editView.getUiRawData().addDrawData(value, bytes, paint);
    }

    /**
     * Measures the whole text and truncates the width to int; the height is always the line
     * height.
     */
    private void getTextBounds(final String text, final int run_length, final int[] bounds) {
        float widthSum = paint.measureText(text);
        bounds[0] = (int) widthSum;
        bounds[1] = editView.getUiRawData().getCellHeight();
    }

    private void getTextBoundsExt(final String text, final int run_length, final float[] text_widths, final int[] bounds) {
        // run_length is capped at the text length; e.g. "abcdef" with 3 measures "abc" and writes
        // its three char widths to text_widths.
        int length = run_length;
        String textSub;
        if (length > text.length()) {
            length = text.length();
            textSub = text;
        } else {
            textSub = text.substring(0, length);
        }
        float widthSum = paint.measureText(textSub);
        bounds[0] = (int) widthSum;
        bounds[1] = editView.getUiRawData().getCellHeight();
        paint.getTextWidths(textSub, text_widths);
    }

    private void invalidateRect(final int left, final int top, final int right, final int bottom) {
        // Dirty regions reported before init are ignored.
        if (inited) {
            editView.updateDirtyRegion(left, top, right, bottom);
            Logger.debug(String.format("invalidateRect %d %d %d %d", left, top, right, bottom));
        }
    }

    private native void scrollTo(int newTop);

    private void setTotalLines(int lines) {
        editView.setTotalLines(lines);
    }

    private void setTotalTextWidth(int width) {
        // The total width is only taken when wrap mode is 0.
        if (editView.getEditorSettings().getWrapMode() == 0) {
            editView.setTotalTextWidth(width);
        }
    }

    public native void beginDraw(final int left, final int top, final int right, final int bottom);
    public native void endDraw();
    public native void sendMessage(int message, long param1, long param2);

    public native void setNativeText(String name, String text);

    public native void setFontWidths(float[] widths);

    public native void setWidth(int width);

    public native void setParam(long[] params);

    public native void editCreate(String filePath);

    public native void editDelete();

    public native void click(int x, int y);

    public boolean isInited() {
        return inited;
    }

    public void init() {
        // Set first, so isInited is true from here on and CellDrawRequest starts drawing.
        inited = true;
        params[0] = Math.round(-editView.getUiRawData().getFontMetrics().ascent);
        params[1] = Math.round(editView.getUiRawData().getFontMetrics().descent);
        params[2] = 22;
        params[3] = 8;
        params[4] = 0;
        params[5] = 0;
        // These int literals are negative, so they are sign-extended into the long slots.
        params[6] = 0xFFFFFFFF;
        params[7] = 0xFFFFFFFF;
        params[8] = 0xFFC0C0C0;
        params[9] = editView.getEditorSettings().getWrapMode();
        params[20] = editView.getEditorSettings().getLineNumberWidth();
        params[21] = editView.getEditorSettings().getFolderWidth();
        //尝试大字符串
        StringBuilder s_w = new StringBuilder(0x0A0A);
        // Builds 2571 characters: eleven copies of U+4E00, then code points 1 through 2560, so
        // index i ≥ 11 holds code point i − 10.
        s_w.append("\u4E00");
        for(int i = 1; i <= 0x000A; ++i) {
            s_w.append("\u4E00");
        }
        for(int i = 0x000B; i <= 0x0A0A; ++i) {
            s_w.appendCodePoint(i - 0x000A);
        }
        float[] widths = new float[0x0A0B];
        String str = s_w.toString();
        // getTextWidths writes from slot 0 of the array it gets, so the widths come in chunks of
        // 1000, 1000 and 571 and the last two are copied to offsets 1000 and 2000.
        paint.getTextWidths(str, 0, 1000, widths);
        float[] widths_part = new float[1000];
        paint.getTextWidths(str, 1000, 2000, widths_part);
        float[] widths_left = new float[0x000A0B - 2000];
        paint.getTextWidths(str, 2000, 0x000A0B, widths_left);
        System.arraycopy(widths_part, 0, widths, 1000, 1000);
        System.arraycopy(widths_left, 0, widths, 2000, 0x000A0B - 2000);
        setFontWidths(widths);
        setParam(params);
    }
}
