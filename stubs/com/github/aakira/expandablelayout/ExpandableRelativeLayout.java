/*
 * Stand-in for the expandable-layout widget (com.github.aakira), which no registry serves: written
 * from this app's callers, with only the calls they make.
 */
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content shows (open: as tall as its content) or hides (closed: height 0).
 */
public class ExpandableRelativeLayout extends RelativeLayout {
    private boolean expanded = true;
    private TimeInterpolator interpolator;
    private ExpandableLayoutListenerAdapter listener;
    private ValueAnimator animator;

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        // The layout attributes the library reads for duration, orientation and the start state
        // are ignored here, and the layout always starts open.
        super(context, attrs);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * Opens or closes at once, without animation.
     */
    public void setExpanded(boolean expanded) {
        if (animator != null) {
            animator.cancel();
        }
        this.expanded = expanded;
        setHeight(expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    /**
     * Toggles with a height animation, telling the listener as it starts to open or to close.
     */
    public void toggle() {
        if (animator != null) {
            animator.cancel();
        }
        expanded = !expanded;
        final int from = getHeight();
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int to = expanded ? getMeasuredHeight() : 0;
        // Only the two pre-callbacks are sent; the library's listener is also told of the
        // animation's start and end and of being opened or closed.
        if (listener != null) {
            if (expanded) {
                listener.onPreOpen();
            } else {
                listener.onPreClose();
            }
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                initLayout();
            }
        });
        animator.start();
    }

    /**
     * Takes on the content's size again, after a caller resized it, staying open or closed.
     */
    public void initLayout() {
        setHeight(expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    private void setHeight(int height) {
        final ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
