/*
 * A Toast subclass whose four static showToast overloads ignore the duration and forceShow
 * arguments and all delegate to ToastUtils.showLongToast, passing either the message text or a
 * string resource id.
 */
package app.ads.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义的Toast，文字显示在一个textview里
 */
public class CustomToast extends Toast {

    private static CustomToast sInstance;
    TextView textView;
    private static CustomToast sLastToast;

    public CustomToast(Context context) {
        super(context);
    }
    public static void showToast(Context context, String message, int duration) {
        ToastUtils.showLongToast(context, message);
    }
    public static void showToast(Context context, String message, int duration, boolean forceShow) {
        ToastUtils.showLongToast(context, message);
    }
    public static void showToast(Context context, int id, int duration) {
        ToastUtils.showLongToast(context, id);
    }
    public static void showToast(Context context, int id, int duration, boolean forceShow) {
        ToastUtils.showLongToast(context, id);
    }

    /**
     * Writes the text into the textView field rather than the toast's own view, so textView must
     * be assigned before this is called.
     */
    @Override
    public void setText(CharSequence s) {
        textView.setText(s);
    }

}
