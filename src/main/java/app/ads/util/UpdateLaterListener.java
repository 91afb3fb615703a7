/*
 * Later button of the update dialog: stores today's date, formatted with the default locale's date
 * format, in shared preferences under a decoded file name and key, then dismisses the dialog and
 * quits the current looper.
 */
package app.ads.util;

import android.content.DialogInterface;
import android.os.Looper;

import app.browser.StringDecoder;

import java.text.DateFormat;
import java.util.Date;

/**
 * 以后再说：记下今天的日期，当天不再检测
 */
class UpdateLaterListener implements DialogInterface.OnClickListener {
    final UpdateCheckTask outer;
    final String delayUrl;

    UpdateLaterListener(UpdateCheckTask outer, String delayUrl) {
        this.outer = outer;
        this.delayUrl = delayUrl;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 is MODE_PRIVATE; both the file name and the key come from StringDecoder.
        outer.context.getSharedPreferences(StringDecoder.decode(""), 0).edit()
                .putString(StringDecoder.decode(""), DateFormat.getDateInstance().format(new Date())).apply();
        dialogInterface.dismiss();
        // Same looper quit as the update-now button, so the waiting loop returns whichever button
        // is pressed.
        Looper.myLooper().quit();
    }
}
