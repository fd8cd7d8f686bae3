/*
 * Pairs a directory with its listener; compareTo returns 0 for every pair, so the priority queue
 * ranks all requests equally.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.io.File;

public final class LoadRequest implements Comparable {

    // 当前文件
    public final File file;
    // 加载监听器
    public final LoadListener listener;

    public LoadRequest(final File f, final LoadListener ld) {
        file = f;
        listener = ld;
    }

    @Override
    public final int compareTo(Object v) {
        return 0;
    }

}
