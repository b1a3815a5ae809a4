/*
 * Static file helpers: pick the app's cache root, sum the bytes under a path, delete a tree
 * recursively, and format a byte count for display.
 */
package com.zentaria.androiddvllibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件和缓存大小工具
 */
public class FileUtils {

    /**
     * @return SD 卡已挂载时为 true
     */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * @return 应用缓存根目录：SD 卡可用时为外部缓存目录，否则为内部缓存目录
     */
    public static String createRootPath(Context context) {
        String cacheRootPath;
        // getExternalCacheDir can return null even while storage reports mounted, so that is
        // checked before the path is read.
        if (isSdCardAvailable() && context.getExternalCacheDir() != null) {
            cacheRootPath = context.getExternalCacheDir().getPath();
        } else {
            cacheRootPath = context.getCacheDir().getPath();
        }
        return cacheRootPath;
    }

    /**
     * @return 文件或目录的总字节数
     */
    public static long getFolderSize(String path) {
        return getFolderSize(new File(path));
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable path, so a file reports its own
        // length and anything else reports 0.
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 递归删除文件或目录
     */
    public static boolean deleteFileOrDirectory(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // Children are deleted first because File.delete fails on a non-empty directory; the first
        // child that cannot be deleted stops the walk and the method returns false.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!deleteFileOrDirectory(f)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * @return 例 1.2MB
     */
    public static String formatFileSizeToString(long size) {
        DecimalFormat df = new DecimalFormat("0.0");
        // The unit is chosen by the next power of 1024: 1023 gives 1023B, 1536 gives 1.5KB and
        // 3145728 gives 3.0MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
