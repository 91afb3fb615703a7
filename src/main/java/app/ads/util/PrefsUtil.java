/*
 * Reads and writes user settings in the app's default SharedPreferences, fetched again on each
 * call; getters return the default when the key is absent.
 */
package app.ads.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 用户设置的存取
 */
public class PrefsUtil {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // getInt throws ClassCastException when the key holds a value of another type.
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() saves in the background.
        prefs(context).edit().putInt(key, value).apply();
    }
}
