/*
 * Holds the favorite directories in memory, backed by database rows and mirrored as nodes in
 * WxFileOpenView's tree. The constructor loads every stored row and drops rows without a path.
 * addFavorite and removeFavorite then change the row, the list and the tree node together.
 * Database errors are printed and the tree is left as it was.
 */
package com.taldavik.codeinsight.fileopen;

import com.taldavik.codeinsight.MyApplication;
import com.taldavik.codeinsight.fileopen.favorite.Favorite;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.DbManagerImpl;
import org.xutils.ex.DbException;

/**
 * Keeps the favorites list, the database and the view's tree in step. List order must match tree
 * order for removeFavoriteNode.
 */
public final class FavoriteStore {

    /**
     * List position i matches the i-th child of the tree root, because the view adds favorite
     * nodes in this order before the disk root.
     */
    private List<Favorite> favorites = new ArrayList<Favorite>();
    private DbManager database;
    private WxFileOpenView view;

    @SuppressWarnings("unchecked")
    public FavoriteStore(WxFileOpenView view) {
        this.view = view;
        // The database comes from the application object, so the view must belong to a
        // MyApplication context.
        database = DbManagerImpl.getInstance(((MyApplication) view.getContext()
                .getApplicationContext()).getDatabase());

        try {
            List<Favorite> favoriteList = database.selector(Favorite.class)
                    .findAll();
            // findAll may give null when there are no rows, and then the list stays empty.
            if (favoriteList != null) {
                favorites.addAll(favoriteList);
                removeMissingFavorites();
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void removeMissingFavorites() {
        try {

            // Walks backwards, so removing index i does not shift entries not yet visited. With
            // [a, null, b], index 1 is removed and a is still reached.
            for (int i = favorites.size() - 1; i >= 0; i--) {
                Favorite favorite = favorites.get(i);
                if (favorite.getPath() == null) {
                    database.delete(favorite);
                    favorites.remove(i);
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public final List<Favorite> getFavorites() {
        return favorites;
    }

    public final void addFavorite(final String path) {
        try {
            Favorite favorite = new Favorite();
            favorite.setPath(path);
            // The row is saved before the list entry, so a failed save leaves neither an entry nor
            // a node.
            database.saveBindingId(favorite);
            favorites.add(favorite);

        } catch (DbException e) {
            // Not stored, so no node either: the list and the tree stay in step.
            e.printStackTrace();
            return;
        }

        // add the node to the tree
        view.addDirectoryNode(path);
    }

    public final void removeFavorite(final String path) {
        // Only the first entry with an equal path is removed, thanks to the break.
        for (Favorite favorite : favorites) {
            if (favorite.getPath().equals(path)) {

                try {
                    database.delete(favorite);
                    // remove the matching node from the tree
                    int index = favorites.indexOf(favorite);
                    view.removeFavoriteNode(index);
                    favorites.remove(favorite);

                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Leaving the loop right after the list changes keeps the for-each from running on
                // a modified list.
                break;
            }
        }
    }

    /**
     * A linear scan by path equality; each row bind in the list calls it.
     */
    public final boolean isFavorite(final String path) {
        for (Favorite favorite : favorites) {
            if (favorite.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

}
