/*
 * Maps the checked radio button id back to its index in the panel's wrapModeIds, stores that index
 * as the wrap mode, and notifies the settings listener if one is set.
 */
package com.taldavik.codeinsight.navigation;

import android.widget.RadioGroup;

final class WrapModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsPanel panel;

    WrapModeChangeListener(SettingsPanel settingsPanel) {
        panel = settingsPanel;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // An id not in the array changes nothing. For example, the third id, the char-wrap button,
        // gives mode 2.
        for (int i = 0; i < panel.wrapModeIds.length; i++) {
            if (panel.wrapModeIds[i] == checkedId) {
                panel.settings.setWrapMode(i);
                if (panel.listener != null) {
                    panel.listener.onWrapModeChanged(i);
                }
                return;
            }
        }
    }
}
