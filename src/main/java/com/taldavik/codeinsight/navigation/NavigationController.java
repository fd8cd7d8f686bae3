/*
 * Sets up MainActivity's navigation drawer. It builds the settings and recent-files panels and
 * fills the drawer's RecyclerView with NavItems in the order recent files, command, settings.
 * NavAdapter picks each section's content by that position. Callers then supply a FileListener and
 * a SettingsListener through the setters, which pass them on to the adapter and the settings
 * panel. Selecting a menu item in the NavigationView closes the drawer.
 */
package com.taldavik.codeinsight.navigation;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.github.aakira.expandablelayout.Utils;
import com.taldavik.codeinsight.MainActivity;
import com.taldavik.codeinsight.R;
import com.taldavik.editor.display.EditorSettings;

import java.util.ArrayList;
import java.util.List;

public final class NavigationController implements NavigationView.OnNavigationItemSelectedListener {
    private NavigationView navView = null;
    private MainActivity activity = null;
    private FileListener fileListener = null;

    private SettingsPanel settingsPanel = null;
    private RecentFiles recentFilesPanel = null;
    private final NavAdapter adapter;

    public NavigationController(MainActivity activity) {
        this.activity = activity;
        // Both panels are built before the adapter, which keeps them to fill sections 0 and 2.
        settingsPanel = new SettingsPanel(activity);
        // RecentFiles reaches the FileListener through this controller, so setFileListener must
        // run before any file is selected, added or removed.
        recentFilesPanel = new RecentFiles(activity, this);

        this.navView = activity.findViewById(R.id.nav_view);
        if (null != navView)
            navView.setNavigationItemSelectedListener(this);

        // 初始化上级菜单
        RecyclerView recyclerView = navView.findViewById(R.id.recyclerView);

        // Tells RecyclerView that its own size does not change when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerDecoration(activity));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The order matters: NavAdapter binds position 0 to recent files, 1 to the open-file
        // command and 2 to settings.
        List<NavItem> items = new ArrayList<>();

        // All three sections use the same interpolator for expanding and collapsing.
        items.add(new NavItem(activity.getResources().getString(R.string.navigation_open_files), Utils.createInterpolator(7)));

        items.add(new NavItem(activity.getResources().getString(R.string.navigation_command), Utils.createInterpolator(7)));

        items.add(new NavItem(activity.getResources().getString(R.string.action_settings), Utils.createInterpolator(7)));

        this.adapter = new NavAdapter(items, this.settingsPanel, this.recentFilesPanel);
        recyclerView.setAdapter(adapter);

    }

    /**
     * RecentFiles calls this whenever the selection changes.
     */
    public final FileListener getFileListener() {
        return fileListener;
    }

    /**
     * Forwarded to SettingsPanel, whose checkbox listeners call it. It must be set before those
     * boxes are toggled.
     */
    public final void setSettingsListener(SettingsListener settingsListener) {
        settingsPanel.setListener(settingsListener);
    }

    /**
     * Stored here for RecentFiles and also given to the adapter for the open-file command.
     */
    public final void setFileListener(FileListener fileListener) {
        this.fileListener = fileListener;
        this.adapter.setCallback(fileListener);
    }

    /**
     * This is the EditorSettings instance that the drawer's controls write into.
     */
    public final EditorSettings getSettings() {
        return settingsPanel.getSettings();
    }

    public final RecentFiles getRecentFilesPanel() {
        return recentFilesPanel;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        item.getItemId();

        // Close the navigation drawer when an item is selected.
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // The drawer is looked up on each selection. Returning true marks the item as selected
        // even if no drawer is found.
        if (null != drawerLayout)
            drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
