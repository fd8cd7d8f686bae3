/*
 * Receives a request's loaded items; DispatchTask calls it on the Handler thread.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.util.List;

public interface LoadListener {

    /*
        当项目被加载并从目录中读取时调用
     */
    void onItemsLoaded(List<ExplorerItem> items);

}
