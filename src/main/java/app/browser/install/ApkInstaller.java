/*
 * Holds shared keys and flags for web page settings and launches the system installer for a
 * downloaded APK through a FileProvider content URI.
 */
package app.browser.install;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 安装下载好的APK，以及网页设置的键
 */
public class ApkInstaller {
    public static final String textSizeKey = "text_size";
    public static final String noPictureKey = "no_picture";
    // 0 总是加载图片，1 仅WIFI下加载
    public static int imageLoadMode = 0;
    public static boolean debuggable = false;

    public static void installApk(Activity activity, File file) {
        // Names not ending in .apk, in any letter case, are skipped silently.
        if (!file.getName().toLowerCase().endsWith(".apk")) {
            return;
        }
        // The authority is the package name, so a provider with that authority must exist and the
        // file must lie under a path it exposes, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK lets it start as its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
