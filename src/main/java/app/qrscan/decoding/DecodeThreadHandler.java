/*
 * Drives barcode decoding between the main thread and a dedicated decode thread. The constructor
 * builds reader hints, starts the decode thread, draws the viewfinder and asks the camera for one
 * preview frame aimed at the decode handler. DecodeHandler decodes that frame and posts success or
 * failure back; on failure this handler asks for another frame, on success it stops and hands the
 * result and any thumbnail to the activity. quitSynchronously stops the loop, ends the thread and
 * clears queued messages.
 */
package app.qrscan.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

import app.qrscan.activity.QrScanActivity;
import app.qrscan.camera.CameraManager;

/** Main-thread handler of the scan screen: feeds preview frames to a decode thread and reports the result. */
public final class DecodeThreadHandler extends Handler {

    /**
     * MSG_DECODE travels to the decode thread carrying a frame; the other two codes travel back to
     * this handler.
     */
    static final int MSG_DECODE = 1;
    static final int MSG_DECODE_SUCCEEDED = 2;
    static final int MSG_DECODE_FAILED = 3;

    private static final String BARCODE_BITMAP = "barcode_bitmap";

    private final QrScanActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Set false by the first success or by quitSynchronously; while false every incoming message
     * is dropped.
     */
    private boolean running = true;

    public DecodeThreadHandler(QrScanActivity activity, Vector<BarcodeFormat> decodeFormats,
                               String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;

        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        // A null or empty format list falls back to QR code alone.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // A new vector is made rather than filling the caller's, so an empty list passed in
            // stays empty.
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // One reader serves every frame; after this point only the decode thread uses it.
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);

        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, reader);

        activity.drawViewfinder();
        // Needs CameraManager.init to have run, or get() is null; the camera must also be open for
        // this request to be armed.
        CameraManager.get().requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == MSG_DECODE_SUCCEEDED) {
            // Cleared before handing off, so later results are dropped and no further frame is
            // requested.
            running = false;
            Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
            activity.handleDecode((Result) message.obj, barcode);
        } else if (message.what == MSG_DECODE_FAILED) {
            // Each failure asks for exactly one new frame, so decoding works through frames one at
            // a time.
            CameraManager.get().requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    public void quitSynchronously() {
        running = false;
        // A null handler disarms the camera's one-shot callback so no new frame reaches the decode
        // thread.
        CameraManager.get().requestPreviewFrame(null, 0);
        // quit ends the loop without running pending messages; join then waits at most 500 ms for
        // a decode already under way.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
        // Clears messages still queued on both sides, including any posted back while joining.
        decodeHandler.removeCallbacksAndMessages(null);
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
    }

    /** Runs on the decode thread. */
    private static final class DecodeHandler extends Handler {

        private final Handler resultHandler;
        private final MultiFormatReader reader;

        DecodeHandler(Looper looper, Handler resultHandler, MultiFormatReader reader) {
            super(looper);
            this.resultHandler = resultHandler;
            this.reader = reader;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == MSG_DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        }

        private void decode(byte[] data, int width, int height) {
            // Declared outside the try so a successful decode can still render its thumbnail
            // below.
            PlanarYUVLuminanceSource source = null;
            Result result = null;
            try {
                // The frame is read as planar YUV with the luminance plane first, cropped to the
                // full frame and not mirrored.
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                        width, height, false);
                // decodeWithState reuses the hints set on the reader in the constructor instead of
                // setting them per frame.
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (Exception e) {
                // not found or bad frame: try the next one
            } finally {
                // Runs for every frame, found or not, so reader state does not carry from one
                // frame to the next.
                reader.reset();
            }

            // Any exception, such as no code found or a frame of the wrong size, leaves result
            // null and reports failure.
            if (result == null) {
                resultHandler.obtainMessage(MSG_DECODE_FAILED).sendToTarget();
                return;
            }
            Message message = resultHandler.obtainMessage(MSG_DECODE_SUCCEEDED, result);
            int thumbWidth = source.getThumbnailWidth();
            int thumbHeight = source.getThumbnailHeight();
            // The thumbnail is attached only when both sizes are positive; its ARGB ints are
            // packed row by row, so the stride equals thumbWidth.
            if (thumbWidth > 0 && thumbHeight > 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(source.renderThumbnail(),
                        0, thumbWidth, thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888));
                message.setData(bundle);
            }
            message.sendToTarget();
        }
    }
}
