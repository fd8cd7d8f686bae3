/*
 * Chooses an icon for a file: a built-in drawable for directories, otherwise a PNG from the Icons
 * directory under the app's files directory whose name matches the content type. When no PNG
 * matches, it falls back to a generic file icon. The constructor unpacks Icons.zip from the assets
 * when Icons is missing and lists the icon files once.
 */
package com.taldavik.codeinsight.fileopen.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.taldavik.codeinsight.R;
import com.taldavik.editor.AssetUnzipper;

import java.io.File;
import java.io.IOException;

/**
 * 文件类型图标提供器。
 */
public final class IconProvider {

    private final Context context;
    private final File[] iconFiles;

    public IconProvider(final Context context) {
        this.context = context;
        // 目前手机存储
        File internalDir = new File(context.getFilesDir().getPath());
        // 图标文件目录
        File iconsDir = new File(context.getFilesDir().getPath() + "/Icons");
        // 目录不存在
        if (!iconsDir.exists()) {
            // A failed copy is only printed; if Icons still does not exist, iconFiles is null and
            // getIcon uses the generic drawable.
            try {
                // 复制Assets中的Icons.zip
                AssetUnzipper.copyAssetZip(context, "Icons.zip", internalDir.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 获取图标路径
        iconFiles = iconsDir.listFiles();
    }

    /*
        获取文件类型图标
     */
    public final Drawable getIcon(final File f, final String contentType) {
        Drawable di;
        if (f.isDirectory()) {
            di = context.getResources().getDrawable(R.drawable.ic_dir);
        } else {
            if (contentType != null && contentType.length() > 0 && iconFiles != null) {
                // A '/' cannot appear in a file name, so a type such as "text/x-csrc" is looked up
                // as "text-x-csrc.png".
                String iconFileName = contentType.replace('/', '-') + ".png";
                for (File f2 : iconFiles) {
                    // The match uses contains rather than equals, and the first matching file in
                    // listing order wins.
                    if (f2.getName().contains(iconFileName)) {
                        return Drawable.createFromPath(f2.getPath());
                    }
                }
            }
            di = context.getResources().getDrawable(R.drawable.ic_file);
        }
        return di;
    }

}
