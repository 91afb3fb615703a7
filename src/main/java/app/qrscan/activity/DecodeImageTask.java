/*
 * Runs on a pool thread to decode the image at the activity's imagePath as a QR code, then reports
 * back through the activity's resultHandler. MSG_DECODE_SUCCEEDED carries the decoded text in obj,
 * and MSG_DECODE_FAILED carries nothing.
 */
package app.qrscan.activity;

import android.os.Message;

import com.google.zxing.Result;

import app.browser.StringDecoder;
import app.ads.util.Logger;

class DecodeImageTask implements Runnable {

    final QrScanActivity activity;

    DecodeImageTask(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // scanningImage returns null for an empty path, an unreadable file or an image with no QR
        // code, and all three take the failure branch.
        Result result = activity.scanningImage(activity.imagePath);

        if (result != null) {

            StringBuilder message = new StringBuilder(StringDecoder
                    .decode(""));
            message.append(result.getText());

            Logger.log(StringDecoder.decode(""), message.toString());
            Message obtain = new Message();
            obtain.what = QrScanActivity.MSG_DECODE_SUCCEEDED;
            obtain.obj = result.getText();
            activity.resultHandler.sendMessage(obtain);

        } else {
            Message obtain = new Message();
            obtain.what = QrScanActivity.MSG_DECODE_FAILED;
            activity.resultHandler.sendMessage(obtain);
        }
    }
}
