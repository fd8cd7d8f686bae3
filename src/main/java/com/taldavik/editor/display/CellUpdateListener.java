/*
 * Callback told the index of a draw block that was just stored.
 */
package com.taldavik.editor.display;

public interface CellUpdateListener {
    void onCellUpdated(int index);
}
