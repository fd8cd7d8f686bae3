/*
 * Drives the editor through the drawer's settings controls, a margin tap and a failed load, then
 * checks what the rendering engine drew. openFile writes a text file and opens it through the
 * activity's result path. It then waits for the file's lines and opens the drawer again so the
 * settings controls can be tapped. The checks read cell 0's int array: entry 0 is the record
 * count, entry 1 the line height, and entry 3 the left bound where text records start. The 8-entry
 * records begin at index 4, as AppRunner reads them.
 */
package com.taldavik.codeinsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.view.MotionEvent;
import android.view.View;

import com.taldavik.editor.EditorView;
import com.taldavik.editor.display.CellDrawData;
import com.taldavik.editor.display.EditorSettings;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() throws Exception {
        AppRunner.closeDatabase();
    }

    private MainActivity openFile(String text) throws Exception {
        File file = AppRunner.writeFile(folder.getRoot(), "file.txt", text);
        MainActivity activity = AppRunner.startMain();
        activity.onActivityResult(100, 100, new Intent().putExtra("path", file.getPath()));
        // split without a limit drops trailing empty strings, so the expected lines fit a text
        // with no final newline.
        AppRunner.waitForLines(activity.editor, Arrays.asList(text.split("\n")));
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        return activity;
    }

    /** Cell 0's header and records as the engine last drew them. */
    private static int[] cell0(EditorView editor) {
        CellDrawData data = editor.getUiRawData().getCell(0);
        // With no drawn cell 0, a zeroed 4-entry header comes back, so callers see no records and
        // a bound of 0.
        return data == null ? new int[4] : data.values;
    }

    private static void assertClosedAndStored(MainActivity activity, int wrapMode, boolean lineNumber, boolean folder) {
        AppRunner.settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        EditorSettings stored = new EditorSettings(activity);
        assertEquals(wrapMode, stored.getWrapMode());
        assertEquals(lineNumber, stored.isLineNumber());
        assertEquals(folder, stored.isFolder());
    }

    @Test
    public void wrapModeOneWrapsTheLongLineAndNoneUnwrapsIt() throws Exception {
        char[] longLine = new char[300];
        Arrays.fill(longLine, 'w');
        MainActivity activity = openFile("first\n" + new String(longLine) + "\nlast");
        // Unwrapped, the 300-character line is one of three lines.
        assertEquals(3, activity.editor.getTotalLines());

        activity.findViewById(R.id.radioButton_wrap_word).performClick();
        // Wrap mode 1 splits the long line over several, so the count passes 3 once the engine has
        // rewrapped.
        AppRunner.waitFor(() -> activity.editor.getTotalLines() > 3);
        assertClosedAndStored(activity, 1, true, true);
        List<String> shown = AppRunner.shownLines(activity.editor);
        assertEquals(activity.editor.getTotalLines(), shown.size());
        // The pieces between the first and last lines join back into the 300 characters, so the
        // wrap neither drops nor repeats any.
        assertEquals(new String(longLine), String.join("", shown.subList(1, shown.size() - 1)));

        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.findViewById(R.id.radioButton_wrap_none).performClick();
        AppRunner.waitFor(() -> activity.editor.getTotalLines() == 3);
        assertClosedAndStored(activity, 0, true, true);
    }

    @Test
    public void hidingTheMarginsNarrowsTheGutter() throws Exception {
        MainActivity activity = openFile("one\ntwo");
        // With both margins on, text starts at 120. Hiding line numbers brings it to 60, and
        // hiding the folder margin brings it to 0.
        assertEquals(120, cell0(activity.editor)[3]);

        activity.findViewById(R.id.checkBox_LineNumber).performClick();
        AppRunner.waitFor(() -> cell0(activity.editor)[3] == 60);
        assertClosedAndStored(activity, 0, false, true);
        // Without line numbers only the two lines of text are drawn.
        assertEquals(2, cell0(activity.editor)[0]);
        View textPane = activity.editor.getChildAt(0);
        // The text pane's own left edge moves with the bound.
        assertEquals(60, textPane.getLeft());

        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.findViewById(R.id.checkBox_Folder).performClick();
        AppRunner.waitFor(() -> cell0(activity.editor)[3] == 0);
        assertClosedAndStored(activity, 0, false, false);
    }

    @Test
    public void aTapInTheMarginSelectsThatLine() throws Exception {
        MainActivity activity = openFile("one\ntwo\nthree");
        int lineHeight = cell0(activity.editor)[1];
        View margin = activity.editor.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // 2.5 line heights down is the middle of the third line, index 2.
        float y = lineHeight * 2.5f;
        margin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        margin.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));

        AppRunner.waitFor(() -> markedTop(activity.editor) >= 0);
        // The kind-1 record marks the tapped line, whose top is two line heights down.
        assertEquals(2 * lineHeight, markedTop(activity.editor));
    }

    @Test
    public void aFileThatCannotBeReadLeavesTheEditorAsItWas() throws Exception {
        MainActivity activity = openFile("kept\ntext");
        // The path does not exist. The idle gives a failed load time to report back before the
        // test checks that the old two lines still show.
        activity.editor.loadFile(new File(folder.getRoot(), "missing.txt").getPath());
        AppRunner.idle(200);
        assertEquals(2, activity.editor.getTotalLines());
        assertEquals(Arrays.asList("kept", "text"), AppRunner.shownLines(activity.editor));
    }

    /** The top of the line that the engine marked, or -1. */
    private static int markedTop(EditorView editor) {
        int[] v = cell0(editor);
        // Returns entry 2 of the first kind-1 record as the top.
        for (int r = 0; r < v[0]; r++) {
            if (v[4 + r * 8] == 1) {
                return v[4 + r * 8 + 2];
            }
        }
        return -1;
    }
}
