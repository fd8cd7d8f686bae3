/*
 * Checks the split pane's geometry. The helpers build a pane with two plain views, a 20-pixel
 * splitter and a half split, then lay it out at 220 by 420 pixels. The test follows the split
 * through a drag, then a drag that misses the splitter, then a save restored into a pane of the
 * other orientation.
 */
package com.elrilio.spl.widget;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplitPaneLayoutTest {

    private static SplitPaneLayout split(int orientation) {
        SplitPaneLayout pane = new SplitPaneLayout(RuntimeEnvironment.getApplication());
        pane.addView(new View(pane.getContext()));
        pane.addView(new View(pane.getContext()));
        pane.setOrientation(orientation);
        pane.setSplitterSize(20);
        pane.setSplitterPositionPercent(0.5f);
        return pane;
    }

    private static void layout(SplitPaneLayout pane) {
        pane.measure(View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY));
        pane.layout(0, 0, 220, 420);
    }

    private static void touch(SplitPaneLayout pane, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        pane.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void splitsAtTheFractionAroundTheSplitterAndFollowsADrag() {
        SplitPaneLayout pane = split(LinearLayout.HORIZONTAL);
        layout(pane);
        // 220 minus the 20-pixel splitter leaves 200, and half of that is 100; the second child
        // starts after the splitter, at 120.
        assertEquals(100, pane.getChildAt(0).getWidth());
        assertEquals(120, pane.getChildAt(1).getLeft());
        assertEquals(420, pane.getChildAt(1).getHeight());

        // A drag that starts on the splitter moves it; one that starts elsewhere does not.
        touch(pane, MotionEvent.ACTION_DOWN, 110, 200);
        // The down at x 110 falls inside the splitter's span of 100 to 120. Moving to 60 puts the
        // splitter's middle there, so the first child shrinks to 50.
        touch(pane, MotionEvent.ACTION_MOVE, 60, 200);
        touch(pane, MotionEvent.ACTION_UP, 60, 200);
        layout(pane);
        assertEquals(50, pane.getChildAt(0).getWidth());
        // The splitter now spans 50 to 70, so a down at 150 misses it and the move is ignored.
        touch(pane, MotionEvent.ACTION_DOWN, 150, 200);
        touch(pane, MotionEvent.ACTION_MOVE, 200, 200);
        layout(pane);
        assertEquals(50, pane.getChildAt(0).getWidth());

        // The split survives a save and restore.
        Parcel parcel = Parcel.obtain();
        pane.onSaveInstanceState().writeToParcel(parcel, 0);
        // Rewinds the parcel so that CREATOR reads from the start of what was written.
        parcel.setDataPosition(0);
        Parcelable state = SplitPaneLayout.SavedState.CREATOR.createFromParcel(parcel);
        SplitPaneLayout restored = split(LinearLayout.VERTICAL);
        restored.onRestoreInstanceState(state);
        layout(restored);
        // The restored state replaces the pane's own half split. 50 of 200 pixels is 0.25, and
        // 0.25 of the 400 pixels beside the splitter is 100.
        assertEquals(100, restored.getChildAt(0).getHeight());
        assertEquals(220, restored.getChildAt(0).getWidth());
        assertEquals(120, restored.getChildAt(1).getTop());
    }
}
