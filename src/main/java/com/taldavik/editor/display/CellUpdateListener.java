package com.taldavik.editor.display;

/**
 * Called by CellDrawBuffer after a cell slot is stored; index is that slot.
 */
public interface CellUpdateListener {
    public abstract void onCellUpdated(int index);
}
