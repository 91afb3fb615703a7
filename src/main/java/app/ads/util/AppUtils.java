/*
 * Static helpers shared across the app, with most state kept in public static fields. initApp
 * stores the context, measures the screen, calls ConfigStore.GetAllConfig, starts the QbSdk
 * environment and, when the ad flag is set, initializes AdManager and TTAdSdk. getLocalName turns
 * a URL into a short local file name: it first looks up names recorded by putEndLocalName, and
 * otherwise cuts the URL at a known extension. permissionSuccessByExternalStorage sets SDCardDir
 * and then copies it into CurrentAppPath, so both paths keep their defaults until it runs. The
 * remaining methods cover toasts, activity launching, manifest metadata, hashing, fetching HTTP
 * text and view sizing, and they work independently of each other.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import app.browser.BuildFlags;
import app.browser.MainActivity;
import app.browser.MainApplication;
import app.browser.R;
import app.browser.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AppUtils {
    /**
     * Starts empty; setDecorPath fills it from SDCardDir and makes sure it ends with a slash.
     */
    public static String CurrentAppPath = "";
    /**
     * Set by initScreen from StatusBarUtils.getStatusHeight; it stays 0 until initApp has run.
     */
    public static int sStatusBarHight;
    /**
     * screenWidth and screenHeight are read once in initScreen and are not updated on rotation;
     * SplashAdView passes them as the accepted splash image size.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Holds "/" until UpdateExternCard replaces it; because that method checks for "/", the
     * replacement happens at most once.
     */
    public static String SDCardDir = "/";

    /**
     * Set by initApp and returned by getInstance; it is null before initApp runs.
     */
    private static Context instance; //上下文
    public static boolean isSurportMSC = true;
    /**
     * getLocalName checks these in array order against the lower-cased URL and uses the first
     * entry found, so order matters when one entry is contained in another.
     */
    public static String image_end_files[] = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")};
    /**
     * Checked only when neither the flv marker nor any image entry matched; the same first-match
     * rule applies.
     */
    public static String vedio_end_files[] = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    /**
     * 通过url获取文件名
     */
    public static String getLocalName(String url) {
        String returnName = "";
        // The flv marker is tried before any image or video entry, so a URL containing it never
        // reaches the other loops.
        String flv_end = StringDecoder.decode("");
        try {

            {
                // A name recorded by putEndLocalName for this exact URL overrides anything derived
                // below; the map stays null until the first put.
                if (urlFileNameMap != null && urlFileNameMap.containsKey(url))
                    return urlFileNameMap.get(url);
            }

            // The default name is the last path segment, including its leading slash. A URL with
            // no slash makes lastIndexOf return -1, substring throws, and the catch falls back to
            // the whole URL.
            String realName = url.substring(url.lastIndexOf("/"));
            // A hash of the URL bytes, used as the name when the segment holds query characters.
            String md5 = HashUtils.getMessageDigest(url.getBytes());
            boolean isFlv = false;
            if (url.toLowerCase().contains(flv_end)) {
                String test2 = url.toLowerCase();
                String flvName = test2.substring(0, test2.indexOf(flv_end)) + flv_end;
                realName = flvName.substring(flvName.lastIndexOf("/"));
                // A segment such as /get?id=3E contains '=' or '&', so it is not a real file name;
                // the hash plus the marker is used instead.
                if (realName.contains("=") || realName.contains("&"))
                    realName = md5 + flv_end;
                isFlv = true;
            }
            boolean isImg = false;
            if (!isFlv) {
                // Uses the same cut-at-first-match rule for image entries; break keeps only the
                // earliest array entry that appears in the URL.
                for (int i = 0; i < image_end_files.length; i++) {
                    String test = url.toLowerCase();
                    if (test.contains(image_end_files[i])) {
                        isImg = true;
                        String imgName = test.substring(0, test.indexOf(image_end_files[i]))
                                + image_end_files[i];
                        realName = imgName.substring(imgName.lastIndexOf("/"));
                        if (realName.contains("=") || realName.contains("&"))
                            realName = md5 + image_end_files[i];
                        break;
                    }
                }
            }
            if (!isFlv && !isImg) {
                for (int i = 0; i < vedio_end_files.length; i++) {
                    String test = url.toLowerCase();
                    if (test.contains(vedio_end_files[i])) {
                        String videoName = test.substring(0, test.indexOf(vedio_end_files[i]))
                                + vedio_end_files[i];
                        realName = videoName.substring(videoName.lastIndexOf("/"));
                        if (realName.contains("=") || realName.contains("&"))
                            realName = md5 + vedio_end_files[i];
                        break;
                    }
                }
            }
            // Names over 30 characters keep only their last 30, so the extension survives and the
            // leading part, usually including the slash, is dropped.
            if (realName.length() > 30)
                realName = realName.substring(realName.length() - 30, realName.length());
            // Removes the leading slash that comes from lastIndexOf when truncation has not
            // already cut it.
            realName = realName.replace("/", "");
            return realName;
        } catch (Exception e) {

        }
        // Any exception, such as a URL without a slash or a null URL, makes the URL itself the
        // result.
        returnName = url;

        return returnName;
    }

    private static Map<String, String> urlFileNameMap;// 存放原始文件名的urlmap

    /**
     * Records the name that getLocalName returns for a URL. The first name stored for a URL is
     * kept, and later calls for the same URL are ignored.
     */
    public static void putEndLocalName(String url, String localName) {
        if (urlFileNameMap == null) {
            urlFileNameMap = new HashMap<>();
        }
        if (urlFileNameMap.containsKey(url)) return;
        // A value containing '=' is read like a header field such as filename="a.mp4": the text
        // between the first and second '=' is taken, with quotes and ']' removed. A value ending
        // in '=' splits into a single part, so nothing is stored.
        if (localName != null && localName.contains("=")) {
            String[] nameData = localName.split("=");
            if (nameData != null && nameData.length >= 2) {
                String name = nameData[1].replace("\"", "").replace("]", "");
                urlFileNameMap.put(url, name);
            }
        } else {
            // A value without '=' is stored unchanged, even if it is null; getLocalName then
            // returns null for that URL.
            urlFileNameMap.put(url, localName);
        }
    }

    /**
     * Works only when the context is a MainActivity; any other context throws ClassCastException.
     */
    public static void startDownload(String url, Context context) {
        ((MainActivity) context).down(url);

    }

    /**
     * Does nothing when the view is null or has no layout params yet. Setting the params again is
     * what makes the new size take effect.
     */
    public static void setLayoutParams(View view, int layoutWidth, int layoutHeight) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = layoutHeight;
        params.width = layoutWidth;
        view.setLayoutParams(params);
    }

    protected static void UpdateExternCard(Context context) {

        // Runs only while SDCardDir is still "/" and externalMemoryAvailable is true. The new
        // value is the storage root, a dot and the package name, for example
        // /storage/emulated/0/.com.example.app/ for package com.example.app.
        if (SDCardDir.equals("/") && StorageUtils.externalMemoryAvailable()) {
            String packname = context.getPackageName();
            SDCardDir = GetFilePath(Environment.getExternalStorageDirectory()) + "." + packname + "/";
        }
    }

    /**
     * Returns the path with a trailing slash appended if it does not already end in one.
     */
    private static String GetFilePath(File externalDir) {
        String path = externalDir.getPath();
        if (!path.endsWith("/"))
            path += "/";
        return path;
    }

    /**
     * Copies SDCardDir into CurrentAppPath and adds a trailing slash if needed. Nothing changes
     * when the context or the external storage directory is null.
     */
    public static void setDecorPath(Context context, boolean newInstance) {

        if (Environment.getExternalStorageDirectory() == null || context == null) {
            return;
        }
        CurrentAppPath = SDCardDir;
        // SDCardDir is a public field, so it can be set to null from outside this class.
        if (CurrentAppPath == null) {
            return;
        }
        if (!CurrentAppPath.endsWith("/")) {
            CurrentAppPath += "/";
        }
    }

    /**
     * The order matters: setDecorPath copies whatever SDCardDir holds, so it must run after
     * UpdateExternCard has had a chance to set it.
     */
    public static void permissionSuccessByExternalStorage(final Context context) {
        UpdateExternCard(context);
        setDecorPath(context, true);
    }

    /**
     * 初始化屏幕的宽度高度等
     *
     * @param context
     */
    private static void initScreen(Context context) {
        String service = StringDecoder.decode("");
        // Width and height come from the default display in its orientation at call time, so they
        // reflect the orientation at initApp.
        screenWidth = ((WindowManager) context.getSystemService(service))
                .getDefaultDisplay().getWidth();
        screenHeight = ((WindowManager) context.getSystemService(service))
                .getDefaultDisplay().getHeight();
        sStatusBarHight = StatusBarUtils.getStatusHeight(context);
    }

    /**
     * From an Activity, the toast is posted through runOnUiThread, so this can be called from
     * worker threads. For other contexts it is shown directly, and the calling thread needs a
     * Looper.
     */
    public static void showToast(Context context, String text) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ToastRunnable(context, text));
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static Context getInstance() {
        return instance;
    }

    /**
     * 初始化屏幕信息等方法
     *
     * @param context
     */
    public static void initApp(Context context) {
        // The context is stored first because initScreen and every later step read it.
        instance = context;
        initScreen(instance);

        ConfigStore.GetAllConfig(context);
        // 预加载x5内核
        QbSdk.initX5Environment(instance, new X5InitCallback());
        // AdManager and TTAdSdk are initialized only when the ad flag is set, and both receive the
        // same context.
        if (BuildFlags.replaceflag_IS_SHOW_AD) {
            AdManager.init(context);
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    //穿山甲广告平台申请的appId
                    .appId(BuildFlags.replaceflag_CSJ_APP_KEY)
                    //是否使用TextureView控件播放视频
                    .useTextureView(false)
                    .appName(context.getString(R.string.app_name))
                    .titleBarTheme(1)
                    //允许发送通知
                    .allowShowNotify(true)
                    //是否在锁屏场景支持展示广告落地页
                    .allowShowPageWhenScreenLock(true)
                    //允许直接下载的网络状态集合
                    .directDownloadNetworkType(new int[]{4})
                    .supportMultiProcess(true)
                    .build(), null);
        }


    }

    /**
     * 得到应用的metaData值
     *
     * @return String
     */
    public static String getMetaData(Context activity, String key) {
        // Returns "" when the key is absent, when the package lookup fails, or when the app has no
        // metadata bundle; the null bundle throws and the catch handles it.
        try {
            ApplicationInfo appi = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
            return appi.metaData.getString(key, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * MD5
     *
     * @param str
     * @return
     */
    public static String md5(String str) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("");
            byte[] bytes = md5.digest(str.getBytes());
            String result = "";
            // Each byte is masked to 0..255 and written as two hex digits, with a 0 added before
            // single digits. For example, -1 becomes ff and 10 becomes 0a; the whole string is
            // upper-cased at the end.
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 释放View背景图片的资源
     *
     * @param v
     */
    public static void releaseImageViewResouce(View v) {
        // Only a BitmapDrawable background is recycled. The view still holds that drawable, so it
        // must not be drawn again afterwards. The isRecycled check makes repeated calls harmless.
        if (v == null)
            return;
        Drawable drawable = v.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Always launches with isfinish set to true, which clears the current task.
     */
    public static void goActivity(Activity context, Class<?> activity) {
        goActivity(context, activity, true);
    }

    /**
     * With isfinish, NEW_TASK together with CLEAR_TASK makes the target the only activity in a
     * fresh task. Without it, a non-Activity context fails to start the activity, and that
     * exception is only printed.
     */
    public static void goActivity(Context context, Class<?> activity,
                                  boolean isfinish) {
        if (context == null)
            return;
        try {
            Intent intent = new Intent(context, activity);
            if (isfinish)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts nothing itself; it sends the URL as event data through EventBus, tagged with
     * MainApplication.downloadRequestCode.
     */
    public static void openUrl(Context context, String url){
        Event<String> event = new Event<>(MainApplication.downloadRequestCode);
        event.setData(url);
        EventBus.sendEvent(event);
    }

    public static void show(Activity activity, String downloadUrl, boolean jumpMode) {
        // On SDK levels above 21, it requests two permissions with request code 1 when the first
        // is not granted. The request is asynchronous, so the update task below starts immediately
        // without waiting for the answer.
        if (Build.VERSION.SDK_INT > 21) {
            String permission = StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode(""), permission}, 1);
            }
        }
        new Thread(new UpdateCheckTask(jumpMode, activity, downloadUrl)).start();
    }

    /**
     * Reads the whole response body into memory in 1 KB chunks. Any failure, including an error
     * status that makes getInputStream throw, returns "". The finally block disconnects the
     * connection on every path.
     */
    public static String getStringContent(String url) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        HttpURLConnection conn = null;
        try {
            URL url1 = new URL(url);
            conn = (HttpURLConnection) url1.openConnection();
            InputStream inStream = conn.getInputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inStream.close();
        } catch (Exception e) {
            return "";
        } finally {
            if (conn != null) conn.disconnect();
        }
        String content = outStream.toString();
        // When the body starts with the marker string, exactly one leading character is removed.
        if (content.startsWith(StringDecoder.decode(""))) {
            return content.substring(1);
        }
        return content;
    }


    /**
     * Returns 0 if the package lookup fails; the int versionCode is widened to long.
     */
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
