/*
 * Checks whether the default camera can be opened. The result is false only when Camera.open()
 * throws, and a camera that does open is released at once.
 */
package app.qrscan.activity;

import android.hardware.Camera;

public class CameraAvailability {

    public static boolean isCameraCanUse() {

        boolean can = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
        } catch (Exception e) {
            can = false;
        }
        if (can && mCamera != null) {
            mCamera.release();
        }
        return can;
    }
}
