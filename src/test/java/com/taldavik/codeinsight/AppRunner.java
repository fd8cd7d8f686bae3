package com.taldavik.codeinsight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taldavik.editor.EditorView2;
import com.taldavik.editor.display.CellDrawData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.db.DbManagerImpl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, while the worker threads run. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle(20);
    }

    /** The lines of text that the engine drew into the editor's cells, in order. */
    public static List<String> shownLines(EditorView2 editor) {
        List<String> lines = new ArrayList<>();
        for (int cell = 0; cell * 20 < editor.getTotalLines(); cell++) {
            CellDrawData data = editor.getUiRawData().getCell(cell);
            if (data == null || data.getIndex() != cell) {
                return lines;
            }
            int[] v = data.values;
            for (int r = 0; r < v[0]; r++) {
                int at = 4 + r * 8;
                if (v[at] == 0 && v[at + 1] >= v[3]) {
                    lines.add(new String(data.bytes, v[at + 6], v[at + 7], StandardCharsets.UTF_8));
                }
            }
        }
        return lines;
    }

    /** Waits until the editor shows exactly these lines. */
    public static void waitForLines(EditorView2 editor, List<String> expected) {
        waitFor(() -> shownLines(editor).equals(expected));
    }

    public static File writeFile(File dir, String name, String text) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Closes the app's database, so the next test's application opens its own. */
    public static void closeDatabase() throws IOException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        DbManagerImpl.getInstance(app.getDatabase()).close();
    }
}
