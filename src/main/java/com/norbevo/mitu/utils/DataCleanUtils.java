/*
 * Measures and empties the app's internal and external cache folders by walking them recursively.
 * getCacheSize sums the file lengths and formats the total in 1024-based units.
 */
package com.norbevo.mitu.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理（内部缓存 + 外部缓存）
 */
public class DataCleanUtils {

    /**
     * 缓存大小，如 "1.25MB"
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable. getFolderSize
        // counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除内部和外部缓存
     */
    public static void clearIntExtCache(Context context) {
        deleteFolderFile(context.getCacheDir());
        deleteFolderFile(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and that folder then counts as 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 删除目录下的所有内容，保留目录本身
     */
    private static void deleteFolderFile(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // A folder's contents are deleted first because File.delete removes only empty
            // directories.
            if (f.isDirectory()) {
                deleteFolderFile(f);
            }
            f.delete();
        }
    }

    private static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB", "TB"};
        int i = 0;
        // Example: 1310720 bytes becomes 1280 after one division and 1.25 after two, giving
        // "1.25MB". Division stops at TB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        if (i == 0) {
            // Sizes under 1024 are shown as a whole number, for example "512Byte".
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
