/*
 * Walks the internal and external cache directories recursively. For the size it sums file
 * lengths, and for clearing it deletes every entry below each root while the two root directories
 * themselves stay.
 */
package com.obleria.common.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class CacheUtil {

    public static long getAllCacheSize(Context context) {
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    public static String getTotalCacheSize(Context context) {
        return Formatter.formatFileSize(context, getAllCacheSize(context));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A null directory counts as 0, which covers a missing external cache; listFiles returning
     * null is skipped the same way.
     */
    private static long sizeOf(File file) {
        if (file == null) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first so that a directory is empty by the time delete is called
            // on it.
            deleteContents(child);
            child.delete();
        }
    }
}
