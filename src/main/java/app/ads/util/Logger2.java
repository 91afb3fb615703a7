/*
 * Static logging wrapper that writes to Android logcat under the tag "spn". A single threshold
 * gates every method. Each method logs only when the threshold is at or above its own level
 * constant, so a higher threshold means more output.
 */
package app.ads.util;

import android.util.Log;

import app.browser.install.ApkInstaller;

public class Logger2 {
    public static final int LEVEL_NONE = 0;
    private static final int LEVEL_VERBOSE = 1;
    private static final int LEVEL_DEBUG = 2;
    private static final int LEVEL_INFO = 3;
    private static final int LEVEL_WARN = 4;
    private static final int LEVEL_ERROR = 5;
    /**
     * Fixed at class load. When ApkInstaller.debuggable is true the threshold is LEVEL_ERROR (5),
     * which passes every level from verbose (1) to error (5). When it is false the threshold is
     * LEVEL_NONE (0) and no method logs.
     */
    private static int mDebuggable = ApkInstaller.debuggable ? LEVEL_ERROR : LEVEL_NONE;

    public static void v(String msg) {
        if (mDebuggable >= LEVEL_VERBOSE) {
            Log.v("spn", msg);
        }
    }

    /**
     * 将字符串转logcat显示
     *
     * @param msg
     */
    public static void d(String msg) {
        if (mDebuggable >= LEVEL_DEBUG) {
            Log.d("spn", msg);
        }
    }

    /**
     * 将字符串转logcat显示
     *
     * @param msg
     */
    public static void i(String msg) {
        if (mDebuggable >= LEVEL_INFO) {
            Log.i("spn", msg);
        }
    }

    public static void w(String msg) {
        if (mDebuggable >= LEVEL_WARN) {
            Log.w("spn", msg);
        }
    }

    public static void w(Throwable throwable) {
        if (mDebuggable >= LEVEL_WARN) {
            // Uses an empty message so logcat shows only the throwable and its stack trace.
            Log.w("spn", "", throwable);
        }
    }

    public static void w(String msg, Throwable t) {
        // A null message suppresses the entry even when a throwable is given.
        if (mDebuggable >= LEVEL_WARN && msg != null) {
            Log.w("spn", msg, t);
        }
    }

    public static void e(String msg) {
        if (mDebuggable >= LEVEL_ERROR) {
            Log.e("spn", msg);
        }
    }

    public static void e(Throwable throwable) {
        if (mDebuggable >= LEVEL_ERROR) {
            Log.e("spn", "", throwable);
        }
    }

    public static void e(String msg, Throwable t) {
        // As in the warn overload, a null message means nothing is logged.
        if (mDebuggable >= LEVEL_ERROR && msg != null) {
            Log.e("spn", msg, t);
        }
    }

}
