/*
 * Stores string settings in one private SharedPreferences file, fetched again on each call. Reads
 * fall back to the given default.
 */
package app.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 应用配置的存取，保存在SharedPreferences里
 */
public class ConfigStore {
    private static final String PREFS_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String GetConfig(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void SetConfig(Context context, String key, String value) {
        // apply() writes to disk in the background; the new value is readable right away.
        prefs(context).edit().putString(key, value).apply();
    }

    public static Map<String, ?> GetAllConfig(Context context) {
        // Returns every entry in the file, including values that are not strings.
        return prefs(context).getAll();
    }
}
