/*
 * Calls updateMargins on the editor whenever a layout pass changes its width or height.
 */
package com.taldavik.editor;

import android.view.View;

/**
 * Sends the editor's new width through updateMargins whenever its size changes.
 */
final class LayoutChangeRelay implements View.OnLayoutChangeListener
{
    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
            final int oldLeft, final int oldTop, final int oldRight, final int oldBottom)
    {
        // Only a size change counts: a move from left 0, right 100 to left 10, right 110 keeps
        // width 100 and triggers nothing.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)
        {
            editor.updateMargins();
        }
    }

    final EditorView editor;

    LayoutChangeRelay(final EditorView editor)
    {
        this.editor = editor;
    }
}
