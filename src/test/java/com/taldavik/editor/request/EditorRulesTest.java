/*
 * Robolectric tests for the editor's request layer, each run against a fresh EditorView.
 * DrawInvalidRequest turns a dirty rectangle into one CellDrawRequest per cell on the editor's
 * priority queue. CellDrawBuffer stores draw data in the cell that matches a document y.
 * RequestThread runs every normal request before any cell draw.
 */
package com.taldavik.editor.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Paint;

import com.taldavik.editor.EditorView;
import com.taldavik.editor.display.CellDrawBuffer;
import com.taldavik.editor.display.CellDrawData;
import com.taldavik.editor.display.CellRequestData;
import com.taldavik.editor.display.EditorSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.PriorityBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {
    private EditorView editor;
    private int cellHeight;

    @Before
    public void makeEditor() {
        Application app = RuntimeEnvironment.getApplication();
        editor = new EditorView(app, new EditorSettings(app));
        // One cell is taken as 20 rows of getCellHeight() pixels. The cases below rely on this: 41
        // lines fill cells 0 to 2, since cells 0 and 1 hold 20 lines each and cell 2 holds the
        // last one.
        cellHeight = editor.getUiRawData().getCellHeight() * 20;
    }

    private List<Integer> invalidate(int totalLines, int top, int bottom) {
        editor.setTotalLines(totalLines);
        DrawInvalidRequest request = new DrawInvalidRequest(editor);
        request.bounds.set(0, top, 10, bottom);
        request.execute(null);
        // Executing the request uses up its bounds and leaves them empty.
        assertTrue(request.bounds.isEmpty());
        List<Integer> cells = new ArrayList<>();
        // Iterating a PriorityBlockingQueue gives no sorted order, so the indices are sorted
        // afterwards.
        PriorityBlockingQueue<CellDrawRequest> queue = editor.getRequestQueue().priorityQueue;
        for (CellDrawRequest cell : queue) {
            cells.add(cell.cell.index);
            // Each queued cell starts at the y offset of its index times one cell's height.
            assertEquals(cell.cell.index * cellHeight, cell.cell.yOffset);
        }
        cells.sort(null);
        return cells;
    }

    @Test
    public void invalidBoundsQueueTheCellsTheyTouchReplacingPendingOnes() {
        // The top falls 100 pixels into cell 1 and the bottom 1 pixel into cell 3, so cells 1, 2
        // and 3 are queued.
        assertEquals(Arrays.asList(1, 2, 3), invalidate(200, cellHeight + 100, 3 * cellHeight + 1));
        // Only cells that hold lines: 41 lines fill cells 0 to 2.
        assertEquals(Arrays.asList(0, 1, 2), invalidate(41, 0, 10 * cellHeight));
        // A bottom exactly at 3 * cellHeight does not reach cell 3, and the cells 0 to 2 queued by
        // the call before are replaced.
        assertEquals(Arrays.asList(2), invalidate(200, 2 * cellHeight, 3 * cellHeight));
        // Empty bounds leave the queue as it was.
        assertEquals(Arrays.asList(2), invalidate(200, 50, 50));
    }

    @Test
    public void drawDataGoesToTheCellOfItsDocumentY() {
        CellDrawBuffer buffer = editor.getUiRawData();
        List<Integer> updated = new ArrayList<>();
        buffer.setListener(updated::add);
        Paint paint = buffer.getTextPaint();

        // The third value is a document y: 2 * cellHeight + 5 falls in cell 2.
        buffer.addDrawData(new int[]{0, 0, 2 * cellHeight + 5}, new byte[0], paint);
        CellDrawData third = buffer.getCell(2);
        assertEquals(2, third.getIndex());
        // Growing fills the slots before it with the same data, which names its own cell.
        assertSame(third, buffer.getCell(0));
        assertSame(third, buffer.getCell(1));
        assertNull(buffer.getCell(3));

        // Data at y = cellHeight fills slot 1. Slot 0 still holds the data that was copied there
        // when the buffer grew.
        buffer.addDrawData(new int[]{0, 0, cellHeight}, new byte[0], paint);
        assertEquals(1, buffer.getCell(1).getIndex());
        assertSame(third, buffer.getCell(0));

        buffer.addDrawData(new int[0], new byte[0], paint);
        // The listener was given cell 2, then cell 1, once each. The call with empty arrays added
        // no index.
        assertEquals(Arrays.asList(2, 1), updated);
        buffer.clear();
        assertNull(buffer.getCell(0));
    }

    @Test
    public void theWorkerRunsNormalRequestsBeforeCellDrawsNearestTheMiddleFirst() {
        LinkedBlockingDeque<EditRequest> normal = new LinkedBlockingDeque<>();
        PriorityBlockingQueue<CellDrawRequest> cells = new PriorityBlockingQueue<>();
        // The worker is given its own queues, so the test controls exactly what it sees.
        RequestThread worker = new RequestThread(editor, normal, cells);
        List<String> order = new ArrayList<>();
        // A recording subclass replaces the lib, so each draw only notes its cell and no real
        // drawing takes place.
        worker.editTextLib = new EditTextLib(editor) {
            @Override
            public void editCreate(String filePath) {
            }

            @Override
            public void setFontWidths(float[] widths) {
            }

            @Override
            public void setParam(long[] params) {
            }

            @Override
            public void editDelete() {
            }

            @Override
            public void beginDraw(int left, int top, int right, int bottom) {
                order.add("cell " + top / cellHeight);
                // Once the cell queue is empty, running turns false, so run returns after the last
                // cell instead of waiting for more work.
                worker.running = !cells.isEmpty();
            }

            @Override
            public void endDraw() {
            }
        };
        // The cells are added as 3, 0, 1 and expected as 0, 1, 3, so the draw order comes from the
        // queue's priority, not from the order they were added.
        for (int index : new int[]{3, 0, 1}) {
            cells.add(new CellDrawRequest(editor, new CellRequestData(index, index * cellHeight)));
        }
        for (String name : new String[]{"normal 1", "normal 2"}) {
            normal.add(new EditRequest() {
                @Override
                public void execute(EditTextLib lib) {
                    order.add(name);
                }
            });
        }
        // run is called on the test thread, so it finishes before the assertion.
        worker.run();
        assertEquals(Arrays.asList("normal 1", "normal 2", "cell 0", "cell 1", "cell 3"), order);
    }
}
