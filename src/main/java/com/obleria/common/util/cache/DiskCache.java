/*
 * Stores Serializable objects with Java serialization in a fixed directory under the app cache
 * dir, one file per key. The single instance stays bound to the directory of the context first
 * passed to get. Failures are quiet: write errors are only logged, and read errors give null.
 */
package com.obleria.common.util.cache;

import android.content.Context;

import com.obleria.common.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept as files, one per key, under the app cache dir (so clearing the cache
 * clears them).
 */
public class DiskCache {
    private static DiskCache instance;
    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static synchronized DiskCache get(Context context) {
        if (instance == null) {
            instance = new DiskCache(new File(context.getCacheDir(), "DiskCache"));
        }
        return instance;
    }

    public void put(String key, Serializable value) {
        // Creates the directory if it is missing, for example after the cache was cleared.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtil.log("DiskCache", key + ": " + e);
        }
    }

    /**
     * @return the stored object, or null when absent or unreadable
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public void remove(String key) {
        // The result of delete is ignored, so removing an absent key does nothing.
        file(key).delete();
    }

    private File file(String key) {
        // Files are named by the key's hashCode, so key "a" maps to file "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
