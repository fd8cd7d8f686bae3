/*
 * Describes one block to draw: its index, its top y in pixels and a line count fixed at 20,
 * matching CellDrawBuffer's 20-line blocks.
 */
package com.taldavik.editor.display;

public final class CellRequestData {
    public int yOffset = 0;
    public int lines = 0;
    public int index = 0;

    public CellRequestData(int index, int yoffset) {
        lines = 20;
        this.yOffset = yoffset;
        this.index = index;
    }
    @Override
    public final String toString() {
        return "CellRequestData{  index " + index + " yOffset " + yOffset + " lines " + lines + "}";
    }
}
