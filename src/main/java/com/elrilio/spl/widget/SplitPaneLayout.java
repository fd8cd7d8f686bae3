/*
 * Splits its area between its first two children along one axis, with a splitter band of
 * splitterSize pixels between them at the fraction in splitterPositionPercent. onLayout stores the
 * band in splitterRect. dispatchDraw paints that band and the touch methods hit-test it, so a drag
 * can only start after a layout has run. A drag turns the finger position into a new fraction,
 * which requests measure and layout again. Only the fraction is kept across saved instance state;
 * orientation, size and drawable come back at their defaults unless set again.
 */
package com.elrilio.spl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Lays out two children side by side (HORIZONTAL) or one above the other (VERTICAL), split at a
 * fraction of its size with a splitter between them that the user drags.
 */
public class SplitPaneLayout extends ViewGroup {
    private int orientation = LinearLayout.HORIZONTAL;
    private int splitterSize = 0;
    private float splitterPositionPercent = 0.5f;
    private Drawable splitterDrawable;
    private final Rect splitterRect = new Rect();
    /**
     * True from an ACTION_DOWN inside splitterRect until the gesture ends; moves change the split
     * only while it is set.
     */
    private boolean dragging = false;

    public SplitPaneLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setSplitterSize(int size) {
        splitterSize = size;
        requestLayout();
    }

    public void setSplitterDrawable(Drawable drawable) {
        splitterDrawable = drawable;
        invalidate();
    }

    /**
     * Clamped to 0..1; 0.5 splits the space in half.
     */
    public void setSplitterPositionPercent(float percent) {
        // Out-of-range input is clamped, not rejected: 1.3 becomes 1 and -0.2 becomes 0.
        splitterPositionPercent = Math.max(0f, Math.min(1f, percent));
        requestLayout();
    }

    private boolean isHorizontal() {
        return orientation == LinearLayout.HORIZONTAL;
    }

    /**
     * Where the splitter starts, in pixels along the split axis.
     */
    private int splitterPosition(int length) {
        // The splitter's size is taken out before scaling, so at 1 the band ends exactly at the
        // far edge. Example: length 1000, splitterSize 20 and fraction 0.5 give (1000 - 20) * 0.5
        // = 490, and the cast drops any fraction of a pixel.
        return (int) ((length - splitterSize) * splitterPositionPercent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        final int length = isHorizontal() ? width : height;
        final int first = splitterPosition(length);
        // With length 1000, splitter 20 and first 490, the second child gets 490; max holds it at
        // 0 when the splitter is wider than the view. Children past the second are neither
        // measured nor laid out.
        final int second = Math.max(0, length - first - splitterSize);
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            final int size = i == 0 ? first : second;
            // Both children get exact sizes: their share along the split axis and the full size
            // across it.
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(isHorizontal() ? size : width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(isHorizontal() ? height : size, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;
        final int first = splitterPosition(isHorizontal() ? width : height);
        // End of the band and start of the second child; the first child ends where the band
        // starts, so the three never overlap.
        final int second = first + splitterSize;
        if (isHorizontal()) {
            splitterRect.set(first, 0, second, height);
        } else {
            splitterRect.set(0, first, width, second);
        }
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, isHorizontal() ? first : width, isHorizontal() ? height : first);
        }
        if (getChildCount() > 1) {
            getChildAt(1).layout(isHorizontal() ? second : 0, isHorizontal() ? 0 : second, width, height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (splitterDrawable != null) {
            splitterDrawable.setBounds(splitterRect);
            splitterDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming a down inside the splitter takes the whole gesture from the children, while
        // other touches still reach them.
        return event.getAction() == MotionEvent.ACTION_DOWN
                && splitterRect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = splitterRect.contains((int) event.getX(), (int) event.getY());
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    final float along = isHorizontal() ? event.getX() : event.getY();
                    final int length = isHorizontal() ? getWidth() : getHeight();
                    // Guards the division against a zero or negative span. Subtracting half the
                    // splitter centres the band on the finger: x 600 with length 1000 and splitter
                    // 20 gives (600 - 10) / 980 ≈ 0.602, a band from 590 to 610.
                    if (length > splitterSize) {
                        setSplitterPositionPercent((along - splitterSize / 2f) / (length - splitterSize));
                    }
                }
                return dragging;
            // Up, cancel and any other action end the drag, and the event is reported as consumed.
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        state.splitterPositionPercent = splitterPositionPercent;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        final SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Goes through the setter, so the restored value is clamped again and a layout is
        // requested.
        setSplitterPositionPercent(saved.splitterPositionPercent);
    }

    /**
     * The split, kept across a recreation of the view.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SplitPaneLayoutSavedStateCreator();
        float splitterPositionPercent;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            // Reads the float after the base state, the same order writeToParcel writes it in; the
            // two must stay in step.
            super(in);
            splitterPositionPercent = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(splitterPositionPercent);
        }
    }
}
