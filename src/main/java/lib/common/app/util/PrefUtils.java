/*
 * Wraps one private SharedPreferences file. init must run after AppContext.init and before get,
 * put or clear, since each of them uses the stored instance.
 */
package lib.common.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import lib.core.base.util.AppContext;

/**
 * The app's one preference store, opened by name at start-up.
 */
public class PrefUtils {
    private static SharedPreferences preferences;

    public static void init(String name) {
        preferences = AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        // A missing key gives null, which HttpHelper treats as no base_url.
        return preferences.getString(key, null);
    }

    public static void put(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public static void clear() {
        preferences.edit().clear().apply();
    }
}
