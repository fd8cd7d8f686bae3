/*
 * Builds the editor view from two stacked lists. The text list sits inside a horizontal scroll
 * view that is offset right by the gutter width. The margin list fills the whole frame on top of
 * it. A ScrollSyncListener on the text list copies its vertical position onto the margin list, so
 * both lists scroll together. Width changes and invalidation go through this frame to the text
 * list and to both lists.
 */
package com.taldavik.editor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.taldavik.editor.display.EditorSettings;

public class EditorLayout extends FrameLayout {
    protected EditorSettings settings = null;

    protected MarginListView marginList;
    protected TextListView textList;

    protected final HorizontalScrollView scrollView;

    public EditorLayout(Context context, EditorSettings settings) {
        super(context);

        this.settings = settings;
        this.textList = new TextListView(this, context);
        this.scrollView = new HorizontalScrollView(context);
        this.scrollView.addView(this.textList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(this.scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Layout params only exist after addView, so the left gutter margin is set afterwards; it
        // leaves room for the margin list's gutter.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.scrollView.getLayoutParams();
        lp.setMargins(this.settings.getGutterWidth(), 0, 0, 0);
        this.scrollView.setLayoutParams(lp);

        this.marginList = new MarginListView(this, context);
        // Added last so it is drawn above the scroll view; MarginListView refuses touches right of
        // the gutter, so the frame passes them on to the scroll view.
        addView(this.marginList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        this.marginList.setScrollbarFadingEnabled(false);
        this.scrollView.setScrollbarFadingEnabled(false);

        this.textList.setOnScrollListener(new ScrollSyncListener(this, this.marginList));
    }

    protected final void setTextWidth(final int textWidth) {
        // The stored width is only read while measuring, hence the layout request.
        textList.setWidth(textWidth);
        requestLayout();
    }

    @Override
    public void invalidate() {
        textList.invalidate();
        marginList.invalidate();
        super.invalidate();
    }

    public void setMarginAdapter(BaseAdapter adapter) {
        this.marginList.setAdapter(adapter);
    }

    public void setTextAdapter(BaseAdapter adapter) {
        this.textList.setAdapter(adapter);
    }
}
