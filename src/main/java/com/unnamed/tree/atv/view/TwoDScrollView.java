/*
 * A FrameLayout whose child is measured without limits and scrolled by drags on both axes.
 * onInterceptTouchEvent watches a gesture from its down point and takes it over once the finger
 * moves past the slop. onTouchEvent then scrolls by each move's change, and scrollTo clamps every
 * scroll to the child's bounds.
 */
package com.unnamed.tree.atv.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one child at its full size and scrolls it both ways as the user drags. A drag starts only
 * past the touch slop, so taps still reach the child.
 */
public final class TwoDScrollView extends FrameLayout {
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public TwoDScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // UNSPECIFIED on both axes lets the child report its full size, which can be larger than
        // this view.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The distance is measured from the down point, since only a down updates lastX and
            // lastY here.
            dragging = Math.abs(event.getX() - lastX) > touchSlop
                    || Math.abs(event.getY() - lastY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The first move after interception scrolls from the down point, slop included. A
            // finger going from x 300 to 280 scrolls by +20, moving the content left.
            scrollBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * Keeps the child's edges inside the view: no scrolling past the right or bottom of the child.
     */
    @Override
    public void scrollTo(int x, int y) {
        final View child = getChildAt(0);
        if (child != null) {
            // Example: a 2000-wide child in an 800-wide view allows x from 0 to 1200; a child
            // narrower than the view gives a negative limit, and max pins x to 0.
            x = Math.max(0, Math.min(x, child.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, child.getHeight() - getHeight()));
        }
        super.scrollTo(x, y);
    }
}
