package com.lorbedor.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Sizes and cleaning of the app's caches and files. Sizes are in bytes and count every file
 * below the folder; cleaning deletes everything below the folder and keeps the folder itself.
 */
public class DataCleanUtil {

    /**
     * The external cache (/Android/data/&lt;package&gt;/cache); 0 when external storage is not
     * mounted.
     */
    public static long getExternalCacheSize(Context context) {
        return isExternalMounted() ? getFolderSize(context.getExternalCacheDir()) : 0;
    }

    /**
     * The internal cache (/data/data/&lt;package&gt;/cache), less Glide's disk cache in it
     * (image_manager_disk_cache), which the caller counts on its own.
     */
    public static long getInternalCacheSize(Context context) {
        return getFolderSize(context.getCacheDir()) - getFolderSize(new File(context.getCacheDir(), "image_manager_disk_cache"));
    }

    /** The internal files (/data/data/&lt;package&gt;/files). */
    public static long getFilesSize(Context context) {
        return getFolderSize(context.getFilesDir());
    }

    public static void cleanExternalCache(Context context) {
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /**
     * Bytes of a file, or of all files below a folder; 0 for null or a missing file.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything below the folder, depth first; the folder stays.
     */
    public static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
