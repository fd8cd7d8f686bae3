/*
 * Logs each tap's coordinates at verbose level, then passes them unchanged to the editor's
 * handleTap, connecting a ClickableListView's ClickListener to the editor.
 */
package com.taldavik.editor;

final class ClickRelay implements ClickListener
{
    @Override
    public final void onClick(final int eventX, final int eventY)
    {
        org.xutils.common.util.LogUtil.v("click " + String.format("%d, %d", eventX, eventY));

        editor.handleTap(eventX, eventY);
    }
    final EditorView editor;

    ClickRelay(final EditorView editor)
    {
        this.editor = editor;
    }
}
