/*
 * Negative button handler for the download prompts built by NetworkCheckRunnable; it dismisses the
 * dialog, so no download starts from this choice.
 */
package app.browser;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    private final NetworkCheckRunnable networkCheckRunnable;

    DismissDialogListener(NetworkCheckRunnable networkCheckRunnable) {
        this.networkCheckRunnable = networkCheckRunnable;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
