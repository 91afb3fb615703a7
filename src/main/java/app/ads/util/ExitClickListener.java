/*
 * Dialog button handler that ends the whole process with status 0 when clicked, instead of just
 * closing the dialog.
 */
package app.ads.util;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final RegisterClickListener mainActivityWeakReference;

    ExitClickListener(RegisterClickListener mainActivityWeakReference) {
        this.mainActivityWeakReference = mainActivityWeakReference;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Terminates the process immediately, so activity lifecycle callbacks such as onDestroy do
        // not run.
        System.exit(0);
    }
}
