/*
 * Holds the global web text size, which init puts back to NORMAL, plus helpers that set the status
 * bar color with false as the light-mode argument and post work to the application's handler.
 */
package app.ads.util;

import android.app.Activity;

import app.browser.MainApplication;

/**
 * 全局设置：网页文字大小、状态栏颜色、主线程执行
 */
public class AppConfig {
    public static final int NORMAL = 100;
    /**
     * Mutable static; init resets it to NORMAL.
     */
    public static int TEXTSIZE = NORMAL;

    public static void init() {
        TEXTSIZE = NORMAL;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarHelper.setAndroidNativeLightStatusBar(activity, false, color);
    }

    public static void runInMainThread(Runnable runnable) {
        // Posted rather than run inline, even when called on the handler's own thread.
        MainApplication.getHandler().post(runnable);
    }
}
