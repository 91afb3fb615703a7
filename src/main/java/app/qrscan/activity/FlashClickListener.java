/*
 * Toggles the torch by flipping the activity's flashOn first, because light() reads that flag to
 * choose the flash mode and the button image.
 */
package app.qrscan.activity;

import android.view.View;

class FlashClickListener implements View.OnClickListener {

    final QrScanActivity activity;

    FlashClickListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.flashOn = !activity.flashOn;
        activity.light();
    }
}
