/*
 * Typed access to one private SharedPreferences file, BASE_PREFERENCES, shared by every instance.
 * Writes use apply, so they are visible to reads at once but reach disk asynchronously.
 */
package com.brabelor.mvp.utilities.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferences {

    private final SharedPreferences preferences;

    public BasePreferences(Context context) {
        preferences = context.getSharedPreferences("BASE_PREFERENCES", Context.MODE_PRIVATE);
    }

    public long getSavedLong(String key) {
        // Returns 0 when the key is missing.
        return preferences.getLong(key, 0);
    }

    public void saveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getSavedInteger(String key, int defaultValue) {
        // Callers choose the default, for example -1 for STREAMING_QUALITY.
        return preferences.getInt(key, defaultValue);
    }

    public void saveInteger(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getSavedBoolean(String key) {
        // Returns false when the key is missing.
        return preferences.getBoolean(key, false);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getSavedString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveString(String key, String value) {
        // A null value removes the key.
        preferences.edit().putString(key, value).apply();
    }
}
