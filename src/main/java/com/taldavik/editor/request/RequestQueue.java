/*
 * Owns the two queues shared with the worker thread: other requests in arrival order, and block
 * draws by priority. start replaces any running worker with a new one over the same queues.
 * stopWorker asks the worker to finish.
 */
package com.taldavik.editor.request;

import com.taldavik.editor.EditorView;

import org.common.log.util.Logger;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.PriorityBlockingQueue;

public final class RequestQueue {
    LinkedBlockingDeque<EditRequest> normalQueue = new LinkedBlockingDeque<EditRequest>();
    PriorityBlockingQueue<CellDrawRequest> priorityQueue = new PriorityBlockingQueue<CellDrawRequest>();
    private EditorView editor;
    RequestThread worker = null;
    public RequestQueue(EditorView editView) {
        editor = editView;

    }

    public final void start() {
        stopWorker();
        worker = new RequestThread(editor, normalQueue, priorityQueue);
        worker.start();
    }
    public final void enqueue(final EditRequest req) {
        normalQueue.add(req);
        Logger.debug(req.getClass().getName() + " is added, and Normal Queue size is " + normalQueue.size());
    }
    public final void stopWorker() {
        if (worker != null) {
            worker.running = false;
            worker.interrupt();
        }
    }
    public final void remove(final EditRequest req) {
        // Only the normal queue is searched; queued draw requests are left in place.
        normalQueue.remove(req);
    }
}
