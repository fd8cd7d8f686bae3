/*
 * Callbacks the drawer uses to open, choose or deselect files.
 */
package com.taldavik.codeinsight.navigation;

public interface FileListener {
    void clearSelection();

    void openFile(String path);

    void openFileDialog();
}
