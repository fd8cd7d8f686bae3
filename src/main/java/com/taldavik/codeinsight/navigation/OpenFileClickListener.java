/*
 * Sends a tap on the drawer's open-file command to the adapter's FileListener, which must already
 * be set.
 */
package com.taldavik.codeinsight.navigation;

import android.view.View;

final class OpenFileClickListener implements View.OnClickListener {
    final NavAdapter adapter;

    OpenFileClickListener(NavAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.callback.openFileDialog();
    }
}
