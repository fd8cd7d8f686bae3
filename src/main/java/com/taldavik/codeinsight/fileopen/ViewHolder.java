/*
 * Caches a file list row's child views so getView can skip lookups on recycled rows.
 * FileListAdapter fills the fields, and FavoriteClickListener updates favoriteIcon.
 */
package com.taldavik.codeinsight.fileopen;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    TextView nameText;
    ImageView fileIcon;
    public ImageView favoriteIcon;
    private final FileListAdapter adapter;

    ViewHolder(final FileListAdapter adapter) {
        this.adapter = adapter;
    }

}
