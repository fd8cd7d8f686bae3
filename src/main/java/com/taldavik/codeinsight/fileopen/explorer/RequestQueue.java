/*
 * Hands load requests to a background FileLoader through a blocking queue; each request is also
 * recorded in a set guarded by synchronizing on that set.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 请求队列。
 */
public final class RequestQueue {

    private Set<LoadRequest> pendingRequests;
    private PriorityBlockingQueue<LoadRequest> requestQueue;

    public RequestQueue() {
        super();
        pendingRequests = new HashSet<>();
        requestQueue = new PriorityBlockingQueue<>();
    }

    /*
        将请求添加到工作队列
     */
    public final LoadRequest enqueue(final LoadRequest request) {
        synchronized (pendingRequests) {
            pendingRequests.add(request);
        }
        requestQueue.add(request);
        return request;
    }

    public final void start() {
        FileLoader loader = new FileLoader(requestQueue);
        // Each call starts another FileLoader on the same queue; ExplorerLoader calls it once.
        loader.start();
    }

}
