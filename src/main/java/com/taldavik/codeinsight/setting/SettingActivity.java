/*
 * Builds a vertical container in code, lets SettingsPanel fill it with its settings views, and
 * shows it; the panel's change callbacks finish the activity.
 */
package com.taldavik.codeinsight.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.taldavik.codeinsight.navigation.SettingsPanel;

/**
 * Shows the drawer's settings section on a screen of its own; a change is stored and closes it.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        final SettingsPanel panel = new SettingsPanel(this);
        // The listener is set before binding, so it is already in place when the bound views
        // report a change.
        panel.setListener(new ActivitySettingsListener(this));
        panel.bindSettingsView(container);
        setContentView(container);
    }
}
