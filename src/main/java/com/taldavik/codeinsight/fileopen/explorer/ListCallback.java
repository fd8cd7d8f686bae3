/*
 * Public callback that receives the item list of a loaded directory.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.util.List;

public interface ListCallback {

    void onItemsLoaded(List<ExplorerItem> items);

}
