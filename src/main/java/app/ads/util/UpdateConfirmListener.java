/*
 * Update-now button of the update dialog: opens the package URL with an ACTION_VIEW intent,
 * dismisses the dialog and quits the current thread's looper.
 */
package app.ads.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

/**
 * 立即更新：打开新版安装包的地址
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateCheckTask outer;
    final String apkUrl;

    UpdateConfirmListener(UpdateCheckTask outer, String apkUrl) {
        this.outer = outer;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        outer.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
        dialogInterface.dismiss();
        // Quitting the looper that delivered this click ends its message loop, so Looper.loop()
        // returns in the thread that started it.
        Looper.myLooper().quit();
    }
}
