/*
 * Ends the scan screen when the cancel area it is attached to is tapped.
 */
package app.qrscan.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final QrScanActivity activity;

    FinishClickListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
