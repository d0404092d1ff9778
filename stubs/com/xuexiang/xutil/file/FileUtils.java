// Stand-in for XUtil's FileUtils (com.xuexiang:xutil-core): the app's disk cache folder.
package com.xuexiang.xutil.file;

import android.content.Context;
import android.os.Environment;

import com.xuexiang.xutil.XUtil;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return the app's external cache folder when external storage is mounted, else its internal one
     */
    public static String getDiskCacheDir() {
        Context context = XUtil.getContext();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    public static String getDiskCacheDir(String dirName) {
        return getDiskCacheDir() + File.separator + dirName;
    }
}
