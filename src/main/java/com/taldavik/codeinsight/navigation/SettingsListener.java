/*
 * Notifies the editor when a drawer setting changes; for wrap mode, it passes the chosen index.
 */
package com.taldavik.codeinsight.navigation;

public interface SettingsListener {
    void onFolderChanged();

    void onLineNumberChanged();

    void onWrapModeChanged(int index);
}
