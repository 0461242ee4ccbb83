/*
 * Measures and empties the app's internal and external cache dirs, and reads the app's version
 * name. Size and deletion both walk the tree recursively and treat a missing external cache dir as
 * empty.
 */
package com.norbevo.baozhang.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理、版本号
 */
public class DataCleanManagerUtil {

    /**
     * 内部与外部缓存目录的总大小，如 "1.5MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Locale.US keeps the decimal point as ".". For example, 1572864 bytes / 1024 / 1024 =
        // 1.5, shown as "1.5MB".
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }

    /**
     * 清空内部与外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file, and for a dir that can't be listed, so such
            // an entry counts its own length.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are deleted first so a directory is empty before its own delete. The dir
            // passed in is kept; only its contents go.
            deleteContents(child);
            child.delete();
        }
    }
}
