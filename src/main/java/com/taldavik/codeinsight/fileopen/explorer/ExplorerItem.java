/*
 * Holds one row of a directory listing: the File plus display strings that FileLoader has already
 * formatted (size, time, permission string, subdirectory count). The loader passes an empty suffix
 * and content type and fills them in afterwards through their setters. ItemComparator and
 * IconProvider read the file and content type back for sorting and for the icon lookup.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.io.File;

/**
 * 资源管理器的文件项目。
 */
public final class ExplorerItem {

    // 文件
    private File file;
    // 标题
    private String title;
    // 文件大小
    private String size;
    // 最后修改时间
    private String lastModified;
    // 文件类型
    private String contentType;
    // 文件权限
    private String permissions;
    // 后缀名
    private String suffix;
    // 是否被选中
    private boolean checked;
    // 子目录的数量
    private String childrenCount;

    /**
     * Leaves every reference field null and checked false.
     */
    public ExplorerItem() {
    }

    /**
     *
     * @param f         当前文件
     * @param title     文件标题
     * @param size      文件大小
     * @param lm        最后修改时间
     * @param ct        内容类型
     * @param perm      权限
     * @param suffix    文件后缀名
     * @param cc        子目录的数量
     */
    public ExplorerItem(File f,
                           String title,
                           String size,
                           String lm,
                           String ct,
                           String perm,
                           String suffix,
                           String cc) {
        file = f;
        this.title = title;
        this.size = size;
        lastModified = lm;
        contentType = ct;
        permissions = perm;
        this.suffix = suffix;
        checked = false;
        // cc is the text from FileFormatter.countChildren, such as "0" or "3", not a number.
        childrenCount = cc;
    }

    public final File getFile() {
        return this.file;
    }

    public final void setContentType(final String v) {
        contentType = v;
    }

    /**
     * Returns an empty string instead of null, so a title on the no-arg instance is "" and callers
     * need no null check.
     */
    public final String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public final void setSuffix(final String v) {
        suffix = v;
    }

    public final String getContentType() {
        return contentType;
    }

    public final String getPermissions() {
        return permissions;
    }

    public final String getChildrenCount() {
        return childrenCount;
    }

    @Override
    public final String toString() {
        return "ExpItem{file=" + file +
                ", title='" + title + '\'' +
                ", size='" + size + '\'' +
                ", lastModified='" + lastModified + '\'' +
                ", contentType='" + contentType + '\'' +
                ", suffix='" + suffix + '\'' +
                ", isChecked=" + checked +
                ", childrenCount='" + childrenCount + '\'' + '}';
    }
}
