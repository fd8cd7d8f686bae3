/*
 * Sends each load result back through a HandlerExecutor, wrapping the request and result in a
 * DispatchTask so the listener runs on the Handler's thread.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * 响应分发器。
 */
public final class ResponseDispatcher {

    private final Executor executor;

    public ResponseDispatcher(final Handler handler) {
        executor = new HandlerExecutor(this, handler);
    }

    /*
        向主线程分发执行结果
     */
    public final void dispatch(final LoadRequest request, final LoadResult result) {
        executor.execute(new DispatchTask(this, request, result));
    }
}
