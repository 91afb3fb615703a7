/*
 * Reads the status bar height in pixels from the platform dimen resource, or 0 when that resource
 * is not found.
 */
package app.ads.util;

import android.content.Context;

/**
 * 状态栏高度
 */
public class StatusBarUtils {
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
