/*
 * Exercises the main activity's side drawer, which shows three expandable sections: recent files,
 * commands and settings. Files are opened by handing the activity the same result the file browser
 * returns. Recent rows are read from the first section's list after a short idle, and each test
 * empties the shared database afterwards. The tests follow the recent list's order and selection
 * through opens and deletes, the open-file command's round trip through FileOpenActivity, the back
 * key, and the settings screen reading and writing the stored settings.
 */
package com.taldavik.codeinsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taldavik.codeinsight.fileopen.FileOpenActivity;
import com.taldavik.codeinsight.setting.SettingActivity;
import com.taldavik.editor.display.EditorSettings;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() throws Exception {
        // The database outlives the activity, so without dropping it one test's recent files would
        // show up in the next.
        AppRunner.closeDatabase();
    }

    private static MainActivity openDrawer() {
        MainActivity activity = AppRunner.startMain();
        // Opens without animation, so the drawer and its rows are in place after one short idle.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        AppRunner.idle(50);
        return activity;
    }

    private static View section(MainActivity activity, int position) {
        // Sections are found by child index, which matches the adapter position only while all
        // three are laid out.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private static List<String> recentRows(MainActivity activity) {
        AppRunner.idle(50);
        // The idle lets the list rebuild after a change before its rows are read; only rows laid
        // out as children are counted.
        ListView list = section(activity, 0).findViewById(R.id.listView_Files);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textView_FileName)).getText().toString());
        }
        return names;
    }

    private static View recentRow(MainActivity activity, String name) {
        ListView list = section(activity, 0).findViewById(R.id.listView_Files);
        // A name that is not listed gives index -1, and getChildAt then returns null.
        return list.getChildAt(recentRows(activity).indexOf(name));
    }

    private static void open(MainActivity activity, File file) {
        // Passes the activity the result the file browser sends: request code 100, result code
        // 100, and the chosen path under the extra key path.
        activity.onActivityResult(100, 100, new Intent().putExtra("path", file.getPath()));
    }

    private static void assertDrawerClosed(MainActivity activity) {
        AppRunner.settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void sectionsStartOpenAndTheirHeadersToggleThem() {
        MainActivity activity = openDrawer();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) section(activity, i).findViewById(R.id.textView)).getText().toString());
            // An arrow rotated to 180 goes with an expanded section whose content height is
            // wrap_content; collapsing turns the arrow to 0 and the height to 0.
            assertEquals(180f, section(activity, i).findViewById(R.id.button).getRotation(), 0f);
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT,
                    section(activity, i).findViewById(R.id.expandableLayout).getLayoutParams().height);
        }
        assertEquals(Arrays.asList("Recent files", "Commands", "Settings"), titles);
        // The recent files' list is sized to its rows, and there are none yet.
        assertEquals(0, section(activity, 0).findViewById(R.id.listView_Files).getLayoutParams().height);

        // Bound again, each section still holds one copy of its rows.
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().notifyDataSetChanged();
        // Settling lays out the rebound sections. A bind that added rows without clearing them
        // first would leave more than one child in container.
        AppRunner.settle(activity);
        for (int i = 0; i < 3; i++) {
            assertEquals(1, ((ViewGroup) section(activity, i).findViewById(R.id.container)).getChildCount());
        }

        View commands = section(activity, 1);
        // Tapping the title collapses the section, and 500 ms lets the collapse run to its end.
        commands.findViewById(R.id.textView).performClick();
        AppRunner.idle(500);
        assertEquals(0f, commands.findViewById(R.id.button).getRotation(), 0f);
        assertEquals(0, commands.findViewById(R.id.expandableLayout).getHeight());

        // The arrow button also toggles, here opening the section again.
        commands.findViewById(R.id.button).performClick();
        AppRunner.idle(500);
        assertEquals(180f, commands.findViewById(R.id.button).getRotation(), 0f);
        assertTrue(commands.findViewById(R.id.expandableLayout).getHeight() > 0);
    }

    @Test
    public void recentFilesOpenNewestFirstAndDeleteToTheOneAbove() throws Exception {
        File a = AppRunner.writeFile(folder.getRoot(), "a.txt", "alpha");
        File b = AppRunner.writeFile(folder.getRoot(), "b.txt", "beta");
        File c = AppRunner.writeFile(folder.getRoot(), "c.txt", "gamma");
        MainActivity activity = openDrawer();
        open(activity, a);
        open(activity, b);
        open(activity, c);
        // Each open puts its file on top, so the file opened last comes first.
        assertEquals(Arrays.asList("c.txt", "b.txt", "a.txt"), recentRows(activity));
        // A path that is already there is selected again, not added twice.
        open(activity, b);
        assertEquals(Arrays.asList("c.txt", "b.txt", "a.txt"), recentRows(activity));

        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // Tapping a row opens its file, makes its path the title, and closes the drawer.
        recentRow(activity, "a.txt").performClick();
        assertEquals(a.getPath(), activity.getTitle().toString());
        AppRunner.waitForLines(activity.editor, Arrays.asList("alpha"));
        assertDrawerClosed(activity);

        // Deleting the open bottom row selects the row above it, b.txt, and loads that file.
        recentRow(activity, "a.txt").findViewById(R.id.imageView_Delete).performClick();
        assertEquals(Arrays.asList("c.txt", "b.txt"), recentRows(activity));
        assertEquals(b.getPath(), activity.getTitle().toString());
        AppRunner.waitForLines(activity.editor, Arrays.asList("beta"));

        // The rows are kept in the database, newest first; the deleted one is gone for good.
        MainActivity again = openDrawer();
        assertEquals(Arrays.asList("c.txt", "b.txt"), recentRows(again));
        // A new activity opens the top row, c.txt, when it starts.
        assertEquals(c.getPath(), again.getTitle().toString());

        recentRow(again, "b.txt").findViewById(R.id.imageView_Delete).performClick();
        recentRow(again, "c.txt").findViewById(R.id.imageView_Delete).performClick();
        assertEquals(Arrays.asList(), recentRows(again));
        // With no rows left, the app falls back to the demo file.
        assertEquals("demo.cpp", again.getTitle().toString());
        AppRunner.waitForLines(again.editor, AppRunner.demoLines(again));
    }

    @Test
    public void theSelectionStaysWithItsFileAsRowsComeAndGo() throws Exception {
        File a = AppRunner.writeFile(folder.getRoot(), "a.txt", "alpha");
        File b = AppRunner.writeFile(folder.getRoot(), "b.txt", "beta");
        File c = AppRunner.writeFile(folder.getRoot(), "c.txt", "gamma");
        MainActivity activity = openDrawer();
        open(activity, a);
        open(activity, b);
        open(activity, c);

        // Deleting a row that isn't selected leaves the selected file open.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        recentRow(activity, "b.txt").performClick();
        // a.txt is not selected, so removing it leaves b.txt open.
        recentRow(activity, "a.txt").findViewById(R.id.imageView_Delete).performClick();
        assertEquals(Arrays.asList("c.txt", "b.txt"), recentRows(activity));
        assertEquals(b.getPath(), activity.getTitle().toString());

        // Deleting the selected top row opens the one that takes its place.
        recentRow(activity, "c.txt").performClick();
        // c.txt is selected and on top. Once it is gone, b.txt moves into its place and is opened.
        recentRow(activity, "c.txt").findViewById(R.id.imageView_Delete).performClick();
        assertEquals(b.getPath(), activity.getTitle().toString());
        AppRunner.waitForLines(activity.editor, Arrays.asList("beta"));
    }

    @Test
    public void openFileCommandReturnsTheChosenFileToTheEditor() throws Exception {
        File source = AppRunner.writeFile(folder.getRoot(), "main.cpp", "int main() {\n    return 0;\n}");
        MainActivity activity = openDrawer();
        section(activity, 1).findViewById(R.id.nav_open_file).performClick();
        // The command starts the browser for a result. The captured intent is used both to start
        // the browser and to route its answer back.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FileOpenActivity.class.getName(), request.getComponent().getClassName());

        ActivityController<FileOpenActivity> browser = Robolectric.buildActivity(FileOpenActivity.class, request).setup();
        AppRunner.openFolder(browser.get(), folder.getRoot());
        AppRunner.tapEntry(browser.get(), "main.cpp");
        // Tapping a file finishes the browser with the path in its result intent.
        assertTrue(browser.get().isFinishing());
        Intent result = shadowOf(browser.get()).getResultIntent();
        assertEquals(source.getPath(), result.getStringExtra("path"));

        // receiveResult calls onActivityResult with the original request's code, so the round trip
        // completes without a real activity stack.
        shadowOf(activity).receiveResult(request, shadowOf(browser.get()).getResultCode(), result);
        assertEquals(source.getPath(), activity.getTitle().toString());
        AppRunner.waitForLines(activity.editor, Arrays.asList("int main() {", "    return 0;", "}"));
        assertEquals("main.cpp", recentRows(activity).get(0));
        assertDrawerClosed(activity);

        // The hidden button keeps the same command.
        activity.findViewById(R.id.fab).performClick();
        // The fab, though hidden, starts the same browser request.
        assertEquals(FileOpenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backClosesAnOpenDrawer() {
        MainActivity activity = openDrawer();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes the drawer, and the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertDrawerClosed(activity);
    }

    @Test
    public void settingsScreenShowsTheStoredSettingsAndStoresAChange() {
        EditorSettings stored = new EditorSettings(AppRunner.startMain());
        // Wrap mode 2 and hidden line numbers are stored through a settings object bound to the
        // running app, before the screen starts.
        stored.setWrapMode(2);
        stored.setLineNumber(false);

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Wrap mode 2 shows as the wrap_char button, and the folder box still holds its stored
        // value of on.
        assertEquals(R.id.radioButton_wrap_char,
                ((RadioGroup) screen.findViewById(R.id.radioGroup_Wrap)).getCheckedRadioButtonId());
        assertFalse(((CheckBox) screen.findViewById(R.id.checkBox_LineNumber)).isChecked());
        CheckBox folderBox = screen.findViewById(R.id.checkBox_Folder);
        assertTrue(folderBox.isChecked());

        // One change is stored at once and closes the screen.
        folderBox.performClick();
        assertFalse(new EditorSettings(screen).isFolder());
        assertTrue(screen.isFinishing());
    }
}
