/*
 * Stores strings and PNG-compressed bitmaps as one file each in a cache directory, with one shared
 * instance per absolute directory path handed out by get. put and the getAs methods map a key to a
 * file through fileFor, then go through write or read. A null value deletes the key's file instead
 * of storing it. write and read hold the instance lock, so within one instance they do not overlap
 * each other.
 */
package com.zennomex.baselibrary.net.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small key-value file cache in the app's cache directory ("ACache"). Strings and bitmaps are
 * stored one file per key.
 */
public class ACache {
    /**
     * Keyed by absolute path, so two File objects naming the same directory share one ACache;
     * access is guarded by the synchronized get.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // Creating the directory here lets write open files in it directly.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        return get(new File(context.getCacheDir(), "ACache"));
    }

    public static synchronized ACache get(File cacheDir) {
        String key = cacheDir.getAbsolutePath();
        ACache cache = INSTANCES.get(key);
        if (cache == null) {
            cache = new ACache(cacheDir);
            INSTANCES.put(key, cache);
        }
        return cache;
    }

    /**
     * One file per key, named by the MD5 of the key.
     */
    private File fileFor(String key) {
        // String.valueOf turns a null key into the text "null", so a null key and the key "null"
        // share one file.
        String name = String.valueOf(key);
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
            // name; for example, byte 0x0a becomes "0a".
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            name = hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Fallback name from String.hashCode; distinct keys with equal hash codes would share
            // a file here.
            name = Integer.toHexString(name.hashCode());
        }
        return new File(cacheDir, name);
    }

    public void put(String key, String value) {
        // Storing null removes the entry, so getAsString then returns null for this key.
        if (value == null) {
            remove(key);
            return;
        }
        write(fileFor(key), value.getBytes(StandardCharsets.UTF_8));
    }

    public String getAsString(String key) {
        byte[] bytes = read(fileFor(key));
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public void put(String key, Bitmap bitmap) {
        if (bitmap == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        write(fileFor(key), out.toByteArray());
    }

    public Bitmap getAsBitmap(String key) {
        byte[] bytes = read(fileFor(key));
        // An empty file counts as no bitmap; data that BitmapFactory cannot decode also yields
        // null.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public boolean remove(String key) {
        // Returns false when the key had no file.
        return fileFor(key).delete();
    }

    public void clear() {
        // listFiles gives null when the directory is missing or unreadable; otherwise every file
        // in the directory is deleted, whether or not this cache wrote it.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private synchronized void write(File file, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            // Deleting after a failed write keeps a partly written file from being read back
            // later.
            file.delete();
        }
    }

    private synchronized byte[] read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks until read returns -1 at end of file.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A read error looks the same to callers as a missing key.
            return null;
        }
    }
}
