/*
 * Gutter list drawn over the text list with no dividers. It accepts only touches whose x is within
 * the gutter width and refuses the rest, so the frame can hand them to the views beneath.
 */
package com.taldavik.editor;

import android.content.Context;
import android.view.MotionEvent;

public final class MarginListView extends ClickableListView
{
    final EditorLayout layout;

    public MarginListView(final EditorLayout layout, final Context context)
    {
        super(context);
        this.layout = layout;
        setDividerHeight(0);
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent event)
    {
        // With a gutter of 60, x 61 returns false and the event goes on to the text scroll view.
        if (event.getX() <= layout.settings.getGutterWidth()) return super.dispatchTouchEvent(event);
        else return false;
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
