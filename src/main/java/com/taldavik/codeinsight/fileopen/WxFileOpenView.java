package com.taldavik.codeinsight.fileopen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.elrilio.spl.widget.SplitPaneLayout;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.tree.atv.view.TreeView;
import com.taldavik.codeinsight.R;
import com.taldavik.codeinsight.fileopen.explorer.ExplorerItem;
import com.taldavik.codeinsight.fileopen.explorer.ExplorerLoader;
import com.taldavik.codeinsight.fileopen.explorer.FileFormatter;
import com.taldavik.codeinsight.fileopen.explorer.TimeFormat;
import com.taldavik.codeinsight.fileopen.favorite.Favorite;
import com.taldavik.codeinsight.fileopen.icon.IconProvider;

import java.io.File;
import java.util.List;

/**
 * File browser view: a directory tree next to a list of the entries
 * of the current directory.
 */
public class WxFileOpenView extends FrameLayout {

    FileOperationListener listener = null;

    FavoriteStore favorites = null;

    IconProvider iconProvider = null;

    private ProgressBar progressBar;

    private Context context;

    ListView listView;

    TreeView treeView;

    private TreeNode treeRoot;
    /**
     * The last path asked for. Empty at start, so the first request for "/" always runs. loadPath
     * and loadDirectory skip a request equal to it, loadPath only once its node holds children.
     */
    private String currentPath = "";

    public WxFileOpenView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WxFileOpenView(final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * The listener is stored before initViews because initViews ends by loading "/", which reports
     * the new path to it at once.
     */
    public WxFileOpenView(final FileOpenActivity context,
            final FileOperationListener operationListener) {
        super(context);
        listener = operationListener;
        initViews(context);
    }

    private void initViews(final Context context) {

        final SplitPaneLayout splitPane = new SplitPaneLayout(context);

        this.context = context;
        // build the tree root
        treeRoot = TreeNode.root();
        File root = new File("/");

        ExplorerItem explorerItem = new ExplorerItem(root, root.getPath(),
                FileFormatter.formatSize(root),
                TimeFormat.formatTime(root
                        .lastModified()), "",
                "", "", FileFormatter.countChildren(root));

        TreeItem nodeItem = new TreeItem(
                R.drawable.ic_disk,
                explorerItem);
        TreeNode rootNode = new TreeNode(nodeItem)
                .setViewHolder(new DirNodeViewHolder(context));

        favorites = new FavoriteStore(this);
        iconProvider = new IconProvider(getContext());

        // Favorites are added before the device root, so the root is always the last child of
        // treeRoot and child i matches favorites entry i. Example: two favorites give [fav0, fav1,
        // root].
        final List<Favorite> favoritesList = favorites.getFavorites();
        for (final Favorite f : favoritesList) {
            File favRoot = new File(f.getPath());
            ExplorerItem favExplorerItem =
                    new ExplorerItem(favRoot, favRoot.getName(),
                            FileFormatter.formatSize(favRoot),
                            TimeFormat
                                    .formatTime(
                                            favRoot
                                                    .lastModified()), "", "",
                            "", FileFormatter.countChildren(
                            favRoot));
            TreeItem favNodeItem = new TreeItem(
                    R.drawable.ic_dir_favorite,
                    favExplorerItem);
            TreeNode favRootNode =
                    new TreeNode(favNodeItem)
                            .setViewHolder(new DirNodeViewHolder(context));

            // load the children for that file path
            loadPath(favRoot.getPath(), favRootNode, false, false);

            // showList and selectAfterDone are false, so a favorite's load never replaces the
            // list. Only the final load of "/" fills it.
            treeRoot.addChildren(favRootNode);
        }

        // Added last on purpose. addDirectoryNode and removeFavoriteNode rely on the root staying
        // after every favorite.
        treeRoot.addChildren(rootNode);

        treeView = new TreeView(context,
                treeRoot);

        treeView.enableAnimation();
        treeView.disableAutoToggle();
        treeView.enableTwoDScroll();
        treeView.useCustomStyle();
        splitPane.addView(treeView.getView());
        treeView.setNodeClickListener(new TreeNodeClickListener(this));

        listView = new ListView(context);
        splitPane.addView(listView);

        listView.setOnItemClickListener(new ItemClickListener(this, context));

        // setup split pane

        splitPane.setOrientation(LinearLayout.HORIZONTAL);
        // 0.5f starts both panes at half the width. The splitter drawable is the horizontal
        // variant, matching the orientation.
        splitPane.setSplitterSize(22);
        splitPane.setSplitterPositionPercent(0.5f);
        splitPane.setSplitterDrawable(
                context.getResources().getDrawable(R.drawable.splitter_bg_h));

        addView(splitPane);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);

        progressBar = new ProgressBar(context);
        // Centered over the split pane and kept hidden until a load starts.
        addView(progressBar, params);
        progressBar.setVisibility(View.GONE);

        // show the files in devices root path
        loadPath("/", rootNode, true, true);

    }

    /**
     * Loads path and reports it to the listener, if one is set. LoadCallback passes the
     * subdirectories to node, fills the list when showList is true, and uses node again when
     * selectAfterDone is true. Does nothing for the current path once node holds children: a
     * folder that loadDirectory listed still gets its tree node filled.
     */
    final void loadPath(String path, TreeNode node, boolean showList,
            boolean selectAfterDone) {

        if (!path.equals(currentPath) || node.getChildren().isEmpty()) {
            // Set before the load starts, so a repeated request for the same path is skipped once
            // its node holds children.
            currentPath = path;
            if (listener != null) {
                listener.onPathChanged(path);
            }
            File dir = new File(path);
            setProgressVisible(true);
            ExplorerLoader.loadDirectory(dir,
                    new LoadCallback(this, showList, node, selectAfterDone));
        }

    }

    /**
     * Refreshes only the list and leaves the tree unchanged. It shares currentPath with loadPath,
     * so it doesn't reload a path that either just requested.
     */
    final void loadDirectory(String dir) {
        if (!dir.equals(currentPath)) {
            currentPath = dir;
            if (listener != null) {
                listener.onPathChanged(dir);
            }
            File directory = new File(dir);
            setProgressVisible(true);
            ExplorerLoader
                    .loadDirectory(directory, new ListLoadCallback(this));
        }
    }

    /**
     * index is a favorites index. It equals the child position because favorites precede the
     * device root in the same order.
     */
    public final void removeFavoriteNode(int index) {
        TreeNode toNode = treeRoot.getChildren().get(index);
        treeView.removeNode(toNode);
    }

    public final void addDirectoryNode(String path) {

        File dir = new File(path);
        ExplorerItem explorerItem =
                new ExplorerItem(dir, dir.getName(),
                        FileFormatter.formatSize(dir),
                        TimeFormat
                                .formatTime(
                                        dir
                                                .lastModified()), "", "",
                        "", FileFormatter.countChildren(
                        dir));

        TreeItem folderItem = new TreeItem(
                R.drawable.ic_dir_favorite,
                explorerItem);
        TreeNode item =
                new TreeNode(folderItem).
                        setViewHolder(
                                new DirNodeViewHolder(
                                        context
                                ));

        // size() - 1 is the current slot of the device root, so the new favorite lands just before
        // it. Example: [fav0, root] gives 1, leaving [fav0, fav1, root].
        treeView.insertChildNode(treeRoot, item, treeRoot.getChildren().size()
                - 1);
    }

    public final void setProgressVisible(boolean show) {

        // Still null while the favorites load during initViews, because the bar is created only
        // after them.
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnFileOperationResult(FileOperationListener l) {
        listener = l;
    }
}
