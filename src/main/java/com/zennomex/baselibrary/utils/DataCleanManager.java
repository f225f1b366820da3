package com.zennomex.baselibrary.utils;

import android.content.Context;

import java.io.File;

/**
 * Removes the app's local data.
 */
public class DataCleanManager {

    /**
     * Deletes the caches, databases, shared preferences and files of the app.
     */
    public static void cleanApplicationData(Context context) {
        if (context == null) {
            return;
        }
        cleanInternalCache(context);
        cleanExternalCache(context);
        cleanFiles(context);
        File dataDir = context.getFilesDir().getParentFile();
        if (dataDir != null) {
            deleteChildren(new File(dataDir, "databases"));
            deleteChildren(new File(dataDir, "shared_prefs"));
        }
    }

    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        deleteChildren(context.getExternalCacheDir());
    }

    public static void cleanFiles(Context context) {
        deleteChildren(context.getFilesDir());
    }

    private static void deleteChildren(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            Utils.deleteFile(child);
        }
    }
}
