/*
 * Supplies the RecentFiles entries to the drawer's ListView, with one row per file showing only
 * the last name in its path. Each call to getView attaches fresh delete and select listeners that
 * carry the row's position. It also highlights the row whose position equals the panel's
 * selectedIndex.
 */
package com.taldavik.codeinsight.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavik.codeinsight.R;

import java.io.File;

public final class RecentFilesAdapter extends BaseAdapter {

    final RecentFiles panel;

    public RecentFilesAdapter(RecentFiles panel) {
        this.panel = panel;
    }

    @Override
    public final int getCount() {
        return panel.files.size();
    }

    @Override
    public final Object getItem(int position) {
        return panel.files.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so a row's id changes when a row above it is removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A row view offered by the ListView for reuse is used as is; otherwise one is inflated.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(panel.context);
            convertView = inflater.inflate(R.layout.nav_category_recent_files_item, null);
        }

        TextView textView = convertView.findViewById(R.id.textView_FileName);
        textView.setText(new File(panel.files.get(position).getPath()).getName());
        ImageView imageView = convertView.findViewById(R.id.imageView_Delete);
        // New listeners are made on every call because a reused view may have shown another
        // position.
        imageView.setOnClickListener(new DeleteClickListener(this, position));
        // The selected row gets a fixed highlight colour, and 0 clears every other row's
        // background to transparent.
        convertView.setBackgroundColor(panel.selectedIndex == position ? 0xaa7e57c2 : 0);
        convertView.setOnClickListener(new ItemClickListener(this, position));

        return convertView;
    }
}
