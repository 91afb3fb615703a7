/*
 * Dialog button handler that opens the system settings screen for all-files access, pointed at
 * this app by a package: URI built from the activity's package name.
 */
package app.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开“所有文件访问权限”设置页
 */
class StorageManagerClickListener implements DialogInterface.OnClickListener {
    private final MainActivity mainActivity;

    StorageManagerClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + mainActivity.getPackageName()));
        // Started from the activity without waiting for a result, so the settings screen opens on
        // top and the outcome is not reported back here.
        mainActivity.startActivity(intent);
    }
}
