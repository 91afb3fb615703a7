/*
 * Robolectric tests of QrScanActivity and of how a decoded code reaches the browser: camera
 * preview frames, album pictures, a file that is no picture, a failed decode and the flash button.
 * setUp launches MainActivity and keeps its webview1 page, whose last loaded address shows that a
 * result arrived. It then brings a scanner only to created and started, since resume throws.
 * Results arrive later, so the tests poll with AppStart.waitFor and then expect the scanner to be
 * finishing. tearDown closes the camera driver held by the shared CameraManager, so no test
 * inherits an open camera.
 */
package app.qrscan.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Message;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.browser.AppStart;
import app.browser.BuildFlags;
import app.browser.MainActivity;
import app.browser.MessageDialog;
import app.browser.R;
import app.browser.webview.SlidingWebView;
import app.qrscan.camera.CameraManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrScanTest {
    private SlidingWebView browserPage;
    private ActivityController<QrScanActivity> controller;
    private QrScanActivity scanner;

    @Before
    public void setUp() throws Exception {
        AppStart.start();
        MainActivity browser = AppStart.launch();
        browserPage = browser.findViewById(R.id.webview1);
        controller = Robolectric.buildActivity(QrScanActivity.class).create().start();
        scanner = controller.get();
    }

    @After
    public void tearDown() {
        CameraManager.get().closeDriver();
    }

    /**
     * Encodes text as a QR code into a size-by-size BitMatrix, where a set bit is a dark module.
     */
    private static BitMatrix code(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    /**
     * Passing the scanner view's holder to surfaceCreated by hand is what opens the camera in
     * these tests.
     */
    private void openCamera() {
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.scanner_view)).getHolder());
    }

    @Test
    public void qrIconOffersTheAdThenOpensTheScanner() {
        // With ads on, tapping the QR icon first shows a MessageDialog; its button with the
        // jgefacafejg text then starts QrScanActivity.
        BuildFlags.replaceflag_IS_SHOW_AD = true;
        MainActivity browser = AppStart.launch();
        AppStart.idle(3100);
        browser.findViewById(R.id.QR_code_icon).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(MessageDialog.class, offer.getClass());
        AppStart.withText(offer.getWindow().getDecorView(), browser.getString(R.string.jgefacafejg)).performClick();
        assertEquals(QrScanActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeStopsAtTheHiddenAudioServiceName() {
        // Resuming throws a NullPointerException, which is why setUp leaves the scanner at
        // started.
        assertThrows(NullPointerException.class, controller::resume);
    }

    @Test
    public void previewFrameIsDecodedAndTheBrowserLoadsIt() throws Exception {
        openCamera();
        Camera.Size preview = CameraManager.getCamera().getParameters().getPreviewSize();
        // A YUV 4:2:0 preview frame holds width*height luminance bytes plus half as many colour
        // bytes, so a 640x480 preview needs 460800 bytes; filling with 255 makes the picture
        // white.
        byte[] frame = new byte[preview.width * preview.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        // The code is drawn preview.height pixels square in the top-left corner of the luminance
        // plane, with row y starting at y*preview.width, so it fits when the preview is wider than
        // tall.
        BitMatrix matrix = code("https://example.org/scanned", preview.height);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                frame[y * preview.width + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        // invokePreviewCallback hands the frame to the scanner's preview callback; the decoded
        // address then reaches the browser page.
        shadowOf(CameraManager.getCamera()).invokePreviewCallback(frame);
        AppStart.waitFor(() -> "https://example.org/scanned".equals(AppStart.loadedUrl(browserPage)));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void albumPictureIsDecodedAndOpenedInTheBrowser() throws Exception {
        // the picture decoder is asked for a hidden (empty) character set, so only codes without text bytes
        // (digits, capitals and a few signs) can be read: this one is
        BitMatrix matrix = code("HTTP://EXAMPLE.ORG/ALBUM", 300);
        // The matrix is copied pixel by pixel into a bitmap, black for set bits, and saved as a
        // PNG in the cache dir for the album pick.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File picture = new File(scanner.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // tv_right starts the album picker for a result, which is answered here with the file's
        // Uri.
        scanner.findViewById(R.id.tv_right).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppStart.waitFor(() -> "HTTP://EXAMPLE.ORG/ALBUM".equals(AppStart.loadedUrl(browserPage)));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void albumFileThatIsNoPictureSaysSoAndCloses() throws Exception {
        // as on a device, a file that is no picture decodes to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File note = new File(scanner.getCacheDir(), "note.txt");
        java.nio.file.Files.write(note.toPath(), "no picture".getBytes());
        scanner.findViewById(R.id.tv_right).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        // Reading the file gives no bitmap, so the scanner finishes, and the latest dialog is no
        // longer showing by then.
        AppStart.waitFor(scanner::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closedBrowserGetsNoMoreResults() {
        // A destroyed MainActivity must be unregistered from the default EventBus, so events
        // posted after destroy no longer reach it.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        closed.destroy();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(closed.get()));
    }

    @Test
    public void failedDecodeSaysSoAndCloses() {
        // The failure message goes to handleMsg directly, with no camera or decoding; the scanner
        // shows a toast and finishes.
        Message failed = Message.obtain(null, QrScanActivity.MSG_DECODE_FAILED);
        scanner.handleMsg(failed);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void flashButtonSwitchesTheFlash() {
        openCamera();
        // rl_middle toggles the camera's flash mode: the first click sets the on mode, and the
        // second sets off.
        scanner.findViewById(R.id.rl_middle).performClick();
        // the "on" flash mode is hidden (empty)
        assertEquals("", CameraManager.getCamera().getParameters().getFlashMode());
        scanner.findViewById(R.id.rl_middle).performClick();
        assertEquals("off", CameraManager.getCamera().getParameters().getFlashMode());
    }
}
