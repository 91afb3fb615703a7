/*
 * Chooser handler for upload sources: index 0 calls openCarcme, 1 calls openFileChooseProcess, and
 * any other index calls openFilesChooseProcess.
 */
package app.browser;

import android.content.DialogInterface;

/**
 * 上传来源：拍照、相册、文件
 */
class ImageSourceClickListener implements DialogInterface.OnClickListener {
    private final MainActivity mainActivity;

    ImageSourceClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            mainActivity.openCarcme();
        } else if (which == 1) {
            mainActivity.openFileChooseProcess();
        } else {
            mainActivity.openFilesChooseProcess();
        }
    }
}
