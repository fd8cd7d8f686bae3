/*
 * Streams each entry of an asset zip to a file at the same relative path under dir, making folders
 * as needed. An IOException ends the copy and reaches the caller, and files already written stay
 * in place.
 */
package com.taldavik.editor;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip archive from assets/ into a folder, keeping the archive's own folders.
 */
public final class AssetUnzipper {

    public static void copyAssetZip(final Context context, final String asset, final String dir)
            throws IOException {
        try (InputStream in = context.getAssets().open(asset);
             ZipInputStream zip = new ZipInputStream(in)) {
            final byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                final File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry can come before any entry for its folder, so its parent is made
                // here.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int count;
                    // read returns -1 at the end of the current entry, which ends this loop, and
                    // getNextEntry moves on; an existing file at the target is overwritten.
                    while ((count = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}
