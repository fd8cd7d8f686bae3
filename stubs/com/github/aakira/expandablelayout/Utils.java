/*
 * Stand-in for the expandable-layout widget's interpolator helper (com.github.aakira), which no
 * registry serves: written from this app's callers, with only the calls they make.
 */
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Chooses an interpolator by a type number.
 */
public final class Utils {
    /**
     * 7 eases in and out, 8 is linear, and any other number decelerates.
     */
    public static TimeInterpolator createInterpolator(int type) {
        switch (type) {
            case 7:
                return new AccelerateDecelerateInterpolator();
            case 8:
                return new LinearInterpolator();
            default:
                // The library gives many more type numbers their own interpolators; in this stub
                // every other number decelerates.
                return new DecelerateInterpolator();
        }
    }
}
