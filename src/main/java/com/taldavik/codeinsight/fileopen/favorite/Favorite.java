package com.taldavik.codeinsight.fileopen.favorite;

import org.b.b.a.b;

@b(a = "favorite")
public class Favorite {

    @org.b.b.a.a(a = "id", c = true)
    private int favoriteId;

    @org.b.b.a.a(a = "path")
    private String path;

    public final String getPath() {
        return path;
    }

    public final void setPath(final String v) {
        path = v;
    }

    @Override
    public String toString() {
        // The id prints bare, while the path is wrapped in single quotes, so a null path shows as
        // 'null'.
        return "Favorite{id=" + favoriteId + ", " + "path='" + path + '\'' + '}';
    }
}
