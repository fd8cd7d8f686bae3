/*
 * File filter that accepts only non-null, non-hidden, readable directories; FileFormatter uses it
 * to count subdirectories.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {

    @Override
    public final boolean accept(final File pathName) {
        return pathName != null && !pathName.isHidden() && pathName.canRead() && pathName.isDirectory();
    }

}
