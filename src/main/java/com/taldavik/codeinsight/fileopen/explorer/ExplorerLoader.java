/*
 * Public entry point for asynchronous directory loading: each call wraps the directory and
 * callback in a LoadRequest and queues it for the single background loader.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.io.File;

/**
 * 资源管理器加载类，提供加载功能。
 * 加载是在一个单独的线程中执行的。
 */
public final class ExplorerLoader {

    private static RequestQueue worker;

    // 获取队列实例，如果null就初始化一个
    private static synchronized RequestQueue getWorker() {
        // Lazy creation is synchronized, so even concurrent first calls start only one queue and
        // one loader thread.
        if (worker == null) {
            worker = new RequestQueue();
            worker.start();
        }
        return worker;
    }

    /**
     * 根据文件目录，配置列表显示。
     * @param f     要加载的目录
     * @param cb    项被加载后，会执行回调
     */
    public static void loadDirectory(final File f, final ListCallback cb) {
        LoadRequest request = new LoadRequest(f, new CallbackAdapter(cb));
        getWorker().enqueue(request);
    }

}
