/*
 * Carries the item list that a FileLoader builds for one request.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.util.List;

public final class LoadResult {

    // 项集合
    public List<ExplorerItem> items;

    public LoadResult(final List<ExplorerItem> l) {
        items = l;
    }
}
