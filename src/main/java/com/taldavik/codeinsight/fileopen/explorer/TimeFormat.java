/*
 * Formats epoch milliseconds in the default time zone, using a fresh SimpleDateFormat per call so
 * no instance is shared.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.text.SimpleDateFormat;

/**
 * 时间格式化工具类。
 */
public final class TimeFormat {

    /*
        对时间进行格式化
     */
    public static String formatTime(final long time) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(time);
    }
}
