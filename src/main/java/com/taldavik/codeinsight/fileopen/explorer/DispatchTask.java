/*
 * Runnable that delivers one load result: run hands the result's item list to the request's
 * listener, and does nothing when the request has no listener.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.util.List;

/**
 * 分发任务。
 */
final class DispatchTask implements Runnable {

    final ResponseDispatcher dispatcher;
    // 加载请求
    private LoadRequest request;
    // 加载结果
    private LoadResult result;

    public DispatchTask(final ResponseDispatcher dispatcher,
                        final LoadRequest req,
                        final LoadResult res) {
        this.dispatcher = dispatcher;
        request = req;
        result = res;
    }

    /*
        执行回调
     */
    @Override
    public final void run() {
        // ResponseDispatcher posts this task through HandlerExecutor, so the listener is called on
        // the Handler's thread, not on the loader thread.
        LoadRequest req = request;
        List<ExplorerItem> items = result.items;
        if (req.listener != null) {
            req.listener.onItemsLoaded(items);
        }
    }

}
