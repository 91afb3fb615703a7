/*
 * Opens a chooser for picking an image and waits for its result.
 */
package app.qrscan.activity;

import android.content.Intent;
import android.view.View;

import app.browser.StringDecoder;

class PickImageClickListener implements View.OnClickListener {

    final QrScanActivity activity;

    PickImageClickListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent gallery = new Intent(StringDecoder.decode(""));
        gallery.setType(StringDecoder.decode(""));

        Intent intent = Intent.createChooser(gallery, StringDecoder
                .decode(""));
        // Request code 100 equals REQUEST_CODE_PICK_IMAGE, which onActivityResult checks before it
        // decodes the chosen image.
        activity.startActivityForResult(intent, 100);
    }
}
