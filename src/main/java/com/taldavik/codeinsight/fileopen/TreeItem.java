package com.taldavik.codeinsight.fileopen;

import com.unnamed.b.atv.b.a;
import com.taldavik.codeinsight.fileopen.explorer.ExplorerItem;

/**
 * Pairs an icon resource with the explorer entry a node displays.
 */
public final class TreeItem {
    public int iconRes;

    ExplorerItem fileInfo;

    public TreeItem(int icon, ExplorerItem tittle) {
        iconRes = icon;
        this.fileInfo = tittle;
    }

    private a node;

    public final ExplorerItem getFileInfo() {
        return fileInfo;
    }

    public final void setNode(a node) {
        this.node = node;
    }

}
