/*
 * Wraps one SharedPreferences file with int and boolean getters and setters.
 */
package com.taldavik.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the SharedPreferences of one name; each set is saved at once. Until a key is
 * set, getInt gives 0 and getBoolean gives true, the defaults that EditorSettings starts from.
 */
public final class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        // A key stored with another type throws ClassCastException here rather than giving the
        // default.
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, true);
    }

    public void setInt(String key, int value) {
        // commit writes synchronously on the calling thread, and its success result is dropped.
        preferences.edit().putInt(key, value).commit();
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
