/*
 * Runs a QR scan screen with two sources: the live camera preview and an image picked through a
 * chooser. initCamera opens the camera from onResume when the preview surface already exists, or
 * from surfaceCreated once the surface appears, and then creates the DecodeThreadHandler. onPause
 * turns the flash off, stops that handler and closes the driver. For a picked image,
 * onActivityResult stores imagePath and runs DecodeImageTask on a pool thread, which calls
 * scanningImage and posts the outcome to resultHandler; handleMsg then opens the text or shows a
 * toast before finishing. The helper listeners share flashOn and imagePath with the activity
 * through package-private fields.
 */
package app.qrscan.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.browser.R;
import app.browser.StringDecoder;
import app.browser.MainApplication;
import app.qrscan.camera.CameraManager;
import app.qrscan.decoding.DecodeThreadHandler;
import app.qrscan.decoding.BitmapLuminanceSource;
import app.qrscan.view.ViewfinderView;
import app.ads.util.FileUtils;
import app.ads.util.EventBus;
import app.ads.util.MessageHandler;
import app.ads.util.Event;
import app.ads.util.JumpHandler;
import app.ads.util.AppUtils;
import app.ads.util.ThreadPoolManager;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class QrScanActivity extends AppCompatActivity
        implements SurfaceHolder.Callback, MessageHandler {

    /**
     * Message codes that DecodeImageTask puts in Message.what and that handleMsg switches on.
     */
    public static final int MSG_DECODE_SUCCEEDED = 101;
    public static final int MSG_DECODE_FAILED = 102;

    /**
     * Matches the literal 100 that PickImageClickListener passes to startActivityForResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;
    /**
     * Volume for both channels of the beep, on MediaPlayer's scale of 0 to 1.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION_MS = 200L;

    /**
     * Created by initCamera, then quit and cleared in onPause. It stays null if the driver fails
     * to open, and getHandler passes that null on.
     */
    private DecodeThreadHandler captureHandler;
    /**
     * True while the preview surface exists, so onResume can open the camera at once instead of
     * waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Both are reset to null in each onResume and handed to the DecodeThreadHandler constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Set in onResume: the beep is on only when the ringer mode is normal, and vibration is always
     * on.
     */
    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer beepPlayer;
    private ViewfinderView viewfinderView;

    private TextView albumButton;
    private RelativeLayout cancelLayout;
    private RelativeLayout flashLayout;

    private ProgressDialog progressDialog;
    /**
     * Written on the main thread in onActivityResult before DecodeImageTask is submitted, and read
     * afterwards by that task.
     */
    String imagePath;
    /**
     * Holds the last bitmap loaded by scanningImage.
     */
    private Bitmap scanBitmap;

    private final MediaPlayer.OnCompletionListener beepCompletionListener =
            new BeepCompletionListener(this);

    /**
     * Built around the activity itself; DecodeImageTask sends its results here from the pool
     * thread.
     */
    Handler resultHandler = new JumpHandler(this);
    /**
     * Current torch state, flipped by FlashClickListener and by onPause before light() applies it.
     */
    boolean flashOn = false;

    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);
        setContentView(R.layout.activity_qr_scan);

        // Initialised here, before any of the later CameraManager.get() calls in this class.
        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_content);
        cancelLayout = findViewById(R.id.rl_left);
        flashLayout = findViewById(R.id.rl_middle);
        albumButton = findViewById(R.id.tv_right);

        cancelLayout.setOnClickListener(new FinishClickListener(this));
        flashLayout.setOnClickListener(new FlashClickListener(this));
        albumButton.setOnClickListener(new PickImageClickListener(this));

        // Stays false until surfaceCreated reports the preview surface.
        hasSurface = false;
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    int resultCode, Intent data) {

        // Cancelled picks and results for other request codes are ignored, but super is still
        // called for every result.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == REQUEST_CODE_PICK_IMAGE) {

            // Resolves the chosen content URI to a file path that scanningImage can read.
            imagePath = FileUtils.getRealPathFromUri(this, data.getData());

            // One dialog is reused across picks. It cannot be cancelled, so it stays up until
            // handleMsg dismisses it.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }

            progressDialog.setMessage(StringDecoder.decode(""));
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Decoding runs off the main thread, and its outcome comes back through resultHandler.
            ThreadPoolManager.getThreadProxyPool()
                    .execute(new DecodeImageTask(this));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the decoded QR result, or null for an empty path, an unreadable file or a failed
     * decode; callers treat null as failure.
     */
    public Result scanningImage(String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        // Tells the QR reader which character set to assume for the decoded text.
        hints.put(DecodeHintType.CHARACTER_SET,
                StringDecoder.decode(""));

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the dimensions into options.outHeight and loads no pixels.
        options.inJustDecodeBounds = true;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        // Scale the image down to roughly 200 pixels in height before decoding
        int sampleSize = (int) (options.outHeight / (float) 200);

        // For example, a 1000-pixel-high image gives 1000 / 200 = 5. An image under 200 pixels
        // high gives 0, which is raised to 1 so the image loads at full size.
        if (sampleSize <= 0) {
            sampleSize = 1;
        }

        options.inSampleSize = sampleSize;
        // This second pass loads the subsampled pixels; null means the file could not be decoded
        // as an image.
        scanBitmap = BitmapFactory.decodeFile(path, options);
        if (scanBitmap == null) {
            return null;
        }

        // Converts the bitmap to luminance values, binarizes them with HybridBinarizer and passes
        // the result to a reader that handles QR codes only.
        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();

        // Not-found, checksum and format failures are each logged and all end in the null return
        // below.
        try {
            return reader.decode(bitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onResume() {

        super.onResume();
        SurfaceView scannerView = findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = scannerView.getHolder();

        // If the surface survived the pause, the camera opens now; otherwise the activity
        // registers for the callback and surfaceCreated opens the camera.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // A newly created DecodeThreadHandler receives these null formats and this null character
        // set.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;

        AudioManager audioService = (AudioManager)
                getSystemService(StringDecoder.decode(""));

        // Silent and vibrate ringer modes both turn the beep off.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }

        // Creates the player only when the beep is wanted and no player exists yet.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Turns the torch off through light() while the camera is still open, because closeDriver
        // runs afterwards.
        if (flashOn) {
            flashOn = !flashOn;
            light();
        }

        if (captureHandler != null) {
            // Stops decoding before the camera closes. Clearing the field lets the next initCamera
            // create a new handler.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Releases the beep player once the activity is being destroyed.
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Beeps and vibrates, then sends non-empty text as an Event under
     * MainApplication.downloadRequestCode, shows a toast for empty text, and finishes in either
     * case.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {

        playBeepSoundAndVibrate();
        String result = rawResult.getText();

        if (TextUtils.isEmpty(result)) {
            Toast.makeText(QrScanActivity.this,
                    StringDecoder.decode(""), Toast.LENGTH_SHORT)
                    .show();
        } else {

            Event<String> event = new Event<>(MainApplication
                    .downloadRequestCode);

            event.setData(result);
            EventBus.sendEvent(event);
        }

        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {

        // If the driver cannot be opened, the user sees a toast and no decode handler is created.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, getString(R.string.edfbifaeead), Toast.LENGTH_SHORT).show();
            return;
        }

        // The handler is created once and kept until onPause clears it.
        if (captureHandler == null) {
            captureHandler = new DecodeThreadHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first surface creation after hasSurface was cleared.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for surfaceCreated before opening the camera.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * May return null before the camera opens or after onPause.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {

        if (playBeep && beepPlayer == null) {

            // While this screen is shown, the volume keys adjust the music stream that the beep
            // plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);

            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());

                // The descriptor is closed once the data source has been set.
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                // The player is prepared synchronously, so playBeepSoundAndVibrate can call
                // start() directly.
                beepPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves the player null, so no beep is attempted later.
                beepPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {

        if (playBeep && beepPlayer != null) {
            // BeepCompletionListener rewinds the player after each play, so each decode beeps from
            // the start.
            beepPlayer.start();
        }

        if (vibrate) {
            Vibrator vibrator = (Vibrator)
                    getSystemService(StringDecoder.decode(""));
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }

    /**
     * Applies flashOn both to the flash button image and to the flash mode of the camera that
     * CameraManager holds.
     */
    final void light() {

        Camera camera = CameraManager.getCamera();

        if (flashOn) {

            flashLayout.setBackground(getResources()
                    .getDrawable(R.drawable.flash_on));

            Camera.Parameters parameter = camera.getParameters();
            parameter.setFlashMode(StringDecoder.decode(""));
            camera.setParameters(parameter);

        } else {

            flashLayout.setBackground(getResources().
                    getDrawable(R.drawable.flash_off));

            Camera.Parameters parameter = camera.getParameters();
            parameter.setFlashMode("off");
            camera.setParameters(parameter);
        }
    }

    /**
     * Reacts to the two codes DecodeImageTask sends; any other what value falls through the switch
     * and does nothing.
     */
    @Override
    public void handleMsg(Message msg) {

        // Decoded once up front because both branches can show it in a toast.
        String failureText = StringDecoder.decode("");

        switch (msg.what) {

            case MSG_DECODE_SUCCEEDED:

                String rawResult = (String) msg.obj;

                // Empty decoded text shows the failure toast; any other text is handed to
                // AppUtils.openUrl.
                if (TextUtils.isEmpty(rawResult)) {
                    Toast.makeText(QrScanActivity.this, failureText,
                            Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.openUrl(QrScanActivity.this, rawResult);
                }

                // Both branches end the activity and take down the progress dialog that
                // onActivityResult showed.
                finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
            case MSG_DECODE_FAILED:
                Toast.makeText(QrScanActivity.this, failureText,
                        Toast.LENGTH_SHORT).show();
                finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
        }
    }
}
