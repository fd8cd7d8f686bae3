/*
 * A horizontal LinearLayout that centers its children and keeps its context. realView is only
 * returned here and never assigned, and selected stays false unless subclasses change it.
 */
package com.taldavik.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class TipsView extends LinearLayout {
    protected Context context;
    protected View realView;
    protected boolean selected = false;
    public View getRealView() {
        return realView;
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
    }

}
