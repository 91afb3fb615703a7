/*
 * Runnable that turns an image reference into a Bitmap and passes it, with the caller's which
 * value, to ImageSaver.saveToSystemGallery.
 */
package app.ads.util;

import android.app.Activity;
import android.graphics.Bitmap;

import app.browser.StringDecoder;

class ImageSaveTask implements Runnable {
    final String imgUrl;
    final Activity context;
    final int which;

    ImageSaveTask(String imgUrl, Activity context, int which) {
        this.imgUrl = imgUrl;
        this.context = context;
        this.which = which;
    }

    @Override
    public void run() {
        Bitmap mBitmap;
        // A URL containing the decoded marker is handled as inline Base64 data: only the piece
        // after the first comma is decoded. Any other URL is loaded through ImageSaver.getBitmap.
        if (imgUrl.contains(StringDecoder.decode(""))) {
            String base64Raw = imgUrl.split(",")[1];
            mBitmap = ImageSaver.Base64ToBitmap(base64Raw);
        } else {
            mBitmap = ImageSaver.getBitmap(context, imgUrl);
        }
        ImageSaver.saveToSystemGallery(context, mBitmap, which);
    }
}
