/*
 * Dialog button handler that opens the stored url through an intent with the decoded action, then
 * dismisses the dialog.
 */
package app.ads.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.browser.StringDecoder;

class UrlClickListener implements DialogInterface.OnClickListener {

    final String url;
    final Context context;

    UrlClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.encrypt(""), uri);
        // startActivity throws ActivityNotFoundException when no app handles the intent; in that
        // case the dismiss below is never reached.
        context.startActivity(intent);
        dialogInterface.dismiss();
    }
}
