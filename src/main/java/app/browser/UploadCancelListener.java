/*
 * Cancel listener that calls the activity's releaseUplaod when the dialog is cancelled, for
 * example by the back key or by cancel().
 */
package app.browser;

import android.content.DialogInterface;

//上传取消接口
class UploadCancelListener implements DialogInterface.OnCancelListener {
    private final MainActivity mainActivity;

    UploadCancelListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        mainActivity.releaseUplaod();
    }
}
