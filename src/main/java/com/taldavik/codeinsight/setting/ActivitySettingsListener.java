/*
 * Answers every settings callback the same way, by finishing the activity it was built with.
 */
package com.taldavik.codeinsight.setting;

import com.taldavik.codeinsight.navigation.SettingsListener;

/**
 * Closes the settings screen after a change, as the drawer closes after one.
 */
final class ActivitySettingsListener implements SettingsListener {
    /**
     * The activity to finish, fixed at construction.
     */
    private final SettingActivity activity;

    ActivitySettingsListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFolderChanged() {
        activity.finish();
    }

    @Override
    public final void onLineNumberChanged() {
        activity.finish();
    }

    @Override
    public final void onWrapModeChanged(final int index) {
        // The new wrap mode index is not used here.
        activity.finish();
    }
}
