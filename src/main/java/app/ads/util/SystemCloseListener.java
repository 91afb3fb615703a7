/*
 * Dialog button handler that shows the registration dialog again through DeviceRegistration with
 * the stored activity, message and URL, so the dialog comes back after each click.
 */
package app.ads.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 注册到期：重新显示注册对话框
 */
class SystemCloseListener implements DialogInterface.OnClickListener {
    final Activity context;
    final String alert;
    final String url;

    SystemCloseListener(Activity context, String alert, String url) {
        this.context = context;
        this.alert = alert;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DeviceRegistration.showRegister(context, alert, url);
    }
}
