/*
 * Takes the result of a loadPath request. It can refresh the file list, then adds a
 * DirNodeViewHolder node under the given tree node for each leading subdirectory. It can also
 * expand that node. The progress bar is hidden in every case.
 */
package com.taldavik.codeinsight.fileopen;

import com.unnamed.b.atv.model.TreeNode;
import com.taldavik.codeinsight.R;
import com.taldavik.codeinsight.fileopen.explorer.ExplorerItem;
import com.taldavik.codeinsight.fileopen.explorer.ListCallback;

import java.util.List;

final class LoadCallback implements ListCallback {

    /**
     * When true, the parent node is toggled after its children are added. loadPath from startup
     * passes true for the disk root.
     */
    private final boolean selectAfterLoad;
    private final TreeNode parentNode;
    /**
     * Set from showList. When false, the file list keeps its current content and only the tree
     * grows.
     */
    private final boolean refreshList;
    private final WxFileOpenView view;

    LoadCallback(final WxFileOpenView view,
            final boolean showList,
            final TreeNode parentNode,
            final boolean selectAfterLoad) {
        this.view = view;
        this.refreshList = showList;
        this.parentNode = parentNode;
        this.selectAfterLoad = selectAfterLoad;
    }

    @Override
    public final void onItemsLoaded(final List<ExplorerItem> items) {
        try {
            if (items != null) {
                // A new adapter is built per load, reading the view's favorites and iconProvider.
                if (refreshList) {
                    view.listView
                            .setAdapter(
                                    new FileListAdapter(view.getContext(),
                                            items,
                                            view.favorites, view.iconProvider)
                            );
                }
                if (parentNode != null) {
                    // Starts after the parent entry "..", when there is one, and stops at the first
                    // non-directory. Directories must come first. Example: [.., a/, b/, f.txt, c/]
                    // passes a and b only; "/" has no parent entry, so its first folder is kept.
                    for (int i = items.size() > 0 && "prev".equals(items.get(0).getContentType()) ? 1 : 0;
                            i < items.size() && items.get(i)
                                    .getFile().isDirectory(); i++) {

                        ExplorerItem explorerItem = items.get(i);
                        // Every added node uses the plain folder icon, even if the folder is a
                        // favorite.
                        TreeItem nodeItem = new TreeItem(R.drawable.ic_dir,
                                explorerItem);

                        final TreeNode explorerNode =
                                new TreeNode(nodeItem)
                                        .setViewHolder(
                                                new DirNodeViewHolder(
                                                        view.getContext()
                                                )
                                        );

                        // Links the item back to its node before the node joins the tree.
                        nodeItem.setNode(explorerNode);
                        parentNode.addChild(explorerNode);
                    }
                    // Marked collapsed first, so the toggle below always expands it. Without this,
                    // a node that was already expanded would close.
                    parentNode.setExpanded(false);
                    if (selectAfterLoad) {
                        view.treeView.toggleNode(parentNode);
                    }
                }
            }
        } finally {
            // In finally, so a failure while adding nodes still hides the progress bar.
            view.setProgressVisible(false);
        }

    }

}
