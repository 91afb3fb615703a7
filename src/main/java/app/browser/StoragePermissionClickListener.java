/*
 * Dialog button handler that asks for write-external-storage permission; the answer returns to the
 * activity's permission callback tagged with MainActivity.GRANTED_CODE.
 */
package app.browser;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * 申请存储权限
 */
class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    private final MainActivity mainActivity;

    StoragePermissionClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(mainActivity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.GRANTED_CODE);
    }
}
