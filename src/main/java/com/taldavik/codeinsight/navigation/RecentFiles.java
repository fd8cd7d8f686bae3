/*
 * Keeps the drawer's recent-file list. It loads the saved RecentFile rows from the xUtils database
 * and mirrors each add and removal in both the database and the in-memory files list.
 * selectedIndex marks the highlighted row, and moving it to a row asks the controller's
 * FileListener to open that path. initView must run before addFile or removeFile, because both use
 * the ListView and adapter it creates. After each change, the list and its expandable section are
 * resized to the total height of all rows.
 */
package com.taldavik.codeinsight.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.taldavik.codeinsight.MyApplication;
import com.taldavik.codeinsight.R;
import com.taldavik.codeinsight.recent.RecentFile;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.DbManagerImpl;
import org.xutils.ex.DbException;

public final class RecentFiles {

    /**
     * RecentFilesAdapter uses this to inflate rows.
     */
    final Context context;

    private NavigationController controller;

    /**
     * In-memory copy of the saved entries, with index 0 at the top of the list. RecentFilesAdapter
     * reads this list directly.
     */
    List<RecentFile> files = new ArrayList<>();
    private DbManager database;
    /**
     * Position of the highlighted row, or -1 for none. The adapter compares each row's position
     * against it.
     */
    int selectedIndex = -1;

    /**
     * Both are replaced on every initView call.
     */
    private ListView listView;
    private RecentFilesAdapter adapter;

    public RecentFiles(Context context, NavigationController controller) {
        this.context = context;
        this.controller = controller;
        MyApplication app = (MyApplication) context.getApplicationContext();
        // The database handle comes from the application object, so the context must belong to a
        // MyApplication.
        database = DbManagerImpl.getInstance(app.getDatabase());
        try {
            List<RecentFile> ret = database.selector(RecentFile.class).findAll();
            if (ret != null) {
                // The rows are copied in reverse, so the last row returned sits at index 0, where
                // addFile also puts new entries.
                for(int i = ret.size() - 1; i >= 0; --i)
                    files.add(ret.get(i));
                // Entries with a null path are removed from the database as well as from the list.
                pruneMissingFiles();
            }
        } catch (DbException e) {
            // A failed query leaves files empty.
            e.printStackTrace();
        }
    }

    /**
     * Sets the ListView, the section's container and the expandable layout all to the combined
     * height of every row plus dividers, measuring each row with no size limit. expandableLayout
     * must already be set by initView.
     */
    private void measureListView(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        int listHeight = 0;
        if (listAdapter != null) {
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // Each row is made fresh, with no view to reuse, only so it can be measured.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                listHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Row heights plus one divider between each pair, so no rows give 0. Example: 3 rows of
            // 48 with a divider of 2 give 144 + 2*2 = 148.
            params.height = listHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            listView.setLayoutParams(params);

            // The container gets the list's height, so the section fits the list exactly.
            LinearLayout container = expandableLayout.findViewById(R.id.container);
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            containerParams.height = listHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            container.setLayoutParams(containerParams);

            // The expandable layout gets the same height, matching its container.
            ViewGroup.LayoutParams expandableParams = expandableLayout.getLayoutParams();
            expandableParams.height = listHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            expandableLayout.setLayoutParams(expandableParams);

            expandableLayout.initLayout();
        }
    }
    /**
     * The section layout passed to initView, which measureListView resizes.
     */
    private ExpandableRelativeLayout expandableLayout;

