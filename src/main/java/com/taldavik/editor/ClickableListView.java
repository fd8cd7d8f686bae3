/*
 * A ListView that turns raw touch events into single taps and reports them to a ClickListener. A
 * down event records its position and posts TimerUpRunnable for 250 ms, which clears
 * waitingUpEvent. A move, or an up, more than 100 pixels from the down point on either axis
 * cancels the tap. A valid up with no tap pending reports a tap and opens a 500 ms window through
 * TimerDoubleClickRunnable. A valid up inside that window counts as a second tap and reports
 * nothing. The two runnables share the flag fields with this view.
 */
package com.taldavik.editor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ClickableListView extends ListView
{

    int downX = 0;
    int downY = 0;
    int upX = 0;
    int upY = 0;
    /**
     * Set from a down until its up, a cancel, a far move, or TimerUpRunnable firing after 250 ms.
     */
    boolean waitingUpEvent = false;
    /**
     * Set for 500 ms after a reported tap, so the next valid tap in that time counts as its second
     * tap.
     */
    boolean waitingDoubleClick = false;
    String logTag = "wxeditor";
    /**
     * Null means taps are still detected but never reported.
     */
    ClickListener customClickListener = null;
    /**
     * Each runnable is built once and reused, so removeCallbacks cancels the same instance that
     * postDelayed queued.
     */
    Runnable timerUpEvent = new TimerUpRunnable(this);
    Runnable timerDoubleClick = new TimerDoubleClickRunnable(this);

    public ClickableListView(Context context)
    {
        super(context);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
        // Non-down events are handled only while a press is pending, so an up after the 250 ms
        // timer has fired is ignored and a long press never becomes a tap.
        if (waitingUpEvent || event.getAction() == MotionEvent.ACTION_DOWN)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    waitingUpEvent = true;
                    postDelayed(timerUpEvent, 250);
                    break;
                }

                case MotionEvent.ACTION_MOVE:
                {
                    upX = (int) event.getX();
                    upY = (int) event.getY();

                    // A drift beyond 100 pixels on either axis, e.g. x from 10 to 115, turns the
                    // gesture into something other than a tap.
                    if (Math.abs(upX - downX) > 100 || Math.abs(upY - downY) > 100)
                    {
                        waitingUpEvent = false;
                        removeCallbacks(timerUpEvent);
                        org.xutils.common.util.LogUtil.d("The move distance too far:cancel the click");
                    }

                    break;
                }

                case MotionEvent.ACTION_UP:
                {
                    {
                        upX = (int) event.getX();
                        upY = (int) event.getY();

                        if (Math.abs(upX - downX) > 100 || Math.abs(upY - downY) > 100)
                        {
                            waitingUpEvent = false;
                            removeCallbacks(timerUpEvent);
                            org.xutils.common.util.LogUtil.d("The touch down and up distance too far:cancel the click");
                            break;
                        }
                        waitingUpEvent = false; // do the click compute
                        removeCallbacks(timerUpEvent); //remove
                        // A second valid tap inside the 500 ms window clears the flag and its
                        // timer without calling the listener.
                        if (waitingDoubleClick)
                        {
                            //DOUBLE CLICK
                            org.xutils.common.util.LogUtil.v("we can do sth for double click here");
                            waitingDoubleClick = false;
                            removeCallbacks(timerDoubleClick);
                        }
                        else
                        {
                            // wait the second click
                            waitingDoubleClick = true;

                            postDelayed(timerDoubleClick, 500);
                            if (this.customClickListener != null)
                            {
                                // With no child rows, e.g. an empty adapter, the tap is detected
                                // but not reported.
                                final View itemView = getChildAt(0);
                                if (itemView != null)
                                {
                                    final int top = itemView.getTop();
                                    // Turns the touch y into a content offset, assuming every row
                                    // is as tall as the first child. Example: downY 30, top -15,
                                    // height 40, first position 3 gives 30 + 15 + 120 = 165. x is
                                    // passed as touched.
                                    this.customClickListener.onClick(downX, downY - top + itemView.getHeight() * getFirstVisiblePosition());
                                }
                            }
                        }
                    }

                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                {
                    waitingUpEvent = false;
                    removeCallbacks(timerUpEvent);
                    org.xutils.common.util.LogUtil.d("The touch cancel state:cancel the click");
                    break;
                }
                default:
                {
                    org.xutils.common.util.LogUtil.d("irrelevant MotionEvent state:" + event.getAction());
                }
            }
        }

        // super.onTouchEvent is never called, and every event is reported as consumed.
        return true;
    }

    public void setOnCustomClickListener(final ClickListener listener)
    {
        this.customClickListener = listener;
    }

}
