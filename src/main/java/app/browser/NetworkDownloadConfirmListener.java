/*
 * Dialog button handler that starts a download of the runnable's addressForOtherApp through the
 * runnable's own activity, ignoring which button index arrives.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.util.AppUtils;

/**
 * 确认下载
 */
class NetworkDownloadConfirmListener implements DialogInterface.OnClickListener {
    private final NetworkCheckRunnable networkCheckRunnable;

    NetworkDownloadConfirmListener(NetworkCheckRunnable networkCheckRunnable) {
        this.networkCheckRunnable = networkCheckRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.startDownload(networkCheckRunnable.addressForOtherApp, networkCheckRunnable.mainActivity);
    }
}
