/*
 * Orders ExplorerItems for a listing by CacheConfig.sortMode, which is read again on every
 * comparison. Modes 0, 2 and 3 and any unknown mode put directories before files; mode 1 ignores
 * that distinction. Whenever a mode finds two items equal by its key, it breaks out of the switch
 * and falls back to a case-insensitive name comparison.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.util.Comparator;

/**
 * 排序比较器。
 */
final class ItemComparator implements Comparator {

    final FileLoader loader;

    ItemComparator(FileLoader loader) {
        this.loader = loader;
    }

    /*
        排序模式：0 名称，1 修改时间，2 大小，3 类型；目录排在文件之前，其余情况按名称排序
     */
    @Override
    public final int compare(final Object o1, final Object o2) {
        final ExplorerItem first = (ExplorerItem) o1;
        final ExplorerItem second = (ExplorerItem) o2;
        switch (CacheConfig.sortMode) {
            case 0:
                return first.getFile().isDirectory() && second.getFile().isFile() ? -1
                        : first.getFile().isFile() && second.getFile().isDirectory() ? 1
                        : first.getFile().getName().compareToIgnoreCase(second.getFile().getName());
            case 1:
                // Newest items come first: modification times 2000 and 1000 give -1, which puts
                // the 2000 item first. A zero time, which File reports when the time is unknown,
                // goes after any positive time.
                if (first.getFile().lastModified() != second.getFile().lastModified()) {
                    return first.getFile().lastModified() > 0L && second.getFile().lastModified() > 0L
                            ? first.getFile().lastModified() - second.getFile().lastModified() >= 1L ? -1 : 1
                            : first.getFile().lastModified() > 0L ? -1 : 1;
                }
                break;
            case 2:
                if (first.getFile().isDirectory() && second.getFile().isFile()) {
                    return -1;
                }
                if (first.getFile().isFile() && second.getFile().isDirectory()) {
                    return 1;
                }
                // Two directories, or two files of equal length, are ordered by name.
                if (first.getFile().isDirectory() && second.getFile().isDirectory()
                        || first.getFile().length() == second.getFile().length()) {
                    break;
                }
                // Larger files come first: lengths 5000 and 300 give -1. The result is always -1
                // or 1, never the long difference itself.
                return first.getFile().length() - second.getFile().length() >= 1L ? -1 : 1;
            case 3:
                if (first.getFile().isDirectory() && second.getFile().isFile()) {
                    return -1;
                }
                if (first.getFile().isFile() && second.getFile().isDirectory()) {
                    return 1;
                }
                // Empty or null content types count as "unknown" for this equality test, so two
                // untyped files, or two files of the same type, are ordered by name.
                if (first.getFile().isDirectory() && second.getFile().isDirectory()
                        || (first.getContentType() != null && first.getContentType().length() > 0
                                ? first.getContentType() : "unknown")
                        .equalsIgnoreCase(second.getContentType() != null && second.getContentType().length() > 0
                                ? second.getContentType() : "unknown")) {
                    break;
                }
                // Other types go in the order of their names, ignoring case; a null type goes last.
                return first.getContentType() != null && second.getContentType() != null
                        ? first.getContentType().compareToIgnoreCase(second.getContentType())
                        : first.getContentType() != null ? -1 : 1;
            default:
                if (first.getFile().isDirectory() && second.getFile().isFile()) {
                    return -1;
                }
                if (first.getFile().isFile() && second.getFile().isDirectory()) {
                    return 1;
                }
                break;
        }
        // Reached after any break; mode 1 with equal times also lands here, so items that share a
        // timestamp are ordered by name.
        return first.getFile().getName().compareToIgnoreCase(second.getFile().getName());
    }

}
