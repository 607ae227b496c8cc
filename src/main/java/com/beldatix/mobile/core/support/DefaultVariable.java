/*
 * Stores values in one SharedPreferences file opened in private mode, which only this app can
 * read. Each put opens its own editor and applies it, and the short get and put overloads just
 * forward to the typed methods.
 */
package com.beldatix.mobile.core.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldatix.mobile.core.Variable;

/**
 * Variable over one private SharedPreferences file. Each put is saved at once; putting a null
 * string removes the key.
 */
public class DefaultVariable implements Variable {

    private SharedPreferences preferences;

    public DefaultVariable(Context context, String fileName) {
        // The file name picks the preferences file, so two instances with the same name share
        // their data.
        this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        // As with SharedPreferences, a getter throws ClassCastException if the key holds a value
        // of another type, for example getInt on a key saved with putString.
        return preferences.getString(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after a put sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The overloads are chosen by the type of defValue, so get(key, 0) reads an int and get(key,
     * "") reads a string.
     */
    @Override
    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    @Override
    public int get(String key, int defValue) {
        return getInt(key, defValue);
    }

    @Override
    public boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    @Override
    public void put(String key, String value) {
        putString(key, value);
    }

    @Override
    public void put(String key, int value) {
        putInt(key, value);
    }

    @Override
    public void put(String key, boolean value) {
        putBoolean(key, value);
    }
}
