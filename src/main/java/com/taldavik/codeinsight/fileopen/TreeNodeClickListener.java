package com.taldavik.codeinsight.fileopen;

import com.unnamed.b.atv.model.TreeNode;

final class TreeNodeClickListener implements com.unnamed.b.atv.model.TreeNodeClickListener {

    private final WxFileOpenView view;

    TreeNodeClickListener(final WxFileOpenView view) {
        this.view = view;
    }

    /**
     * Non-directories are ignored. A directory with no loaded children goes through loadPath, so
     * one without subdirectories reloads on every click. expanded decides whether the list is
     * filled too.
     */
    @Override
    public final void onClick(final TreeNode node,
            final Object value,
            final boolean expanded) {
        // the node's value is a TreeItem
        TreeItem item = (TreeItem) value;
        // only directories are loaded
        if (item.getFileInfo().getFile().isDirectory()) {
            // retrieve the item path
            final String itemPath = item.getFileInfo().getFile().getPath();
            if (node.getChildren().size() != 0) { // children already loaded: only refresh the list
                view.loadDirectory(itemPath);
            } else {
                view.loadPath(itemPath, node, expanded, false);
            }
        }
    }

}
