/*
 * Checks the given permissions, requests them when any is missing, and reports the state before
 * the request.
 */
package app.ads.util;

import android.app.Activity;

/**
 * 申请权限，回调是否已有全部权限
 */
public class PermissionHelper {
    public static void requestPermissions(Activity activity, Callback callback, String... permissions) {
        boolean granted = PermissionUtils.isHasPermisssions(activity, permissions);
        if (!granted) {
            PermissionUtils.requestPermisssions(activity, permissions, 1);
        }
        // true only when all were already granted; the result of a new request arrives later, not
        // here.
        callback.CallBack(granted);
    }
}
