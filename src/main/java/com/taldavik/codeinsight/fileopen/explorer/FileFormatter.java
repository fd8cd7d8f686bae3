/*
 * Produces the size and subdirectory-count strings used in each ExplorerItem; both methods swallow
 * every failure and return a default string.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;

/**
 * 文件格式化工具类。
 */
public final class FileFormatter {

    private static FileFilter directoryFilter = new DirectoryFilter();
    private static FileFilter entryFilter = new FileEntryFilter();

    /*
        对当前文件大小显示进行格式化
     */
    public static String formatSize(final File file) {
        String str = "";
        try {
            if (file.isDirectory()) {
                str = "";
            } else {
                // Sizes under 1 MiB are shown in KB, then MB, then GB, with at most two decimals:
                // 1536 bytes gives 1.5KB, 500 bytes gives 0.49KB, and 3 GiB gives 3GB.
                long size = file.length();
                DecimalFormat df = new DecimalFormat("##0.##");
                if (size < 1024 * 1024) {
                    str = df.format((float) size / 1024) + "KB";
                } else {
                    if (size < 1024 * 1024 * 1024) {
                        str = df.format((float) size / (1024 * 1024)) + "MB";
                    } else {
                        str = df.format((float) size / (1024 * 1024 * 1024)) + "GB";
                    }
                }
            }
        } catch (Exception e) {
            // 格式化过程中的异常
        }
        return str;
    }

    /*
        获取当前目录下可读且未隐藏的子目录的个数
     */
    public static String countChildren(final File file) {
        String count = "0";
        try {
            // A path that does not exist is not a file, so it reaches listFiles, which returns
            // null; the resulting exception is caught and "0" is returned.
            if (file != null && !file.isFile()) {
                count = String.valueOf(file.listFiles(directoryFilter).length);
            }
        } catch (Throwable e) {
            // 统计过程中的异常
        }
        return count;
    }
}
