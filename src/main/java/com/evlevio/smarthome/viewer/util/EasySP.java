/*
 * Wraps one private SharedPreferences file, the default one unless a name is given, with typed
 * getters and setters. Each write uses its own editor and apply, so the change is in memory at
 * once and reaches disk later. Lists are stored as a JSON string under their key.
 */
package com.evlevio.smarthome.viewer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/** Shared preferences of one file; lists are kept as JSON. */
public final class EasySP {
    private static final String DEFAULT_FILE = "zj_sdk";
    private final SharedPreferences prefs;

    private EasySP(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static EasySP init(Context context) {
        return init(context, DEFAULT_FILE);
    }

    public static EasySP init(Context context, String fileName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return new EasySP(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** A null list removes the key. */
    public void putListData(String key, List<?> list) {
        if (list == null) {
            remove(key);
        } else {
            // A new Gson is made on each call, and the whole list is written as one string value.
            putString(key, new Gson().toJson(list));
        }
    }
}
