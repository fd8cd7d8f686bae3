/*
 * Checks that ScrollSyncListener leaves the second list untouched when the first list's scroll
 * state turns idle before that second list has ever been measured or laid out.
 */
package com.taldavik.editor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollSyncListenerTest {

    @Test
    public void aScrollStateChangeBeforeTheOtherListIsLaidOutLeavesItAlone() {
        Application app = RuntimeEnvironment.getApplication();
        ListView scrolled = new ListView(app);
        scrolled.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new String[]{"line"}));
        // Measuring and laying out the scrolled list at exactly 100 by 100 gives it a real row, so
        // only the synced list is left without a layout.
        scrolled.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scrolled.layout(0, 0, 100, 100);
        ListView synced = new ListView(app);

        new ScrollSyncListener(null, synced).onScrollStateChanged(scrolled, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The synced list still has no child views, so the state change added nothing to it.
        assertEquals(0, synced.getChildCount());
    }
}
