/*
 * xUtils database entity mapped to the favorite table that stores a path; the id column is the
 * table's primary key and is held in favoriteId.
 */
package com.taldavik.codeinsight.fileopen.favorite;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "favorite")
public class Favorite {

    @Column(name = "id", isId = true)
    private int favoriteId;

    @Column(name = "path")
    private String path;

    public final String getPath() {
        return path;
    }

    public final void setPath(final String v) {
        path = v;
    }

    @Override
    public String toString() {
        return "Favorite{id=" + favoriteId + ", " + "path='" + path + '\'' + '}';
    }
}
