/*
 * An xUtils database entity for the "recentfile" table. An integer id column is its key, and a
 * path column holds the file path. Only the path has accessors.
 */
package com.taldavik.codeinsight.recent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "recentfile")
public class RecentFile {

    /**
     * isId marks this column as the table's primary key.
     */
    @Column(name = "id", isId = true)
    private int fileId;

    @Column(name = "path")
    private String path;

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // The string shows both the id and the path.
        return "Favorite{" +
            "id=" + fileId +
            ", path='" + path + '\'' +
            '}';
    }
}
