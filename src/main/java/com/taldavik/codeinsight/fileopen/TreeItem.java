/*
 * Value object carried by each tree node: an icon resource, the explorer item it shows and a link
 * back to its node. The node view holders and click listeners read it.
 */
package com.taldavik.codeinsight.fileopen;

import com.unnamed.b.atv.model.TreeNode;
import com.taldavik.codeinsight.fileopen.explorer.ExplorerItem;

public final class TreeItem {
    public int iconRes;

    ExplorerItem fileInfo;

    public TreeItem(int icon, ExplorerItem fileInfo) {
        iconRes = icon;
        this.fileInfo = fileInfo;
    }

    /**
     * Set through setNode by LoadCallback, but not read in this class.
     */
    private TreeNode node;

    public final ExplorerItem getFileInfo() {
        return fileInfo;
    }

    public final void setNode(TreeNode node) {
        this.node = node;
    }

}
