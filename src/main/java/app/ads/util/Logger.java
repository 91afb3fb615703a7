/*
 * Wraps android.util.Log behind a private DEBUG switch; nothing in the class sets it to true, so
 * every method here currently writes nothing. When enabled, log writes info or error depending on
 * whether a Throwable is given, the errorLog overloads always write at error level, and e uses the
 * fixed tag "spn".
 */
package app.ads.util;

import android.util.Log;

public class Logger {

    private static boolean DEBUG = false;
    public static void log(String tag, String msg) {
        log(tag, msg, null);
    }

    public static void log(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            if (null != tr) {
                Log.e(tag, msg, tr);
            } else {
                Log.i(tag, msg);
            }
        }
    }

    public static void errorLog(String tag, String msg) {
        errorLog(tag, msg, null);
    }

    public static void errorLog(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            if (null != tr) {
                Log.e(tag, msg, tr);
            } else {
                Log.e(tag, msg);
            }
        }
    }

    /**
     * Uses msg as both tag and message, and logs only when tr is non-null.
     */
    public static void errorLog(String msg, Throwable tr) {
        if (DEBUG) {
            if (null != tr) {
                Log.e(msg, msg, tr);
            }
        }
    }

    public static void e(String e) {
        if (DEBUG) {
            Log.e("spn", e);
        }
    }

    public static void e(Throwable throwable) {
        if (DEBUG) {
            Log.e("spn", "", throwable);
        }
    }
}
