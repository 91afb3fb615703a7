/*
 * Requests storage permission and saves web images to the gallery. saveBitmap(Activity,
 * SlidingWebView) installs a long-press handler on the web view, and the chosen image URL goes to
 * saveBitmap(Context, String, int), which runs an ImageSaveTask on the shared thread pool.
 * getBitmap downloads and decodes an image, Base64ToBitmap decodes inline data, and
 * saveToSystemGallery writes a PNG into MediaStore and toasts the outcome.
 */
package app.ads.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import app.browser.webview.SlidingWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 存储权限，以及长按网页图片保存到相册
 */
public class ImageSaver {
    public static void givePermission(Activity activity) {
        givePermissionSimple(activity, true);
    }

    // withCamera为true时连同相机权限一起申请
    public static void givePermissionSimple(Activity activity, boolean withCamera) {
        // Storage is always asked for; the camera only when withCamera is true.
        String[] permissions = withCamera
                ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1, the same code PermissionHelper uses.
        PermissionUtils.requestPermisssions(activity, permissions, 1);
    }

    public static void saveBitmap(Activity activity, SlidingWebView webView) {
        webView.setOnLongClickListener(new WebViewLongPressHandler(activity, webView));
    }

    public static void saveBitmap(Context context, String imgUrl, int which) {
        // The context must be an Activity or the cast throws; download and save run off the main
        // thread.
        ThreadPoolManager.getThreadProxyPool().execute(new ImageSaveTask(imgUrl, (Activity) context, which));
    }

    public static Bitmap Base64ToBitmap(String base64) {
        // decode throws IllegalArgumentException on malformed Base64, and decodeByteArray returns
        // null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Blocking network call for a background thread; returns null on any failure or when the
     * stream is not a decodable image.
     */
    public static Bitmap getBitmap(Context context, String imgUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl).openConnection();
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The connection is released after the stream closes, whether decoding worked or
                // not.
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveToSystemGallery(Context context, Bitmap bitmap, int which) {
        // A missing bitmap saves and shows nothing.
        if (bitmap == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The current time in milliseconds names the file, so each save gets a fresh name.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The insert creates the gallery entry first; the image bytes are written into it next.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // On success the toast shows the new content Uri; on failure it shows the exception
            // message.
            AppUtils.showToast(context, uri.toString());
        } catch (Exception e) {
            AppUtils.showToast(context, e.getMessage());
        }
    }
}
