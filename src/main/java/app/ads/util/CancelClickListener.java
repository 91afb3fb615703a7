/*
 * Dialog button handler that cancels its dialog when clicked; cancel, unlike dismiss, also fires
 * any cancel listener set on that dialog.
 */
package app.ads.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Listener handed in by the constructor and kept for the life of this handler.
     */
    final RegisterClickListener mainActivityWeakReference;

    CancelClickListener(RegisterClickListener mainActivityWeakReference) {
        this.mainActivityWeakReference = mainActivityWeakReference;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