    private void pruneMissingFiles() {
        try {
            // The walk goes backwards, so removing index i leaves the indexes still to be visited
            // unchanged. A DbException ends the whole walk, leaving later entries unchecked.
            for (int i = files.size() - 1; i >= 0; --i) {
                RecentFile file = files.get(i);
                if (file.getPath() == null) {
                    database.delete(file);
                    files.remove(i);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public final int getFileCount() {
        return files.size();
    }

    /**
     * With an empty list the selection is cleared whatever index is passed. Otherwise index must
     * be valid, or -1, which only clears the highlight. Re-selecting the current row opens nothing.
     */
    public final void selectFile(int index) {
        if (files.size() == 0) {
            selectedIndex = -1;
            controller.getFileListener().clearSelection();
            return;
        }
        if (selectedIndex != index) {
            selectedIndex = index;
            // Redraws the rows so the highlight moves to the new index.
            adapter.notifyDataSetChanged();
            if (index >= 0) {
                controller.getFileListener().openFile(files.get(index).getPath());
            }
        }
    }

    /**
     * Called by NavAdapter each time section 0 is bound. Each call builds a new ListView and
     * adapter, and those are the ones addFile and removeFile then use.
     */
    public final void initView(ExpandableRelativeLayout expandableLayout) {
        LinearLayout container = expandableLayout.findViewById(R.id.container);
        container.addView(LayoutInflater.from(context).inflate(R.layout.nav_category_recent_files, container, false));
        listView = container.findViewById(R.id.listView_Files);
        adapter = new RecentFilesAdapter(this);
        listView.setAdapter(adapter);

        // Must be set before measureListView runs, since it resizes this layout.
        this.expandableLayout = expandableLayout;
        measureListView(listView);
    }

    /**
     * Puts a new path at the top and selects it. A known path is selected where it already sits;
     * for example, with files [a, b] and path b, pathIndex stops at 1. If saving fails, pathIndex
     * -1 clears the highlight and opens nothing.
     */
    public final void addFile(String path) {
        boolean fileExists = false;
        int pathIndex = 0;
        // If the path is not found, pathIndex ends at files.size(), but the branch below resets
        // it.
        for (pathIndex = 0; pathIndex < files.size(); ++pathIndex) {
            String p = files.get(pathIndex).getPath();
            if (p.equals(path)) {
                fileExists = true;
                break;
            }
        }
        if (!fileExists) {
            try {
                RecentFile recentFile = new RecentFile();
                recentFile.setPath(path);
                // The row is saved before it joins the list, so a failed save leaves files
                // unchanged.
                database.saveBindingId(recentFile);
                files.add(0, recentFile);
                // the new file is at the top of the list
                pathIndex = 0;
                // Resizes the section for the extra row.
                measureListView(listView);
            } catch (DbException ex) {
                pathIndex = -1;
                ex.printStackTrace();
            }
        }
        selectFile(pathIndex);
    }

    /**
     * Removes the first entry with this path from the database and from the list, then keeps
     * selectedIndex on the same file, or moves it if the selected file was the one removed. A path
     * that is not in the list changes nothing.
     */
    public final void removeFile(String path) {
        // The break right after a removal stops the for-each before it can step over the changed
        // list.
        for(RecentFile f : files)
            if (f.getPath().equals(path)) {
                try {
                    // The index is taken before removal so it can be compared with selectedIndex.
                    int removedIndex = files.indexOf(f);
                    // The database delete runs first, so if it throws, the list keeps the entry.
                    database.delete(f);
                    files.remove(f);
                    adapter.notifyDataSetChanged();
                    // A removed row below the selection needs no change.
                    if (removedIndex < selectedIndex) {
                        // The selected file moved up one row and stays selected.
                        selectedIndex--;
                    } else if (removedIndex == selectedIndex) {
                        // Deleting the selected row moves the selection up one row, clamped at 0,
                        // and opens that file. Example: with row 3 selected, row 2 becomes
                        // selected. If the list is now empty, selectFile clears the selection
                        // instead.
                        int nextIndex = selectedIndex - 1;
                        if (nextIndex < 0) nextIndex = 0;
                        // Cleared first, so the row that takes the deleted one's place opens too.
                        selectedIndex = -1;
                        selectFile(nextIndex);
                    }
                    // Shrinks the section to fit the remaining rows.
                    measureListView(listView);
                } catch (DbException ex) {
                    ex.printStackTrace();
                }
                break;
            }
    }
}
