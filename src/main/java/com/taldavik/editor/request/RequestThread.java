/*
 * Runs queued requests one at a time on its own thread with its own EditTextLib. It creates and
 * sets up the native editor first. It then loops, taking normal requests ahead of draw requests,
 * and deletes the native editor when it stops.
 */
package com.taldavik.editor.request;

import com.taldavik.editor.EditorView;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.PriorityBlockingQueue;

public final class RequestThread extends Thread {
    private LinkedBlockingDeque<EditRequest> normalQueue;
    private PriorityBlockingQueue<CellDrawRequest> priorityQueue;
    private EditorView editor;
    public boolean running = true;
    public EditTextLib editTextLib;

    public RequestThread(EditorView editorView, LinkedBlockingDeque<EditRequest> normalQueue, PriorityBlockingQueue<CellDrawRequest> priorityQueue) {
        this.normalQueue = normalQueue;
        this.priorityQueue = priorityQueue;
        editor = editorView;
        editTextLib = new EditTextLib(editorView);
    }
    @Override
    public final void run() {
        // Runs before init, which sends font widths and parameters to the native side.
        editTextLib.editCreate(editor.getContext().getFilesDir().getPath() + EditorView.embeddedPropertiesSuffix); // init first
        editTextLib.init();
        EditRequest request = null;
        while(running) {
            try {
                if (normalQueue.size() > 0)
                    request = normalQueue.take();
                else if (priorityQueue.size() > 0) {
                    request = priorityQueue.take();
                } else {
                    // With both queues empty the thread blocks on the normal queue, so a draw
                    // request added meanwhile waits until a normal request or an interrupt wakes
                    // it.
                    request = normalQueue.take();
                }
                request.execute(editTextLib);
            } catch (final InterruptedException e) {
                // An interrupt while running is still true is ignored and the loop goes on.
                if (!running) {
                    editTextLib.editDelete();
                    return;
                }
            }
        }
        editTextLib.editDelete();
    }
}
