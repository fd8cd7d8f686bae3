/*
 * Gives the Robolectric tests one way to start the main activity, step the paused main looper, and
 * wait for the app's worker threads by polling a condition between short idles. The other helpers
 * read what the app shows. They decode the editor's drawn lines from its cell records, find the
 * file browser's list and tree by walking the view hierarchy, and read the demo file from disk.
 * Tests call closeDatabase after each run because the database stays open in the process.
 */
package com.taldavik.codeinsight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrilio.spl.widget.SplitPaneLayout;
import com.taldavik.codeinsight.fileopen.FileListAdapter;
import com.taldavik.codeinsight.fileopen.explorer.ExplorerItem;
import com.taldavik.editor.EditorView;
import com.taldavik.editor.display.CellDrawData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.unnamed.tree.atv.view.NodeView;

import org.xutils.DbManager;
import org.xutils.db.DbManagerImpl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Robolectric's host does and drives its main looper and worker threads.
 */
public final class AppRunner {

    /** MyApplication, then setup(), then the main looper idled past the 500 ms startup message. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(600);
        return activity;
    }

    public static void idle(long millis) {
        // idleFor moves the looper's clock forward and runs every message that is due by then,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, while the worker threads run. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time, because worker threads run in real time
        // while the looper's clock moves only when idled.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round gives the main looper 20 ms of looper time to handle results posted from
            // workers. It then sleeps 10 ms of real time so those threads can progress.
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds lets messages queued together with the change
        // also run before the caller asserts.
        idle(20);
    }

    /** The lines of text that the engine drew into the editor's cells, in order. */
    public static List<String> shownLines(EditorView editor) {
        List<String> lines = new ArrayList<>();
        // Treats each cell as up to 20 lines, so 45 lines read cells 0, 1 and 2. A missing cell,
        // or one that holds another index, ends the read early with the lines gathered so far.
        for (int cell = 0; cell * 20 < editor.getTotalLines(); cell++) {
            CellDrawData data = editor.getUiRawData().getCell(cell);
            if (data == null || data.getIndex() != cell) {
                return lines;
            }
            // Entry 0 is the record count, and the 8-entry records start at index 4. Entries 6 and
            // 7 of a record give the offset and length of its text in bytes.
            int[] v = data.values;
            for (int r = 0; r < v[0]; r++) {
                int at = 4 + r * 8;
                // Only records of kind 0 whose entry 1 reaches header entry 3 count as text lines;
                // all other records are skipped.
                if (v[at] == 0 && v[at + 1] >= v[3]) {
                    lines.add(new String(data.bytes, v[at + 6], v[at + 7], StandardCharsets.UTF_8));
                }
            }
        }
        return lines;
    }

    /** Waits until the editor shows exactly these lines. */
    public static void waitForLines(EditorView editor, List<String> expected) {
        waitFor(() -> shownLines(editor).equals(expected));
    }

    /** The lines of the demo file that the app unpacks into its files folder. */
    public static List<String> demoLines(Activity activity) throws IOException {
        File demo = new File(activity.getFilesDir(), "demo.cpp");
        // A limit of -1 keeps a trailing empty string, so a file that ends in a newline gives a
        // last empty line, and the editor must show it too.
        return Arrays.asList(new String(Files.readAllBytes(demo.toPath()), StandardCharsets.UTF_8).split("\n", -1));
    }

    public static File writeFile(File dir, String name, String text) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Empties and closes the app's database, which the process keeps open across tests. */
    public static void closeDatabase() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        DbManager db = DbManagerImpl.getInstance(app.getDatabase());
        // Dropping the database before closing it leaves the next test with no recent files and no
        // stored favorites.
        db.dropDb();
        db.close();
    }

    /** Draws the window a few frames, as the screen would, so that drawer slides settle. */
    public static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor view may not be laid out yet, and a bitmap needs a width and height of at
        // least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Forty frames 16 ms apart advance the looper about 640 ms, with a draw after each step.
        for (int frame = 0; frame < 40; frame++) {
            idle(16);
            decor.draw(new Canvas(bitmap));
        }
    }

    /** The file browser's list of the current folder. */
    public static ListView fileList(Activity browser) {
        // Expects the content view's first child to hold a SplitPaneLayout whose second child is
        // the list; any other layout makes these casts throw.
        ViewGroup view = (ViewGroup) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) ((SplitPaneLayout) view.getChildAt(0)).getChildAt(1);
    }

    /** The titles the file browser's list shows. */
    public static List<String> listed(Activity browser) {
        List<String> titles = new ArrayList<>();
        FileListAdapter adapter = (FileListAdapter) fileList(browser).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(((ExplorerItem) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    /** Taps the list entry with this title. */
    public static void tapEntry(Activity browser, String title) {
        ListView list = fileList(browser);
        int position = listed(browser).indexOf(title);
        // ListView keeps child views only for the rows on screen, so the adapter position is
        // shifted by the first visible position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** The list row that shows this title, laid out. */
    public static View row(Activity browser, String title) {
        idle(20);
        ListView list = fileList(browser);
        return list.getChildAt(listed(browser).indexOf(title) - list.getFirstVisiblePosition());
    }

    /** Taps its way down the list from the device root to the folder, waiting for each listing. */
    public static void openFolder(Activity browser, File dir) {
        // The first listing is the device root, and finding bin or tmp in it shows it has loaded.
        waitFor(() -> listed(browser).contains("bin") || listed(browser).contains("tmp"));
        StringBuilder path = new StringBuilder();
        // Dropping the leading slash yields each name below the root: /tmp/x gives tmp, then x.
        for (String name : dir.getAbsolutePath().substring(1).split("/")) {
            String parent = path.length() == 0 ? "/" : path.toString();
            path.append('/').append(name);
            tapEntry(browser, name);
            // A listing has arrived once its first entry's file is the folder just left. After
            // tapping tmp, entry 0 must be /; after tapping x, it must be /tmp.
            waitFor(() -> listed(browser).size() > 0 && parent.equals(itemPath(browser, 0)));
        }
    }

    private static String itemPath(Activity browser, int position) {
        return ((ExplorerItem) fileList(browser).getAdapter().getItem(position)).getFile().getPath();
    }

    /** The tree node whose label is this text. */
    public static NodeView treeNode(Activity browser, String label) {
        View found = findLabel(browser.getWindow().getDecorView(), label);
        // Climbs from the label to the NodeView that holds it. Returns null when no label matched
        // or no ancestor is a NodeView.
        while (found != null && !(found instanceof NodeView)) {
            found = (View) found.getParent();
        }
        return (NodeView) found;
    }

    private static View findLabel(View view, String label) {
        // Depth-first search that returns the first match in view order; any view with the
        // node_value id is cast to TextView.
        if (view.getId() == R.id.node_value && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findLabel(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The labels of a node's children as the tree shows them. */
    public static List<String> childLabels(ViewGroup items) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            labels.add(((TextView) items.getChildAt(i).findViewById(R.id.node_value)).getText().toString());
        }
        return labels;
    }
}
