/*
 * Typed reads and writes on the private "config" SharedPreferences, fetched through
 * ApplicationManager on every call, so ApplicationManager.init must run first.
 */
package org.dy.project2.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.dy.project2.manager.ApplicationManager;

public class SpUtils {
    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return ApplicationManager.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public Object getParam(String key, Object defaultObject) {
        // The default's type picks the getter: a Boolean default reads a boolean, and any other
        // default must be a String or null, or the cast throws.
        if (defaultObject instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultObject);
        }
        return sp().getString(key, (String) defaultObject);
    }

    public void setParam(String key, Object value) {
        if (value instanceof Boolean) {
            sp().edit().putBoolean(key, (Boolean) value).apply();
        } else {
            // apply updates memory at once and writes to disk later; a null value removes the key.
            sp().edit().putString(key, (String) value).apply();
        }
    }
}
