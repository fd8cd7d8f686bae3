/*
 * Grows a view's layout height linearly from zero toward targetHeight. TreeView sets the height to
 * 0 and makes the view visible before starting the animation.
 */
package com.unnamed.tree.atv.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    final View target;
    final int targetHeight;
    ExpandAnimation(View target, int targetHeight) {
        this.target = target;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation t) {
        // The last frame switches to WRAP_CONTENT so later child changes can resize the view.
        // Earlier frames are partial heights, e.g. 200 at time 0.5 gives 100.
        target.getLayoutParams().height = (interpolatedTime == 1)
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        target.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
