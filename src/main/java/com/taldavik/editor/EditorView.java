/*
 * Ties the editor's parts together: a RequestQueue for engine work, a CellDrawBuffer of drawn
 * cells, a UiHandler for UI-thread updates, and adapters for the text and margin lists. Loading,
 * taps, margin changes and wrap changes become requests enqueued in call order. Width changes are
 * stored here and applied by a UiHandler message. The queue is started on attach and stopped, with
 * the buffer cleared, on detach.
 */
package com.taldavik.editor;

import android.content.Context;
import android.widget.FrameLayout;

import com.taldavik.editor.display.CellDrawBuffer;
import com.taldavik.editor.display.EditorSettings;
import com.taldavik.editor.request.ClickRequest;
import com.taldavik.editor.request.DrawInvalidRequest;
import com.taldavik.editor.request.RequestQueue;
import com.taldavik.editor.request.SendMessageRequest;
import com.taldavik.editor.request.SetNativeTextRequest;
import com.taldavik.editor.request.SetWidthRequest;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Editor view that hands native work to a RequestQueue; results come back to the UI through
 * UiHandler messages.
 */
public final class EditorView extends EditorLayout{

    /**
     * The engine's properties file, under the files folder, that RequestThread hands to editCreate.
     */
    public static final String embeddedPropertiesSuffix = "/wxedit.properties";

    private TotalLinesListener totalLinesListener = null;
    private RequestQueue requestQueue = null;
    /**
     * A single reused request whose bounds collect every dirty area reported before it is taken
     * off the queue.
     */
    private DrawInvalidRequest dirtyRegion = null;
    /**
     * handleTap adds it to tap y values; nothing in this class writes it.
     */
    public int scrollOffset;

    /**
     * Line count last passed to setTotalLines, 0 until one is set.
     */
    int totalLines = 0;
    int totalTextWidth = 0;
    CellDrawBuffer uiRawData = null;
    UiHandler uiHandler = null;
    TextAdapter textAdapter = null;
    MarginAdapter marginAdapter = null;

    public EditorView(final Context ctx, final EditorSettings settings){
        super(ctx,settings);
        // The field is set directly because uiHandler does not exist yet, and setTotalTextWidth
        // would use it.
        this.totalTextWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        setBackgroundColor(getBgColor());

        // Created once here and reused by updateDirtyRegion for the view's lifetime.
        dirtyRegion = new DrawInvalidRequest(this);
        requestQueue = new RequestQueue(this);
        uiRawData = new CellDrawBuffer();
        uiHandler = new UiHandler(this, this);
        textAdapter = new TextAdapter(this);
        setTextAdapter(textAdapter);
        marginAdapter = new MarginAdapter(this);
        setMarginAdapter(marginAdapter);

        // The relays are attached only after the buffer, handler and adapters exist, because they
        // call into them.
        uiRawData.setListener(new LinesChangeRelay(this));
        marginList.setOnCustomClickListener(new ClickRelay(this));
        this.addOnLayoutChangeListener(new LayoutChangeRelay(this));

        // The demo file that the app opens when no recent file is left.
        if (!new File(ctx.getFilesDir(), "demo.cpp").exists()) {
            try {
                AssetUnzipper.copyAssetZip(ctx, "demo.zip", ctx.getFilesDir().getPath());
            } catch (IOException e) {
                // A failed unpack is only logged; the view is still built, and the demo file may
                // be absent.
                org.xutils.common.util.LogUtil.e("demo file not unpacked", e);
            }
        }
    }

