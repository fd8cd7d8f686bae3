/*
 * Hosts the editor screen. onCreate requests storage permission, then builds the
 * NavigationController before the EditorView, because the editor takes the controller's settings.
 * It then places the editor in the content frame and wires the drawer toggle and the file and
 * settings listeners. StartupHandler fires 500 ms later to open an initial file. A file picked in
 * FileOpenActivity comes back through onActivityResult, where the "path" extra is loaded, set as
 * the title and added to the recent-files panel.
 */
package com.taldavik.codeinsight;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.taldavik.codeinsight.navigation.NavigationController;
import com.taldavik.codeinsight.setting.SettingActivity;
import com.taldavik.editor.EditorView;

public class MainActivity extends AppCompatActivity {

    EditorView editor;
    DrawerLayout drawerLayout;

    /**
     * Assigned in onCreate. StartupHandler and onActivityResult both dereference it, so they rely
     * on onCreate having run first.
     */
    NavigationController projectController = null;

    Handler handler = new StartupHandler(this);

    @Override
    protected void onActivityResult(final int requestCode,final int resultCode,final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The drawer closes even when data is null or carries no path, so returning from the
        // picker always leaves the drawer shut.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (null == data) {
            return;
        }
        if (!data.hasExtra("path")) {
            return;
        }
        final String filePath = data.getStringExtra("path");
        org.xutils.common.util.LogUtil.v(filePath);
        editor.loadFile(filePath);
        setTitle(filePath);
        // The recent-files panel is what StartupHandler checks when choosing between demo.cpp and
        // the first recent entry.
        projectController.getRecentFilesPanel().addFile(filePath);
    }

    @Override
    public void onBackPressed() {
        // Looks the drawer up again instead of using drawerLayout. If the lookup returns null, the
        // default back behaviour runs.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer != null) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runtime permission checks exist only from API 23. Below that, the permissions granted by
        // the manifest apply.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // Only WRITE is checked, but both permissions are requested. Code 2909 must match
                // the case in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},2909);
            }
        }

        setContentView(R.layout.activity_main);

        projectController = new NavigationController(this);

        // Must follow the creation of projectController, since the editor is built from its
        // settings.
        editor = new EditorView(this, projectController.getSettings());
        // handleMessage ignores msg.what, so the code 1 is not inspected. The delay lets layout
        // finish before a file is opened.
        handler.sendEmptyMessageDelayed(1, 500);

        FrameLayout editorContainer = findViewById(R.id.content_main);
        if (editorContainer != null) {
            editorContainer.addView(editor);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        if (fab != null) {
            // The button is hidden but still given a listener, so making it visible is enough to
            // enable it.
            fab.setVisibility(View.GONE);
            fab.setOnClickListener(new FabClickListener(this));
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (drawerLayout != null) {
            drawerLayout.addDrawerListener(toggle);
        }
        // Matches the toolbar icon to the drawer's current open or closed state.
        toggle.syncState();

        projectController.setFileListener(new MainFileListener(this));
        projectController.setSettingsListener(new MenuActionListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        final Intent settingsIntent = new Intent(this, SettingActivity.class);
        startActivity(settingsIntent);

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2909: {
                // An empty grantResults array goes to the Denied branch. Only the first entry,
                // WRITE, decides the outcome.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    org.xutils.common.util.LogUtil.i("Permission Granted");
                }
                else {
                    org.xutils.common.util.LogUtil.i("Permission Denied");
                }
                break;
            }
        }
    }
}
