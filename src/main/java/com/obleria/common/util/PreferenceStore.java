/*
 * Wraps SharedPreferences files and caches one wrapper per file name. Typed getters return fixed
 * defaults when a key is absent, and objects and lists are stored through Gson. init must run
 * first, because getInstance opens files through the application context that init saves.
 */
package com.obleria.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named SharedPreferences file. Objects and lists are stored as JSON; a stored object also
 * records its class under "key@class" so get can rebuild it.
 */
public class PreferenceStore {
    private static final String CLASS_SUFFIX = "@class";
    /**
     * Cache of opened stores keyed by file name, so repeated getInstance calls for one name share
     * a wrapper.
     */
    private static final Map<String, PreferenceStore> stores = new HashMap<>();
    private static final Gson gson = new Gson();
    private static Context context;
    private final SharedPreferences prefs;

    private PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context app) {
        context = app.getApplicationContext();
        stores.clear(); // stores opened on an earlier context (a test's previous app) are not reused
    }

    /**
     * Synchronized so two threads asking for a new name cannot each create and cache a store.
     * Precondition: init has already set context.
     */
    public static synchronized PreferenceStore getInstance(String name) {
        PreferenceStore store = stores.get(name);
        if (store == null) {
            store = new PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            stores.put(name, store);
        }
        return store;
    }

    /**
     * @return the value, or "" when absent
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * value must be non-null, because its runtime class is recorded. Both entries go into one
     * edit, so they are applied together.
     */
    public void put(String key, Object value) {
        prefs.edit().putString(key, gson.toJson(value))
                .putString(key + CLASS_SUFFIX, value.getClass().getName()).apply();
    }

    /**
     * @return the stored object, or null when absent
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        String className = prefs.getString(key + CLASS_SUFFIX, null);
        if (className == null) return null;
        try {
            // The stored class name, not T, decides what Gson builds. A class that can no longer
            // be loaded gives null instead of an exception.
            return (T) gson.fromJson(prefs.getString(key, null), Class.forName(className));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Writes no class entry, so a list must be read back with getList or getStringList, not get.
     */
    public void putList(String key, List<?> list) {
        prefs.edit().putString(key, gson.toJson(list)).apply();
    }

    /**
     * @return the stored list, or null when absent
     */
    public <T> T getList(String key, TypeToken<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.<T>fromJson(json, type.getType());
    }

    public void putStringList(String key, ArrayList<String> list) {
        putList(key, list);
    }

    public ArrayList<String> getStringList(String key) {
        // The anonymous TypeToken subclass keeps the full ArrayList<String> type available to Gson
        // at runtime.
        return getList(key, new TypeToken<ArrayList<String>>() {
        });
    }

    public void remove(String key) {
        // The class entry is removed as well, so a later get returns null.
        prefs.edit().remove(key).remove(key + CLASS_SUFFIX).apply();
    }
}
