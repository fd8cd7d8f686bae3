/*
 * Shrinks a view's layout height linearly from targetHeight to zero over the animation. On the
 * final frame it hides the view instead.
 */
package com.unnamed.tree.atv.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
    final View target;
    final int targetHeight;
    CollapseAnimation(View target, int targetHeight) {
        this.target = target;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation t) {
        // At the final frame the view turns GONE, and its height param keeps the last value set.
        if (interpolatedTime == 1) {
            target.setVisibility(View.GONE);
        } else {
            // With targetHeight 200 and time 0.25, the height is 200 - 50 = 150. The cast
            // truncates fractional pixels.
            target.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
            target.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
