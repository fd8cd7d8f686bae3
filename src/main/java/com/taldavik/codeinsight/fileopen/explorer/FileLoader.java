/*
 * Background thread that serves directory-listing requests. It blocks on the shared queue, lists
 * the requested directory and builds an ExplorerItem for each entry. It then sorts the items by
 * the current CacheConfig.sortMode, puts a ".." entry for the parent directory first, and hands
 * the list to a ResponseDispatcher that posts it to the main thread. CacheConfig.cacheEnabled
 * decides whether hidden and unreadable entries are listed. Requests are handled one at a time, in
 * the order the queue yields them.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import android.os.Handler;
import android.os.Looper;

import com.taldavik.codeinsight.fileopen.icon.FileType;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;

/**
 * 文件加载器。
 */
public final class FileLoader extends Thread {

    // 请求队列
    private final BlockingQueue<LoadRequest> requestQueue;
    // 响应分发器
    private final ResponseDispatcher dispatcher;
    // 完成标志
    private volatile boolean stopped = false;

    /**
     * 初始化文件加载器。
     * @param requestQueue  请求队列
     */
    public FileLoader(final BlockingQueue<LoadRequest> requestQueue) {
        // Binding the Handler to the main Looper makes every result callback run on the UI thread.
        this(requestQueue, new ResponseDispatcher(new Handler(Looper.getMainLooper())));
    }

    /**
     * 初始化文件加载器。
     * @param requestQueue 请求队列
     * @param dispatcher    响应分发器
     */
    private FileLoader(final BlockingQueue<LoadRequest> requestQueue,
                      final ResponseDispatcher dispatcher) {
        this.requestQueue = requestQueue;
        this.dispatcher = dispatcher;
    }

    /*
        传递项集合到LoadListener
     */
    @Override
    public final void run() {
        while (true) {
            // 开始时间
            long time = System.currentTimeMillis();
            LoadRequest request;
            try {
                // 从请求队列获取请求
                request = requestQueue.take();
            } catch (InterruptedException e) {
                // stopped is checked only after an interrupt during take; otherwise the interrupt
                // just resumes waiting for the next request.
                if (stopped) {
                    return;
                } else {
                    continue;
                }
            }

            // A null filter makes listFiles return every entry, so hidden and unreadable files are
            // listed only while the cache space is enabled.
            FileFilter fileFilter = null;
            if (!CacheConfig.cacheEnabled) { // 缓存空间未启用
                fileFilter = new HiddenFileFilter(this);
            }

            // 过滤后的文件
            File[] files = request.file.listFiles(fileFilter);

            List<ExplorerItem> items = new ArrayList<>();

            // listFiles returns null when the path is not a readable directory; in that case, or
            // for an empty directory, the list holds at most the parent entry.
            if (request.file.canRead() && files != null) {
                if (files.length > 0) {
                    // Each entry gets a four-character permission string; for example, a readable,
                    // writable, non-executable directory gives "drw-".
                    for (File file : files) {
                        // 文件权限
                        String filePerm = (file.isDirectory() ? "d" : "-") +
                                (file.canRead() ? "r" : "-") +
                                (file.canWrite() ? "w" : "-") +
                                (file.canExecute() ? "x" : "-");
                        final String name = file.getName();
                        final ExplorerItem item = new ExplorerItem(
                                file,
                                name,
                                FileFormatter.formatSize(file),
                                TimeFormat.formatTime(file.lastModified()),
                                "",
                                filePerm,
                                "",
                                FileFormatter.countChildren(file)
                        );

                        // 当前文件是普通文件且存在文件扩展名
                        if (file.isFile() && name.lastIndexOf(".") != -1) {
                            // 获取文件后缀名
                            String fileSuffix = name.substring(name.lastIndexOf("."));
                            // The suffix keeps its dot and starts at the last dot: "a.tar.gz"
                            // yields ".gz", and a file named ".bashrc" yields ".bashrc".
                            item.setSuffix(fileSuffix);
                            // 获取内容类型
                            FileType resolvedType = FileType.fromSuffix(fileSuffix);
                            // An unknown suffix leaves the content type as the empty string passed
                            // to the constructor.
                            if (resolvedType != null) {
                                item.setContentType(resolvedType.getContentType());
                            }
                        }
                        items.add(item);
                    }

                    // 对文件进行排序
                    Collections.sort(items, new ItemComparator(this));
                }

            }

            // 获取当前的上级目录
            File parentDir = request.file.getParentFile();
            // 存在上级目录
            if (parentDir != null) {
                // 将上级目录作为列表的第一项
                final ExplorerItem parentItem = new ExplorerItem(
                        parentDir,
                        "..",
                        FileFormatter.formatSize(parentDir),
                        TimeFormat.formatTime(parentDir.lastModified()),
                        "prev",
                        "",
                        "",
                        FileFormatter.countChildren(parentDir)
                );
                // The parent is inserted after sorting, so ".." is always the first row; its
                // content type "prev" and empty permissions set it apart from real entries.
                items.add(0, parentItem);
            }

            LoadResult result = new LoadResult(items);
            dispatcher.dispatch(request, result);

            // The elapsed time covers listing, formatting, sorting and dispatch, but not the wait
            // on the queue.
            System.out.println("request used: " +
                    (System.currentTimeMillis() - time) + " ms.");
        }
    }

}
