/*
 * On click, requests a runtime permission on Android M and later when it is not already held.
 * Depending on a build flag, it then either shows an ad confirmation dialog or opens the camera
 * directly.
 */
package app.browser;

import android.os.Build;
import android.view.View;

import app.ads.util.PermissionUtils;

class CameraPermissionClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    CameraPermissionClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        String[] permissions = {StringDecoder.decode("")};
        // Runtime permission requests exist only from API 23 (M), so older versions skip the check
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isHasPermisssions(mainActivity, permissions)) {
                // Request code 100 identifies this request when the result comes back to the
                // activity.
                PermissionUtils.requestPermisssions(mainActivity,
                        permissions, 100);
            }
        }

        // With ads enabled the camera is not opened here; the positive button hands control to
        // AdConfirmListener with this listener, and the negative button just cancels.
        if (BuildFlags.replaceflag_IS_SHOW_AD) {
            new MessageDialog(mainActivity).setTitleEx(mainActivity.activity.getString(R.string.dabbjjheecl)).
                    setMessageEx(mainActivity.getString(R.string.acgjbheceeq))
                    .setPositiveButton(mainActivity.activity.getString(R.string.jgefacafejg), new AdConfirmListener(this))
                    .setNegativeButton(mainActivity.activity.getString(R.string.aejdgbbfebe), new CancelClickListener())
                    .show();
        } else {
            mainActivity.openCamera();
        }
    }
}
