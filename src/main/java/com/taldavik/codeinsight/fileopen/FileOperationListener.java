package com.taldavik.codeinsight.fileopen;

/**
 * onPathChanged fires on every accepted directory load, including the load of "/" during view
 * construction.
 */
public interface FileOperationListener {

    /**
     * Called by the file explorer view when the shown path has changed.
     * This method can be
     * used to update the title of the action bar
     *
     * @param newPath the new path we are on currently
     */
    void onPathChanged(String newPath);

    /**
     * Called when a file has been selected in the file explorer.
     *
     * @param path the complete path of the file
     */
    void onFileSelected(String path);

}
