/*
 * Builds and shows a titled alert with the given message, a negative button whose handling depends
 * on canContinue, and a positive button that opens url; back presses and outside taps cannot close
 * it.
 */
package app.ads.util;

import android.app.AlertDialog;
import android.content.Context;

import app.browser.R;

public class DialogHelper {
    public static void show(Context context, String message, String url, boolean canContinue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(context.getString(R.string.dabbjjheecl))
                .setMessage(message).setCancelable(false)
                .setNegativeButton(context.getString(R.string.aejdgbbfebe), new CancelableClickListener(canContinue))
                .setPositiveButton(context.getString(R.string.jgefacafejg), new UrlClickListener(url, context));
        AlertDialog dialog = builder.create();
        // Applies the non-cancelable setting to the created dialog as well whenever continuing is
        // not allowed.
        if (!canContinue) {
            dialog.setCancelable(false);
        }
        dialog.show();
    }
}
