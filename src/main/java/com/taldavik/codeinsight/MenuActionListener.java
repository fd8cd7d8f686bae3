package com.taldavik.codeinsight;

import android.support.v4.view.GravityCompat;

import com.taldavik.codeinsight.navigation.SettingsListener;

/**
 * Applies settings changes to the editor and then closes the drawer. A line-number change clears
 * the editor.
 */
final class MenuActionListener implements SettingsListener {
    final MainActivity activity;
    MenuActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLineNumberChanged() {
        activity.editor.clear();
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
    @Override
    public final void onWrapModeChanged(final int wrapMode) {
        activity.editor.setWrapMode(wrapMode);
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public final void onFolderChanged() {
        activity.editor.refresh();
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
