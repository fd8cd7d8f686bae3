package com.taldavik.codeinsight.navigation;

import android.animation.TimeInterpolator;

import com.taldavik.codeinsight.R;

/**
 * Immutable header data for one drawer section.
 */
public final class NavItem {

    public final String title;
    public final int backgroundColor;
    public final int expandedColor;
    public final TimeInterpolator interpolator;

    /**
     * Creates a nav item with a given title and expand/collapse interpolator.
     *
     * @param title    title of the nav item
     * @param interpolator interpolator for expand/collapse animation
     */
    public NavItem(String title, TimeInterpolator interpolator) {
        this.title = title;
        // These hold color resource IDs, not ARGB values; NavAdapter resolves them through
        // Resources.getColor.
        backgroundColor = R.color.wx_grey_900;
        expandedColor = R.color.wx_grey_800;
        this.interpolator = interpolator;
    }
}
