/*
 * Converts an Android Bitmap into the grayscale bytes ZXing reads: the constructor turns each
 * pixel into one luminance byte, kept row-major, and getRow and getMatrix both read from that one
 * array.
 */
package app.qrscan.decoding;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/** ZXing luminance source built from the pixels of a Bitmap. */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            // Green counts twice and alpha is dropped, e.g. pure red gives (255 + 0 + 0) / 4 = 63.
            luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y starts at offset y * width.
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Hands out the internal array itself.
        return luminances;
    }
}
