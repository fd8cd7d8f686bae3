/*
 * Handles a tap on a directory row's star. It reads whether the path is already a favorite, flips
 * the star icon, then removes or adds the favorite through the adapter's FavoriteStore, which also
 * updates the tree.
 */
package com.taldavik.codeinsight.fileopen;

import android.view.View;

import com.taldavik.codeinsight.R;
import com.taldavik.codeinsight.fileopen.explorer.ExplorerItem;

final class FavoriteClickListener implements View.OnClickListener {

    private final FileListAdapter adapter;
    private final ExplorerItem item;
    private final ViewHolder viewHolder;

    FavoriteClickListener(final FileListAdapter adapter,
            final ExplorerItem item,
            final ViewHolder viewHolder) {
        this.adapter = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View v) {
        String path = item.getFile().getPath();
        boolean isFavorite = adapter.favorites.isFavorite(path);
        // The icon is set from the state read before the change. A favorite gets favorite_off and
        // is then removed, and the reverse for a non-favorite.
        viewHolder.favoriteIcon
                .setImageResource(isFavorite ? R.drawable.favorite_off :
                        R.drawable.favorite_on);

        // The store also adds or removes the matching tree node, so the star and the tree change
        // together.
        if (isFavorite) {
            adapter.favorites.removeFavorite(path);
        } else {
            adapter.favorites.addFavorite(path);
        }
    }
}
