/*
 * Keeps a second list vertically aligned with the list it listens to. It copies the first visible
 * position and the first child's pixel top onto the other list. onScroll does this on every scroll
 * callback. onScrollStateChanged repeats it on each state change, but only when the two tops
 * differ.
 */
package com.taldavik.editor;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

final class ScrollSyncListener implements AbsListView.OnScrollListener
{
	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
	{
		final View firstVisibleView = view.getChildAt(0);
		// Either list may have no children yet, e.g. before its first layout, so both are checked
		// before any top is read.
		if (firstVisibleView != null && listView.getChildAt(0) != null)
		{
			final int top0 = firstVisibleView.getTop();
			org.xutils.common.util.LogUtil.v("onScroll top " + top0 + " top1 " + listView.getChildAt(0).getTop());
			// Puts row firstVisibleItem at top0 pixels from the top, e.g. row 4 at -12 when that
			// row is scrolled 12 pixels up.
			listView.setSelectionFromTop(firstVisibleItem, top0);
		}
	}


	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState)
	{
		org.xutils.common.util.LogUtil.v("scrollState " + scrollState);
		// These are the three states AbsListView defines, so every state change reaches the check.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
		{
			final View firstVisibleView = view.getChildAt(0);
			// As in onScroll, the synced list may have no child yet.
			if (firstVisibleView != null && listView.getChildAt(0) != null)
			{
				final int top0 = firstVisibleView.getTop();
				final int top1 = listView.getChildAt(0).getTop();
				final int index = view.getFirstVisiblePosition();
				// Only the child tops are compared here, not the positions.
				if (top0 != top1) {
					listView.setSelectionFromTop(index, top0);
				}
			}
		}
	}

	final EditorLayout layout;
	/**
	 * The list kept in step; EditorLayout passes its margin list.
	 */
	final ListView listView;

	ScrollSyncListener(final EditorLayout layout,final ListView listView)
	{
		this.layout = layout;
		this.listView = listView;
	}
}
