/*
 * Process-wide camera holder: init creates the single instance, get returns it, and openDriver
 * opens the default camera, binds its preview to a surface and starts it. Frames are pulled one at
 * a time: requestPreviewFrame arms a one-shot callback, and FrameCallback posts that frame's bytes
 * with the preview size to the armed handler and then disarms it. closeDriver stops and releases
 * the camera and drops the handler.
 */
package app.qrscan.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/** Opens the back camera, runs its preview and hands single preview frames to a handler. */
public final class CameraManager {

    private static CameraManager cameraManager;

    private Camera camera;
    private Camera.Size previewSize;
    private final FrameCallback frameCallback = new FrameCallback();

    private CameraManager() {}

    /**
     * Only the first call creates the instance; later calls keep it.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    /**
     * Null until init has run.
     */
    public static CameraManager get() {
        return cameraManager;
    }

    public static Camera getCamera() {
        return cameraManager == null ? null : cameraManager.camera;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none, which becomes an IOException here.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // Read once per open and kept for FrameCallback, which reports it as each frame's width
        // and height.
        previewSize = camera.getParameters().getPreviewSize();
        camera.startPreview();
    }

    public void closeDriver() {
        if (camera != null) {
            // The one-shot callback is cleared before stopping and release so no frame is
            // delivered for a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Clearing the handler also drops a request stored while no camera was open.
        frameCallback.handler = null;
    }

    /** Sends the next preview frame to handler as (what, width, height, byte[] data); null handler stops the requests. */
    public void requestPreviewFrame(Handler handler, int what) {
        // Stored even with no camera; the callback is armed only when a camera exists, and
        // openDriver does not arm it, so a request made before opening yields no frame.
        frameCallback.handler = handler;
        frameCallback.what = what;
        if (camera != null) {
            camera.setOneShotPreviewCallback(handler == null ? null : frameCallback);
        }
    }

    /**
     * Shared one-shot callback whose handler and what are set by requestPreviewFrame and cleared
     * as each frame is taken.
     */
    private final class FrameCallback implements Camera.PreviewCallback {

        Handler handler;
        int what;

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler target = handler;
            // Cleared before posting, so each request yields at most one message; the next frame
            // needs another requestPreviewFrame call.
            handler = null;
            if (target != null && previewSize != null) {
                target.obtainMessage(what, previewSize.width, previewSize.height, data)
                        .sendToTarget();
            }
        }
    }
}
