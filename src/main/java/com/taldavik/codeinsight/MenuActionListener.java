package com.taldavik.codeinsight;

import android.support.v4.view.GravityCompat;

import com.taldavik.codeinsight.navigation.SettingsListener;

/**
 * Applies settings changes to the editor and then closes the drawer. A line-number or folder change
 * sends that margin's width to the editor again.
 */
final class MenuActionListener implements SettingsListener {
    final MainActivity activity;
    MenuActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLineNumberChanged() {
        activity.editor.updateLineNumberMargin();
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
    @Override
    public final void onWrapModeChanged(final int wrapMode) {
        activity.editor.setWrapMode(wrapMode);
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public final void onFolderChanged() {
        activity.editor.updateFolderMargin();
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
