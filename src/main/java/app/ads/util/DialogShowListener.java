/*
 * Click handler that, when its button is pressed, opens a second alert on the stored activity. The
 * message, title and single negative button label come from StringDecoder. The new alert cannot be
 * closed by back press or outside taps, so its button, handled by a DialogButtonListener that
 * receives this handler, is the only way out.
 */
package app.ads.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.browser.StringDecoder;

class DialogShowListener implements DialogInterface.OnClickListener {

    final Activity context;

    DialogShowListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Built on the stored Activity rather than on the clicked dialog, so it still shows after
        // the first dialog closes.
        AlertDialog mPermissionDialog = new AlertDialog.Builder(context).create();
        mPermissionDialog.setMessage(StringDecoder.encrypt(""));
        mPermissionDialog.setTitle(StringDecoder.encrypt(""));
        mPermissionDialog.setCancelable(false);

        DialogButtonListener okDialogButtonListener = new DialogButtonListener(this);
        mPermissionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecoder.encrypt(""), okDialogButtonListener);
        mPermissionDialog.show();

    }
}
