/*
 * Confirm button before scanning: starts a rewarded video ad whatever IS_SHOW_AD says, then opens
 * the camera at once without waiting for the ad.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.util.AdManager;

/**
 * 扫码前看广告：播放激励视频并打开扫码
 */
class AdConfirmListener implements DialogInterface.OnClickListener {
    private final CameraPermissionClickListener listener;

    AdConfirmListener(CameraPermissionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passing true forces the ad load.
        AdManager.addRandomAd(true, listener.mainActivity.activity);
        listener.mainActivity.openCamera();
    }
}
