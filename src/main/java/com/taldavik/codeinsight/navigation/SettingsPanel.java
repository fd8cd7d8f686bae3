/*
 * Holds the EditorSettings that the drawer edits and inflates the settings controls: a wrap-mode
 * radio group and the line-number and folder checkboxes. bindSettingsView loads each control from
 * the settings before attaching its listener. The listeners write changes back and notify the
 * SettingsListener.
 */
package com.taldavik.codeinsight.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.taldavik.codeinsight.R;
import com.taldavik.editor.display.EditorSettings;

public final class SettingsPanel {

    /**
     * Radio button ids in wrap-mode order: a mode number is an index into this array, and
     * WrapModeChangeListener maps a checked id back to that index.
     */
    final int[] wrapModeIds = new int[]{R.id.radioButton_wrap_none, R.id.radioButton_wrap_word,
            R.id.radioButton_wrap_char, R.id.radioButton_wrap_white_space};
    private final Context context;
    EditorSettings settings;
    SettingsListener listener;

    public SettingsPanel(Context context) {
        this.context = context;
        settings = new EditorSettings(context);
    }

    public final EditorSettings getSettings() {
        return settings;
    }

    public final void bindSettingsView(LinearLayout container) {
        container.addView(LayoutInflater.from(context).inflate(R.layout.nav_category_setting, container, false));

        RadioGroup wrapModeGroup = container.findViewById(R.id.radioGroup_Wrap);
        // getWrapMode must return 0 to 3, or this array lookup throws.
        wrapModeGroup.check(wrapModeIds[settings.getWrapMode()]);
        // The saved state is applied before the listeners are attached, so loading it does not
        // report a change.
        wrapModeGroup.setOnCheckedChangeListener(new WrapModeChangeListener(this));

        CheckBox lineNumberCheckBox = container.findViewById(R.id.checkBox_LineNumber);
        lineNumberCheckBox.setChecked(settings.isLineNumber());
        lineNumberCheckBox.setOnCheckedChangeListener(new LineNumberChangeListener(this));

        CheckBox folderCheckBox = container.findViewById(R.id.checkBox_Folder);
        folderCheckBox.setChecked(settings.isFolder());
        folderCheckBox.setOnCheckedChangeListener(new FolderChangeListener(this));
    }

    /**
     * The change listeners read this field each time they fire.
     */
    public final void setListener(SettingsListener listener) {
        this.listener = listener;
    }
}
