/*
 * Accepts non-null entries that are neither hidden nor unreadable, files and directories alike;
 * FileLoader applies it while the cache space is disabled.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.io.File;
import java.io.FileFilter;

/*
    隐藏文件过滤器
 */
final class HiddenFileFilter implements FileFilter {

    final FileLoader loader;

    HiddenFileFilter(final FileLoader loader) {
        this.loader = loader;
    }

    @Override
    public final boolean accept(final File pathName) {
        return pathName != null && !pathName.isHidden() && pathName.canRead();
    }

}
