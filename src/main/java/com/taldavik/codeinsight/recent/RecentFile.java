package com.taldavik.codeinsight.recent;

import org.b.b.a.b;

/**
 * Fields map by the annotations to columns "id" and "path"; path is null until setPath is called.
 */
@b(a = "recentfile")
public class RecentFile {

    @org.b.b.a.a(a = "id", c = true)
    private int fileId;

    @org.b.b.a.a(a = "path")
    private String path;

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "Favorite{" +
            "id=" + fileId +
            ", path='" + path + '\'' +
            '}';
    }
}
