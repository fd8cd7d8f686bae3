/*
 * Feeds the right-hand file list. Each row shows an item's title, an icon from IconProvider and,
 * for real directories, a favorite star. The star reads from and writes to the shared
 * FavoriteStore. Rows are recycled through a ViewHolder stored as the view tag.
 */
package com.taldavik.codeinsight.fileopen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavik.codeinsight.R;
import com.taldavik.codeinsight.fileopen.explorer.ExplorerItem;
import com.taldavik.codeinsight.fileopen.icon.IconProvider;

import java.util.List;

/**
 * List adapter for explorer items.
 */
public final class FileListAdapter extends BaseAdapter {

    private Context context;

    private List<ExplorerItem> items;

    /**
     * Package-visible so FavoriteClickListener can toggle favorites through this adapter.
     */
    FavoriteStore favorites = null;

    private final IconProvider iconProvider;

    public FileListAdapter(Context context, List<ExplorerItem> items,
            FavoriteStore favorites,
            IconProvider iconProvider) {
        this.items = items;
        this.context = context;
        this.favorites = favorites;
        this.iconProvider = iconProvider;
    }

    @Override
    public final int getCount() {
        // A null list shows as an empty list instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position doubles as the id, so ids are not stable across a reload.
        return position;
    }

    @Override
    public final View getView(final int position,
            final View convertView,
            final ViewGroup parent) {

        ViewHolder viewHolder = null;
        View cachedView = convertView;
        // A fresh row is inflated and its child views looked up once. Recycled rows get them back
        // from the tag and skip findViewById.
        if (convertView == null) {
            final LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot false applies the parent's layout params but lets the
            // ListView add the row itself.
            cachedView = inflater.inflate(R.layout.file_list_item,
                    parent, false /* do not attach yet */);
            viewHolder = new ViewHolder(this);
            viewHolder.nameText =
                    cachedView
                            .findViewById(R.id.list_item_textview);
            viewHolder.fileIcon =
                    cachedView
                            .findViewById(R.id.list_item_icon_imageview);
            viewHolder.favoriteIcon =
                    cachedView
                            .findViewById(R.id.list_item_favorite);

            cachedView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) cachedView.getTag();
        }

        final ExplorerItem item = (ExplorerItem) getItem(position);

        // setup the text and icon

        viewHolder.nameText.setText(item.getTitle());

        viewHolder.fileIcon
                .setImageDrawable(iconProvider
                        .getIcon(item.getFile(),
                                item.getContentType()));

        // The star is for directories only, and never for the parent entry whose content type is
        // "prev", so ".." cannot become a favorite.
        if (item.getFile().isDirectory() && !item.getContentType().equals(
                "prev")) {
            // check whether favorite
            viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
            final boolean value =
                    favorites.isFavorite(item.getFile().getPath());
            viewHolder.favoriteIcon
                    .setImageResource(value ? R.drawable.favorite_on
                            : R.drawable.favorite_off);
            // A new listener is set on every bind, because a recycled row must act on its current
            // item, not the one it first showed.
            viewHolder.favoriteIcon.setOnClickListener(
                    new FavoriteClickListener(this, item, viewHolder));
        } else {
            // INVISIBLE keeps the star's space, so names line up with directory rows.
            viewHolder.favoriteIcon.setVisibility(View.INVISIBLE);
        }

        return cachedView;
    }

}
