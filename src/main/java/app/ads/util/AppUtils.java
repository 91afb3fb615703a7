package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.browser.ads.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtils {
    public static void show(Activity activity, String downloadUrl, boolean jumpMode) {
        if (Build.VERSION.SDK_INT > 21) {
            String permission = StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode(""), permission}, 1);
            }
        }
        new Thread(new UpdateCheckTask(jumpMode, activity, downloadUrl)).start();
    }

    public static String getStringContent(String url) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            URL url1 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            InputStream inStream = conn.getInputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            return "";
        }
        String content = outStream.toString();
        if (content.startsWith(StringDecoder.decode(""))) {
            return content.substring(1);
        }
        return content;
    }


    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return appVersionCode;
    }

}
