package com.taldavik.codeinsight.fileopen.explorer;

import java.io.File;

/**
 * 缓存空间配置。
 */
public final class CacheConfig {

    // 是否使用缓存空间
    public static boolean cacheEnabled = false;

    // 排序模式
    public static int sortMode = 0;

    // 定义缓存目录的名称
    public static String cacheDirName = ".ExCache";

    // 缓存目录
    public static File cacheDir = null;

    // 缓存中的文件数量
    public static int cacheCount = 0;

}
