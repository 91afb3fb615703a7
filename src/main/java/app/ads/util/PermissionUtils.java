/*
 * Checks and requests runtime permissions. isHasPermisssions reports whether every non-empty
 * permission in the array is granted, and requestPermisssions asks the system for the whole array
 * only when that check fails.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.browser.StringDecoder;

public class PermissionUtils {

    /**
     * Returns false for a null context or a null or empty array. Null and empty entries are
     * skipped, so an array holding only such entries also returns false. Each checked permission
     * is logged, and the loop stops at the first denied one.
     */
    public static boolean isHasPermisssions(Context context, String[] permissions) {

        boolean ret = false;

        if (context == null || permissions == null || permissions.length <= 0) {
            return ret;
        }

        for (String permission : permissions) {
            if (permission == null || permission.equals("")) {
                continue;
            }
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                ret = true;
            } else {
                ret = false;
            }

            String msg = permission + ":" + ret;
            Log.i(StringDecoder.decode(""), msg);
            if (!ret) {
                return false;
            }
        }

        return ret;
    }



    public static void requestPermisssions(Context context, String[] permissions, int requestCode) {
        if (context == null || permissions == null) {
            return;
        }
        if (permissions == null || permissions.length <= 0) {
            return;
        }

        boolean isHasAllPermisions = isHasPermisssions(context, permissions);
        if (!isHasAllPermisions) {
            // The context must be an Activity. The request covers every given permission,
            // including those already granted.
            Activity mainActivity = (Activity) context;
            mainActivity.requestPermissions(permissions, requestCode);
            return;
        }
    }

}
