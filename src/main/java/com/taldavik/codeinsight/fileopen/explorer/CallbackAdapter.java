/*
 * Adapts a ListCallback to LoadListener and forwards each loaded item list unchanged; with a null
 * callback the items are dropped.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.util.List;

/**
 * 回调函数的适配器。
 */
final class CallbackAdapter implements LoadListener {

    final ListCallback callback;

    CallbackAdapter(final ListCallback cb) {
        callback = cb;
    }

    @Override
    public final void onItemsLoaded(final List<ExplorerItem> items) {
        if (callback != null) {
            callback.onItemsLoaded(items);
        }
    }

}
