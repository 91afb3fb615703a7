/*
 * A Runnable holding a context and a message that shows a long toast when run; AppUtils.showToast
 * posts it with runOnUiThread, so the toast is created on the UI thread.
 */
package app.ads.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final String msg;
    final Context context;
    ToastRunnable(Context context, String msg) {
        this.context = context;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
