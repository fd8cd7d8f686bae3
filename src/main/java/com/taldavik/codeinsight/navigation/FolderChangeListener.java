/*
 * Copies the folder checkbox state into the panel's editor settings, then notifies the panel's
 * settings listener.
 */
package com.taldavik.codeinsight.navigation;

import android.widget.CompoundButton;

final class FolderChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsPanel panel;

    FolderChangeListener(SettingsPanel settingsPanel) {
        panel = settingsPanel;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        panel.settings.setFolder(isChecked);
        // Requires the panel's listener to have been set before the box is toggled.
        panel.listener.onFolderChanged();
    }
}
