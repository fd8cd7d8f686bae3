/*
 * Keeps a listed entry only when it is non-null, not hidden and readable; the null test runs
 * first.
 */
package com.taldavik.codeinsight.fileopen.explorer;

import java.io.File;
import java.io.FileFilter;

/**
 * Same rules as the hidden-file filter: drops null, hidden and unreadable entries.
 */
final class FileEntryFilter implements FileFilter {

    @Override
    public final boolean accept(final File pathName) {
        return pathName != null && !pathName.isHidden() && pathName.canRead();
    }

}
