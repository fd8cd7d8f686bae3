/*
 * Text list with no dividers whose measured width is the value given to setWidth rather than the
 * parent's, so it can be wider than the screen inside the horizontal scroll view.
 */
package com.taldavik.editor;

import android.content.Context;
import android.widget.ListView;

public final class TextListView extends ListView
{
    final EditorLayout layout;
    int width;

    public TextListView(final EditorLayout layout, final Context context)
    {
        super(context);

        this.width = 0;
        this.layout = layout;
        setDividerHeight(0);
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the width measured by super and keeps the spec's height; until setWidth is
        // called the width stays 0.
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    public final void setWidth(final int width)
    {
        // Takes effect at the next measure pass.
        this.width = width;
    }
}