    /**
     * Reads the file as UTF-8 text and hands it to the engine; a file that can't be read is
     * logged and leaves the editor as it was.
     */
    public final void loadFile(final String path) {
        final File file = new File(path);
        // The whole file is read into one array sized from its length, so an empty file gives
        // empty text. A missing file has length 0, and opening it throws FileNotFoundException,
        // which is logged.
        final byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            org.xutils.common.util.LogUtil.e("cannot read " + path, e);
            return;
        }
        loadText(path, new String(bytes, StandardCharsets.UTF_8));
    }


    public final void updateLineNumberMargin() {
        // The second argument picks the margin: 0 here and 1 in updateFolderMargin. The width
        // comes from the settings, and updateMargins then redoes the gutter layout.
        requestQueue.enqueue(new SendMessageRequest(2242, 0L, settings.getLineNumberWidth()));
        updateMargins();
    }

    public final void handleTap(int x, int y)
    {
        // Turns a y relative to the list into a content y by adding scrollOffset before the click
        // is queued.
        y = scrollOffset + y;
        // Example: a tap at y 40 with scrollOffset 1200 is queued at y 1240; x is passed
        // unchanged.
        requestQueue.enqueue(new ClickRequest(this, x, y));
    }

    /**
     * One shared dirty request: removing it and enqueueing it again keeps at most one pending, and
     * its bounds grow by union rather than being replaced.
     */
    public final void updateDirtyRegion(int l, int t, int r, int b) {
        requestQueue.remove(dirtyRegion);
        // Example: pending bounds 0,0,10,10 and a new area 5,5,20,30 leave one request covering
        // 0,0,20,30.
        dirtyRegion.bounds.union(l, t, r, b);
        requestQueue.enqueue(dirtyRegion);
    }

    final void loadText(String name, String text) {
        // A count of 1 gives both adapters one cell (ceil(1/20) = 1) until the new text is
        // processed.
        setTotalLines(1);
        // Example: a 1080-pixel view with a 120-pixel gutter gives a text width of 960.
        setTotalTextWidth(getWidth() - settings.getGutterWidth());

        // The width request is enqueued before the text request.
        requestQueue.enqueue(new SetWidthRequest(this, getWidth()));
        requestQueue.enqueue(new SetNativeTextRequest(this, name, text));
    }



    public final void updateFolderMargin(){
        requestQueue.enqueue(new SendMessageRequest(2242, 1L, settings.getFolderWidth()));
        updateMargins();
    }

    /**
     * Shifts the scroll view right by the gutter width so the text starts beside the margin list,
     * then re-sends the current width.
     */
    public final void updateMargins() {
        setTotalTextWidth(getWidth() - settings.getGutterWidth());
        LayoutParams lp = (FrameLayout.LayoutParams) scrollView.getLayoutParams();

        lp.setMargins(settings.getGutterWidth(), 0, 0, 0);
        // The margin list is laid out again because the gutter width may have changed; the engine
        // is then sent the full view width, not the text width.
        scrollView.setLayoutParams(lp);
        marginList.requestLayout();

        requestQueue.enqueue(new SetWidthRequest(this, getWidth()));
    }

    public final int getBgColor() {
        // Opaque white in ARGB, used as the background in the constructor.
        return 0xffffffff;
    }

    public final EditorSettings getEditorSettings() {
        return this.settings;
    }

    public final RequestQueue getRequestQueue() {
        return this.requestQueue;
    }

    public final int getTotalLines() {
        return this.totalLines;
    }

    public final int getTotalTextWidth() {
        return this.totalTextWidth;
    }

    public final CellDrawBuffer getUiRawData() {
        return this.uiRawData;
    }

    public final float getVisibleIndexAverage(){
        // Example: rows 3 to 6 visible give 4.5.
        return (this.textList.getFirstVisiblePosition() + this.textList.getLastVisiblePosition())/2f;
    }



    @Override
    protected final void onAttachedToWindow() {
        // The queue starts before super runs.
        requestQueue.start();
        super.onAttachedToWindow();
    }


    @Override
    protected final void onDetachedFromWindow() {
        // Drops the buffered cells and stops the worker when leaving the window.
        uiRawData.clear();
        requestQueue.stopWorker();
        super.onDetachedFromWindow();
    }

    public final void setOnTotalLinesChange(final TotalLinesListener listener) {
        totalLinesListener = listener;
    }

    public final void setTotalLines(final int totalLines) {
        // Only a repeated 0 returns early; the listener is never told about a count of 0.
        if (this.totalLines == totalLines && this.totalLines == 0) return;
        this.totalLines = totalLines;
        // Any other count, including a repeated non-zero one, reaches the listener again: 5 and
        // then 5 notifies twice.
        if (totalLinesListener != null && this.totalLines != 0) totalLinesListener.onLinesChanged(this.totalLines);
    }


    public final void setTotalTextWidth(final int totalWidth) {
        org.xutils.common.util.LogUtil.v("totalTextWidth is " + totalTextWidth);
        totalTextWidth = totalWidth;
        // The width is applied to the list by UiHandler on its looper thread, not here.
        uiHandler.sendEmptyMessage(UiHandler.UPDATE_TEXT_WIDTH);
    }

    public final void setWrapMode(final int sciWrapMode) {
        // A non-zero wrap mode resets the width to the view width minus the gutter; mode 0 keeps
        // the current width.
        if (sciWrapMode != 0) setTotalTextWidth(getWidth() - settings.getGutterWidth());
        // The wrap mode goes to the engine in every case, after any width update message.
        requestQueue.enqueue(new SendMessageRequest(2268, sciWrapMode, 0L));
    }


}
