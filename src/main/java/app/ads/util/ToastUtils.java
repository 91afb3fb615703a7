/*
 * Shows short toasts directly, or delegates to AppUtils.showToast for the long variants.
 */
package app.ads.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        AppUtils.showToast(context, text);
    }

    public static void showLongToast(Context context, int resId) {
        // getString throws Resources.NotFoundException for an unknown id.
        AppUtils.showToast(context, context.getString(resId));
    }
}
