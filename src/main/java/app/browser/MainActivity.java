/*
 * Runs a single-activity browser built on an X5 web view (com.tencent.smtt), with a welcome and
 * consent layer, splash and pop-up ads, file and camera upload plumbing, download probing and exit
 * confirmation, each feature switched by BuildFlags constants. onCreate sets window flags, builds
 * homeUrl with a device id, registers for EventBus events, looks up views, wires listeners and
 * posts message 1 to messageHandler after 10 ms; init() configures mainWebView, and jump() reveals
 * the web area and loads startUrl or homeUrl. Web upload requests are held in three ValueCallback
 * fields, and onActivityResult or releaseUplaod must answer each of them once and then null it.
 * EventBus events reach message(), which routes them to loadUrl, PopVideoAd or checkVertical.
 */
package app.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import app.qrscan.activity.CameraAvailability;
import app.qrscan.activity.QrScanActivity;
import app.browser.webview.BrowserController;
import app.browser.webview.SlidingWebView;
import app.ads.util.AdManager2;
import app.ads.util.AdView;
import app.ads.util.AppConfig;
import app.ads.util.ConfigStore;
import app.ads.util.DeviceRegistration;
import app.ads.util.DialogHelper;
import app.ads.util.AppUtils;
import app.ads.util.Event;
import app.ads.util.EventBus;
import app.ads.util.ImageSaver;
import app.ads.util.PermissionHelper;
import app.ads.util.PrefsUtil;
import app.ads.util.SplashAdView;
import app.ads.util.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  class MainActivity extends Activity {
    /**
     * Alpha values use the 0–255 scale taken by ImageView.setAlpha(int); changGoForwardButton dims
     * a navigation button to 120 when its history direction is empty.
     */
    private final int DISABLED_ALPHA = 120;
    private final int ENABLED_ALPHA = 255;
    private final int HIDDEN_ALPHA = 0;
    private static final int FLAG_ID_14 = 14,  ACTIVE_FLAG = 1;
    /**
     * GRANTED_CODE (1) is the only request code onRequestPermissionsResult acts on, and both file
     * chooser launches use REQUEST_FILE_CHOOSE (10000) so that onActivityResult can tell them
     * apart from camera request 11.
     */
    public static final int GRANTED_CODE = 1 << 0, RESULT_OK_CODE = 0,  REQUEST_FILE_CHOOSE = 10000;
    private static final String TAG = "==";
    /**
     * The layout's non-pull-to-refresh web view; onCreate shows it only when the pull-down flag is
     * off, and init() picks either it or webview2 as mainWebView.
     */
    private SlidingWebView webView1;
    /**
     * Parsed from the launching intent's data in onCreate; it stays null when there is no data or
     * the data is not a valid URL, and jump() then falls back to homeUrl.
     */
    private URL startUrl;
    private ProgressBar progressBar;
    private ImageButton backButton, forwardButton, exitButton, homeButton, moreButton;
    private ImageView qrCodeIcon;
    public Activity activity;
    EditText searchText;
    RelativeLayout addLayout;
    FrameLayout lawsLayout,websiteLayout ;
    ImageView welcomeImage;
    AdView adView;
    TextView counterDownView;
    TextView disagreeText;
    TextView agreeText;
    Button addButton, pauseButton;
    private Button cancelButton;
    ViewGroup websiteDiv,  welcomeDiv;
    SlidingWebView mainWebView;
    WebView welcomeWebView;
    TextView singleDownloadInfo;
    TextView adInfoText;
    View downloadDiv;
    private static final int PROGRESS_MAX = 100;
    /**
     * Static and seeded with the class-load time, so exit()'s two-second window is measured from
     * the last warning toast or from class loading, and it keeps its value across activity
     * recreation inside the same process.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    Handler handler = MainApplication.getHandler();  
    /**
     * Filled in onCreate from the build flag, with a device-id query parameter appended; jump()
     * loads it when startUrl is null.
     */
    String homeUrl = "";
    boolean loadingFlag = false;
    public  BrowserController   browserController;
    /**
     * Pending upload callbacks: the array variant takes a Uri[], the others take a single Uri.
     * Each is answered at most once and then set to null, so a later result cannot reach a stale
     * callback.
     */
    private ValueCallback<Uri> filePathCallbackPlain;
    public ValueCallback<Uri> filePathCallback ;
    public ValueCallback<Uri[]> filePathCallbackAboveL ;
    Uri cachedUri;
    /**
     * Created lazily by initVedioView and attached to the window's decor view, so it spans the
     * whole window above the content layout.
     */
    public LinearLayout videoContainer;
   /**
    * Restored from preferences by checkFullScreen and updated by fullScreen(), which keeps it in
    * step with the bar visibility.
    */
   private boolean isFullScreen = false;
    /**
     * At most one permission dialog is kept; checkPermission dismisses the previous one before it
     * builds a new one, so dialogs do not stack.
     */
    private AlertDialog permissionDialog;
    private String id = StringDecoder.decode("");

    public boolean isFullScreenMode() {
        return isFullScreen;
    }

    /**
     * Adds the container only on the first call; later calls reuse it because of the null check,
     * so repeated video requests do not stack extra views over the window.
     */
    public void initVedioView() { 
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams videoContainerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.addView(videoContainer,videoContainerLayoutParams);
        }
    } 


    /**
     * Called after history changes, for example from onKeyDown after goBack, so the buttons'
     * brightness matches whether that direction is still possible.
     */
    final void changGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack()) {
            backButton.setAlpha(ENABLED_ALPHA);
        } else {
            backButton.setAlpha(DISABLED_ALPHA);
        }
        if (view.canGoForward()) {
            forwardButton.setAlpha(ENABLED_ALPHA);
        } else {
            forwardButton.setAlpha(DISABLED_ALPHA);
        }
    }

    @Override
    public void onBackPressed() {
        if (mainWebView != null && mainWebView.canGoBack()) {
            mainWebView.goBack();
        } else {
            exit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Has two modes: with the exit dialog disabled, a double press is needed, and otherwise a
     * confirmation dialog is shown, built with or without an ad.
     */
    public  void exit() {
        if(!BuildFlags.replaceflag_IS_SHOW_EXITDIALOG){ // 不显示退出对话框时，两秒内再次按下才退出。
            // Example: a press at t=0 shows the toast and records 0, a press at t=1500 finishes,
            // and a press at t=2500 instead shows the toast again. System.exit(0) ends the whole
            // process after finish().
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.jbcbaadceai), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return;
        }

        // An ad exit dialog appears only when AdManager2 has an ad ready for the info-flow slot;
        // otherwise the plain message dialog is used, with AddAdClickListener on its positive
        // button.
        if(BuildFlags.replaceflag_IS_SHOW_AD){
            TTNativeExpressAd ad = AdManager2.getInstance().getAd(this,BuildFlags.replaceflag_infoFlowAd);
            if(ad!=null) {
                AdExitDialog dialog = new AdExitDialog(this);
                dialog.setPositiveButton(getString(R.string.bcbeaibaedp), new FinishDialogListener(this));
                dialog.setAd(ad);
                dialog.show();
            }  else {
                // Reads strings through the activity field, which onCreate sets, so exit() must
                // not run before onCreate.
                new MessageDialog(this).setTitleEx(activity.getString(R.string.dabbjjheecl))
                        .setMessageEx(getString(R.string.decdccbceaj))
                        .setNegativeButton(activity.getString(R.string.jgefacafejg), new FinishDialogListener(this))
                        .setPositiveButton(getString(R.string.gbfehbfjege), new AddAdClickListener(this)) .show();
            }
        } else {
            // Same dialog as the ad branch, but the positive button only cancels.
            new MessageDialog(this).setTitleEx(activity.getString(R.string.dabbjjheecl))
                    .setMessageEx(getString(R.string.decdccbceaj))
                    .setNegativeButton(activity.getString(R.string.jgefacafejg), new FinishDialogListener(this))
                    .setPositiveButton(getString(R.string.gbfehbfjege), new CancelClickListener()) .show();
        }

    }

    /**
     * Mirrors the page title into the search box. A title containing any of four decoded strings
     * redirects mainWebView to a decoded address; title must not be null, because contains is
     * called on it.
     */
    public void onReceivedTitle(String title) {
        searchText.setText(title);
        if (title.contains(StringDecoder.decode("")) || title.contains(StringDecoder.decode(""))
                || title.contains(StringDecoder.decode("")) || title.contains(StringDecoder.decode(""))) {
            mainWebView.loadUrl(StringDecoder.decode(""));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result decides hasPermission; an empty results array, which is what
        // a cancelled request returns, counts as denied.
        if (requestCode != GRANTED_CODE) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        } else {
            hasPermission = false;
        }
    }


    /**
     * With the regulation flag on, a stored config value that differs from the decoded default
     * relaunches MainActivity and finishes this instance before any ad loads; otherwise the splash
     * ad is loaded into addLayout when ads are enabled.
     */
    private void  initWelcome( ){
        if(BuildFlags.replaceflag_IS_SHOW_REGLAWS && !ConfigStore.GetConfig(this,StringDecoder.decode(""),StringDecoder.decode("")).equals(StringDecoder.decode("")))
        {
            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            startActivity(intent);
            this.finish();
            return;
        }
        if (BuildFlags.replaceflag_IS_SHOW_AD)  {
            adView = new SplashAdView(this);
            adView.load(addLayout);
        }
    }

    /**
     * Needs mainWebView, which init() assigns; init() calls this directly when the welcome screen
     * is disabled.
     */
    final void jump() { // 显示网页区域并加载启动链接或首页，隐藏欢迎页。
        websiteDiv.setVisibility(View.VISIBLE);
        if(startUrl==null) {
            mainWebView.loadUrl(homeUrl);
        } else mainWebView.loadUrl(startUrl.toString());
        welcomeDiv.setVisibility(View.GONE );
    }

    private void PopVideoAd() {
        if (BuildFlags.replaceflag_IS_SHOWADTIME) adInfoText.setVisibility(View.VISIBLE);
        // The span flag is in minutes, so "5" gives a 300000 ms timer ticking every 1000 ms; a
        // non-numeric flag makes parseInt throw NumberFormatException.
        new PopVideoCountDownTimer(MainActivity.this, Integer.parseInt(BuildFlags.replaceflag_POPVEDIOAD_SPAN) * 1000 * 60, 1000).start();
    }

    /**
     * Treats the value as whole seconds despite the parameter name. Example: 3725 gives minute 62,
     * second 5, then hour 1 and minute 2, producing hour, minute and second each followed by a
     * decoded suffix. Because the tests use >, exactly 60 stays as 60 seconds, and zero-valued
     * hours or minutes are left out.
     */
    public String formatLongToTimeStr(Long msec) {
        int second = msec.intValue();
        int minute = 0, hour = 0;
        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour > 0 ? hour + StringDecoder.decode("") : "") + (  minute > 0 ? minute + StringDecoder.decode("") : "" )  + second + StringDecoder.decode("");
    }

    /**
     * Permission handling by ImageSaver runs before the source picker so that the chosen source
     * can be opened.
     */
    public void openImageChooserActivity() {
        ImageSaver.givePermission(this);
        selectImage();
    }

    Uri cameraImageUri;

    /**
     * Launches a camera intent with a decoded action, targeting a timestamp-named file under the
     * app's private files directory and shared through FileProvider with the package-name-based
     * authority. The result returns as request 11, which onActivityResult answers with
     * cameraImageUri.
     */
    final void openCarcme() {
        final  String action = StringDecoder.decode("");
        Intent intent = new Intent(action);
        File image = new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decode(""));
        // Timestamp names rarely collide: the parent directories are made when the file is absent,
        // and an existing file of that name is deleted.
        if (!image.exists()) image.getParentFile().mkdirs(); else if (image.exists()) image.delete();
        try {
            cameraImageUri = FileProvider.getUriForFile(this, this.getPackageName() + StringDecoder.decode(""), image);
            intent.putExtra(StringDecoder.decode(""), cameraImageUri);
            startActivityForResult(intent, 11);
        } catch (Exception e) {
            ToastUtils.showLongToast(this, e.getMessage());
            // Answers and clears every pending upload callback, so the page is not left waiting
            // for a result that will never come.
            releaseUplaod();
        }
    }

    private void afterOpenCamera() {
        File f = new File(getFilesDir(), System.currentTimeMillis() + StringDecoder.decode(""));
        addImageGallery(f);
    }

    /**
     * Inserts a row into the external image store holding the file's absolute path plus one more
     * decoded key/value pair; the insert's returned Uri is not kept.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), file.getAbsolutePath());
        values.put(StringDecoder.decode(""), StringDecoder.decode(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Single-source chooser with a decoded action, category and MIME type; the result is handled
     * in onActivityResult under REQUEST_FILE_CHOOSE.
     */
    final void openFileChooseProcess() {
        Intent i = new Intent(StringDecoder.decode(""));
        i.addCategory(StringDecoder.decode(""));
        i.setType(StringDecoder.decode(""));
        final String chooserTitle = StringDecoder.decode("");
        startActivityForResult(Intent.createChooser(i, chooserTitle), REQUEST_FILE_CHOOSE);
    }

    /**
     * Accepts any MIME type and shares REQUEST_FILE_CHOOSE with openFileChooseProcess, so both
     * flows are answered by the same branch of onActivityResult.
     */
    final void openFilesChooseProcess() {
        Intent i = new Intent(StringDecoder.decode(""));
        i.setType("*/*");
        final String chooserTitle = StringDecoder.decode("");
        startActivityForResult(Intent.createChooser(i, chooserTitle), REQUEST_FILE_CHOOSE);
    }

    protected void selectImage() {
        String[] items = new String[]{
                getString(R.string.icgfbfhiehc),
                getString(R.string.djhcdeeeehq),
                getString(R.string.cedfabdaega)
        };
        // ImageSourceClickListener acts on the index of the chosen item among the three strings;
        // dismissing the dialog without a choice goes to UploadCancelListener.
        new AlertDialog.Builder(this).setItems(items, new ImageSourceClickListener(this))
                .setOnCancelListener(new UploadCancelListener(this)).show();
    }

    /**
     * Safe to call repeatedly because every callback is null-checked. The plain callback receives
     * Uri.parse("") while the other two receive null.
     */
    final void releaseUplaod() {
        if (filePathCallbackPlain != null) {
            filePathCallbackPlain.onReceiveValue(Uri.parse(""));
            filePathCallbackPlain = null;
        }
        if (filePathCallbackAboveL != null) {
            filePathCallbackAboveL.onReceiveValue(null);
            filePathCallbackAboveL = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri result = null;
        Log.e(TAG, StringDecoder.decode("")+requestCode+StringDecoder.decode("")+resultCode+StringDecoder.decode("")+intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (filePathCallbackPlain!=null) {
                        if ((intent != null) && (resultCode== Activity.RESULT_OK)) result = intent.getData();
                         filePathCallbackPlain.onReceiveValue(result);
                        filePathCallbackPlain = null;
                    }
                    break;
                case 11:
                    if (filePathCallbackAboveL != null) {
                        filePathCallbackAboveL.onReceiveValue(new Uri[]{cameraImageUri});
                        filePathCallbackAboveL = null;
                    }
                    else if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(cameraImageUri);
                        filePathCallback = null;
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            releaseUplaod();
        }

        if (requestCode == REQUEST_FILE_CHOOSE) {
            // After a cancel, releaseUplaod has already nulled both callbacks, so this return
            // skips the rest of the method.
            if (filePathCallback == null && filePathCallbackAboveL == null)
                return;

            if (intent != null && (resultCode == Activity.RESULT_OK)) {
                result = intent.getData();
            }
            // The array callback wins when both are set; the single callback receives the intent
            // data, or null when the result was not OK.
            if (this.filePathCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
            }
        }
    }

    /**
     * Called only from the REQUEST_FILE_CHOOSE branch of onActivityResult. A non-OK result or a
     * null intent passes null to the callback.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {

        if (requestCode != REQUEST_FILE_CHOOSE || filePathCallbackAboveL == null)
            return;


        Uri[] results = null;


        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select results arrive as ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A non-null data string replaces any ClipData array, so when both are present
                // only that single Uri is delivered.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }


        filePathCallbackAboveL.onReceiveValue(results);
        filePathCallbackAboveL = null;
    }

    /**
     * Reads a stored boolean that defaults to false and applies it through fullScreen(), which
     * keeps isFullScreen and the visible bars in agreement.
     */
    public void checkFullScreen() {
        String mKey = "";
        isFullScreen = PrefsUtil.getBoolean(this, mKey, false);
        fullScreen(isFullScreen);
    }

    /**
     * Hides the top and bottom bars only when the build flags enable them, so bars that were never
     * configured stay hidden; the progress bar and status bar always follow isFull.
     */
    public void showFullScreen(boolean isFull) {
        if (BuildFlags.replaceflag_IS_SHOW_TOP_SEARCHBAR)  findViewById(R.id.topSearchBar).setVisibility(isFull ? View.GONE : View.VISIBLE);
        if (BuildFlags.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR)  findViewById(R.id.bottomNavigateBar).setVisibility(isFull ? View.GONE : View.VISIBLE);
        findViewById(R.id.progressBar1).setVisibility(isFull ? View.GONE : View.VISIBLE);
        setStatusBarVisibility(!isFull);
    }

    private void setStatusBarVisibility(boolean isVisible) {
        // setFlags with the FLAG_FULLSCREEN mask sets that bit when the value contains it and
        // clears it when the value is 0, leaving all other window flags as they were.
        int  windowFlags=(isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setFlags(windowFlags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void fullScreen(boolean val) {
        isFullScreen = val;
        showFullScreen(val);
    }

    /**
     * With max 100, progress values can be used directly as percentages. A failure to load the
     * custom drawable is ignored, and the default drawable stays.
     */
    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setMax(PROGRESS_MAX);
        try {

        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.adbhejffebb));
        } catch (Exception e) {  }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && MainApplication.lawAgreed) {
            MainApplication.lawAgreed = false;
            setRequestedOrientation(BuildFlags.replaceflag_IS_VERTICAL? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            MainActivity.this.showFullScreen(false);
            if (BuildFlags.replaceflag_IS_FULLVIDEO_INBROWSER) {
                if (mainWebView != null && mainWebView.canGoBack()) {
                    mainWebView.goBack();
                    // Build.VERSION.SDK is the API level as a string; the buttons are refreshed
                    // only on level 16 and above.
                    if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) changGoForwardButton(mainWebView);
                    return true;
                } else return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Treats null or empty input as not an address. After lowercasing, the input counts as one
     * when it starts with either decoded prefix or splits into more than two dot-separated parts.
     * Example: "a.b.c" gives 3 parts and counts, "example.com" gives 2 and needs a prefix, and
     * "a.b." gives only 2 because split drops trailing empty strings.
     */
    public static boolean isNetportUrl(String url) {
        if (url == null || url.equals("")) return false;
        url = url.toLowerCase();
        return
                url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode("")) ||
                        url.split("\\.").length > 2;
    }

    /**
     * Ignored before init() assigns mainWebView; input goes through formatUrl, so plain words
     * become a search.
     */
    public void loadUrl(String url) {
        if (mainWebView == null) return;
        url = formatUrl(url);
        mainWebView.loadUrl(url);
        mainWebView.requestFocus();
    }

    /**
     * Address-like input is normalised so that it carries a single decoded prefix, and anything
     * else becomes a search-engine URL. replaceAll reads each prefix as a regular expression. The
     * lowercasing in isNetportUrl affected only its own copy, so the original case is kept here.
     */
    public String formatUrl(String url) {
        String result = "";
        if (isNetportUrl(url)) {
            String prefix = StringDecoder.decode("");
            if (url != null && url.contains(prefix)) {
                String tmp = url.replaceAll(prefix, "");
                if (!tmp.equals("")) url = prefix + tmp;
            }

            String altPrefix = StringDecoder.decode("");
            if (url != null && url.contains(altPrefix)) {
                String tmp = url.replaceAll(altPrefix, "");
                if (!tmp.equals("")) url = altPrefix + tmp;
            }
            if (url != null) {
                String s = StringDecoder.decode("");
                if (url.contains(s)) {
                    String tmp = url.replaceAll(s, "");
                    // Each removed alternative marker is replaced by the first prefix, not by the
                    // marker that was removed.
                    if (!tmp.equals("")) url = prefix + tmp;
                }
            }
            if (url != null) {
                String s = StringDecoder.decode("");
                if (url.contains(s)) {
                    String tmp = url.replaceAll(s, "");
                    if (!tmp.equals("")) url = prefix + tmp;
                }
            }
            result = url;
            if (!result.contains(prefix) && !result.contains(altPrefix)) result = prefix + result;
        } else {
            if (url != null) {
                // Uri.encode escapes the whole query; for example, "hello world" becomes
                // "hello%20world" after the search-engine base.
                result = BuildFlags.replaceflag_search_engine_baidu+ Uri.encode(url);
            }
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(Event<String> event) {
        if (event.getCode() == MainApplication.downloadRequestCode) {
            loadUrl(event.getData());
        }
        if (event.getCode() == MainApplication.permissionRequestCode) {
            PopVideoAd();
        }

        if (event.getCode() == MainApplication.reportRequestCode) {
            checkVertical();
        }
    }

    private void checkVertical(){
        // Total 1500 ms with 500 ms ticks, so about three ticks before it finishes.
        new VerticalCheckTimer(MainActivity.this, 1500, 500).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent == null) return;
        if (mainWebView == null) return;
        if (intent.getData() == null) return;
        mainWebView.loadUrl(intent.getData().toString());
    }

    /**
     * Only URLs with the decoded prefix are handled. The URL is placed twice between decoded
     * pieces to form a command string, and BlobDownloadTask runs it through mainWebView.post on
     * the view's thread.
     */
    private void downBlobUrl(String url) {
        if (!url.startsWith(StringDecoder.decode(""))) return;
        String s = StringDecoder.decode("") + url + StringDecoder.decode("") + url + StringDecoder.decode("");
        String s2=StringDecoder.decode("")+ s;
        mainWebView.post(new BlobDownloadTask(this, s2));
    }

    /**
     * Returns false when downloads are disabled, when the header lookup fails, when there is no
     * content type, or when the content type contains a decoded marker. It opens a network
     * connection on the calling thread, which Android rejects on the main thread; the follow-up
     * NetworkCheckRunnable is posted back to the main thread.
     */
    public boolean isDownloadUrl(final Context context, String url) {
        if(!BuildFlags.replaceflag_IS_ALLOW_DOWNLOAD) {
            AppUtils.showToast(context, context.getString(R.string.hagehbgdeec));
            return false;
        }


        // URLs with the decoded prefix skip the header probe and are handled by downBlobUrl.
        if(url.startsWith(StringDecoder.decode(""))){
            AppUtils.showToast(MainActivity.this, context.getString(R.string.fffejihceat));
            downBlobUrl(url);
            return true;
        }

        HttpURLConnection conn = null;
        try {
            URL urlEx = new URL(url);
            conn = (HttpURLConnection) urlEx.openConnection();
            conn.setRequestMethod("GET");
            //获取相应的消息头
            Map<String, List<String>> map = conn.getHeaderFields();
            List<String> contentType = map.get(StringDecoder.decode(""));
            if (contentType == null || contentType.toString().contains(StringDecoder.decode(""))) return false;
            List<String> contentDisposition = map.get(StringDecoder.decode(""));
            // When the server sends the decoded disposition header, its value is passed to
            // AppUtils together with the URL, before the download starts.
            if (contentDisposition != null)
                AppUtils.putEndLocalName(url, contentDisposition.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The connection is closed on success, on the early returns and on exceptions alike.
            if (conn != null) conn.disconnect();
        }

        AppConfig.runInMainThread(new NetworkCheckRunnable(this, context, url));
        return true;
    }

    /**
     * Holds this activity. onCreate queues message 1 after 10 ms, and onDestroy removes every
     * pending message so none runs against a destroyed activity.
     */
    Handler messageHandler = new MessageHandler(this);

    @Override
    protected void onDestroy() {
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (mainWebView != null) {
            mainWebView.destroy();
        }
        EventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Lists activities for a decoded action and category, and launches the first one whose
     * lowercased app label contains any of three decoded names, by explicit class name. Otherwise
     * it offers a chooser for a generic intent, and does nothing when no activity can handle the
     * URL. Locale.ROOT keeps the lowercasing independent of the device language.
     */
    public static void openBrowser(Context context, String url) {
          PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(StringDecoder.decode(""), null);
        intent.addCategory(StringDecoder.decode(""));
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        final String action = StringDecoder.decode("");
        Intent goToMarket;
        if (resolveInfos != null && resolveInfos.size() > 0) {
            for (ResolveInfo info : resolveInfos) {
                String name = packageManager.getApplicationLabel(info.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if ( name.contains(StringDecoder.decode("")) || name.contains(StringDecoder.decode("")) || name.contains(StringDecoder.decode(""))) {
                    goToMarket = new Intent();
                    goToMarket.setAction(action);
                    goToMarket.setData(Uri.parse(url));

                    goToMarket.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    context.startActivity(goToMarket);
                    return;
                }
            }

        }
        goToMarket = new Intent();
        goToMarket.setAction(action);
        goToMarket.setData(Uri.parse(url));
        if (goToMarket.resolveActivity(context.getPackageManager()) != null) {
            Intent  chooserIntent=goToMarket.resolveActivity(context.getPackageManager())!=null?
                    Intent.createChooser(goToMarket, context.getString(R.string.hcacbfcdegf)):goToMarket;
            context.startActivity(chooserIntent);
        }
    }

    
      /**
       * The analytics SDK is initialised only when an app key is configured; the load-time
       * permission prompt follows when its flag is set.
       */
      final  void givePermissionEx() {
        if (!BuildFlags.replaceflag_UMENG_APPKEY.equals(""))  UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);


        if (BuildFlags.replaceflag_IS_SHOW_PERMISSION_ONLOAD) {
            ImageSaver.givePermissionSimple(this, false);
        }
    }


    int pageIndex = 0;
    /**
     * Written by checkPermission and onRequestPermissionsResult; it holds the most recent check,
     * not a cached grant.
     */
    private boolean hasPermission = false;

    public void hideWelcome()  {
        welcomeDiv.setVisibility(View.GONE);
    }

    /**
     * Shows the download panel and binds the URL to the add button, then clicks it immediately so
     * the download starts without a tap; cancel and pause are bound afterwards.
     */
    public void down( String url) {
        downloadDiv.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new DownloadClickListener(this, url));
        addButton.performClick();
        cancelButton.setOnClickListener(new DownloadCancelClickListener(this));
        pauseButton.setOnClickListener(new DownloadPauseClickListener(this));
     }

    /**
     * Resets the flag and then checks by API level. Level 30 and above needs all-files access;
     * levels 24 to 29 need a decoded runtime permission; level 23 and below counts as granted,
     * since the test is "> 23". While a dialog is showing the method returns false, so callers
     * must check again after the user acts.
     */
    public boolean checkPermission () {
        hasPermission = false;  
        int currentapiVersion =  Build.VERSION.SDK_INT;
        if (currentapiVersion  >= 30) {
            if (!Environment.isExternalStorageManager()) {
                if  (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.dabbjjheecl)
                        .setMessage(R.string.bddjdedaefo)
                        .setNegativeButton(R.string.aejdgbbfebe, new CancelClickListener())
                        .setPositiveButton(R.string.jgefacafejg, new StorageManagerClickListener(this)).create();
                permissionDialog.show();
            } else {
                hasPermission = true;
            }
        } else if (currentapiVersion  > 23 ){
            if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.dabbjjheecl)
                        .setMessage(R.string.bddjdedaefo)
                        .setPositiveButton(R.string.jgefacafejg, new StoragePermissionClickListener(this)).create();
            permissionDialog.show();
            }
            else  hasPermission = true;
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * Only when the X5 extension object is available, it passes two booleans and the integer 2
     * under decoded keys to a decoded miscellaneous method.
     */
    private void enableX5FullscreenFunc() {

        if (mainWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decode(""), true);
            data.putBoolean(StringDecoder.decode(""), false);
            data.putInt(StringDecoder.decode(""), 2);
            mainWebView.getX5WebViewExtension().invokeMiscMethod(StringDecoder.decode(""), data);
        }
    }
 
     /**
      * Parses an intent URI and clears its component and selector, so a page-supplied URI cannot
      * name an exact component. When nothing resolves, it falls back to a decoded-action intent
      * carrying the URL. A parse failure or a missing activity is only logged.
      */
     final void  startThirdpartyApp(String url) {
        try {
            Intent oIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            oIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            oIntent.setComponent(null);
            oIntent.setSelector(null);
            PackageManager manager = getPackageManager();
            ResolveInfo info = manager.resolveActivity(oIntent, 0);
            if (info == null) {
                if (url.contains(StringDecoder.decode(""))) {
                    oIntent = new Intent(StringDecoder.decode(""));
                    oIntent.setData(Uri.parse(url));
                } else oIntent = new Intent(StringDecoder.decode(""), Uri.parse(url));
            }
            MainActivity.this.startActivity(oIntent);
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.e(TAG, msg);
        }
    }

    /**
     * True when the URL starts with any of four decoded prefixes. The match is case-sensitive, and
     * a null url throws.
     */
    final boolean urlCanLoad( String url) { 
        return    url.startsWith(StringDecoder.decode(""))  || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))  ;
    }

    /**
     * Resets the primary clip and then sets the text to null; exceptions from the clipboard
     * service are ignored.
     */
    public void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService( StringDecoder.decode("") );
        if ( clipboard != null ) {
            try {
                ClipData clip = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clip);
                clipboard.setText(null);
            } catch (Exception e) {  } 
        }
    }

    /**
     * Must run after setContentView, because every view here is looked up by id. Each listener
     * receives this activity, and the bars' initial visibility follows the build flags.
     */
    private void initBtnListenser() {
        backButton = (ImageButton) findViewById(R.id.btnBack1);
        forwardButton = (ImageButton) findViewById(R.id.btnForward1);
        exitButton = (ImageButton) findViewById(R.id.btnExit1);
        homeButton = (ImageButton) findViewById(R.id.btnHome1);
        searchText = (EditText) findViewById(R.id.search_text);

        moreButton = (ImageButton) findViewById(R.id.btnMore);

        qrCodeIcon = (ImageView) findViewById(R.id.QR_code_icon);

        if (BuildFlags.replaceflag_IS_SHOW_TOP_SEARCHBAR)  findViewById(R.id.topSearchBar).setVisibility(View.VISIBLE);
        else findViewById(R.id.topSearchBar).setVisibility(View.GONE);

        if (BuildFlags.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR)  findViewById(R.id.bottomNavigateBar).setVisibility(View.VISIBLE);
        else findViewById(R.id.bottomNavigateBar).setVisibility(View.GONE);

        backButton.setOnClickListener(new BackClickListener(this));

        forwardButton.setOnClickListener(new ForwardClickListener(this));

        searchText.setOnKeyListener(new SearchKeyListener(this));

        moreButton.setOnClickListener(new MoreClickListener(this));

        searchText.setOnFocusChangeListener(new SearchFocusListener(this));

        searchText.addTextChangedListener(new SearchTextWatcher(this));

        homeButton.setOnClickListener(new HomeClickListener(this));

        exitButton.setOnClickListener(new ExitClickListener(this));

        qrCodeIcon.setOnClickListener(new CameraPermissionClickListener(this));
    }

    final void openCamera() {
        // The QR scanner opens only when the camera can be used; otherwise a toast is shown.
        if (CameraAvailability.isCameraCanUse()) {
            Intent startCameraIntent = new Intent(this, QrScanActivity.class);
            startActivity(startCameraIntent);
        } else {
            Toast.makeText(this, getString(R.string.edfbifaeead), Toast.LENGTH_SHORT).show();
        }
    }

    final void requestPermissions() {
           // Asks for one decoded permission and reports the outcome through a toast callback.
           PermissionHelper  .requestPermissions(this, new ToastCallback(this),  StringDecoder.decode(""));
    }

    final void init() {
        // Picks webview2 when pull-to-refresh is on, which matches the visibility onCreate gives
        // webview1 and ptrFrame.
        mainWebView = (SlidingWebView) findViewById(BuildFlags.replaceflag_IS_WEB_DOWNPULL ? R.id.webview2 : R.id.webview1);
        RelativeLayout.LayoutParams webLayoutData = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                ViewGroup.LayoutParams.MATCH_PARENT); // 高度
        mainWebView.setLayoutParams(webLayoutData);
        // When copying is disabled, long presses go to CopyLongClickListener, and a clipboard task
        // holding its own handler first runs 2000 ms later.
        if (!BuildFlags.replaceflag_IS_CAN_COPY) {
            mainWebView.setOnLongClickListener(new CopyLongClickListener(this));
            final Handler safeClearHandler = new Handler();
            safeClearHandler.postDelayed(new ClipboardClearTask(this, safeClearHandler), 2000);
        }
        initProgressBar();
        mainWebView.setWebViewPage(this);

        final DownloadChecker downloadCheck = new DownloadChecker(this);
        mainWebView.setDownloadListener(downloadCheck);

        // Built after initProgressBar, because it receives the progress bar; the activity field
        // must already be set by onCreate.
        browserController =
                new BrowserController(MainActivity.this, mainWebView, progressBar, activity);
        ImageSaver.saveBitmap(this, mainWebView);

        initProgressBar();
        mainWebView.setWebViewClient(new WebViewClientImpl (this));

        WebSettings webSetting = mainWebView.getSettings();
        // JavaScript, DOM storage and app cache are on and zoom is off. Cache, database and
        // geolocation paths use private app directories, since mode 0 of getDir is MODE_PRIVATE.
        // The app cache size limit is Long.MAX_VALUE.
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir(StringDecoder.decode(""), 0).getPath());
        webSetting.setDatabasePath(this.getDir(StringDecoder.decode(""), 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir(StringDecoder.decode(""), 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);     
        // Without a welcome screen, the page loads immediately; otherwise jump() waits for the
        // welcome flow.
        if (!BuildFlags.replaceflag_IS_SHOW_WELCOME)  jump();   
        long lTime = System.currentTimeMillis();
        String spendTime = new StringBuilder(StringDecoder.decode("")).append((System.currentTimeMillis() - lTime)).toString();
        TbsLog.d(StringDecoder.decode(""), spendTime);
        // The cookie sync manager is created before the X5 fullscreen setup and then synced.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();
    }

     static String[] decodedPair = new String[] { StringDecoder.decode(""), StringDecoder.decode("")};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The orientation is fixed before anything else, so the layout is inflated in the
        // configured orientation.
        setRequestedOrientation(BuildFlags.replaceflag_IS_VERTICAL? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

      // 已有实例被带到前台时，不再重复创建
      if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // True when the stored config matches the decoded value, and forced true when the welcome
        // screen is disabled; only then do analytics and the permission prompt run during
        // creation.
        boolean WelcomeDisplayed = ConfigStore.GetConfig(this,StringDecoder.decode(""),StringDecoder.decode("")).equals(StringDecoder.decode(""));

         if (!BuildFlags.replaceflag_IS_SHOW_WELCOME) WelcomeDisplayed=true;

        if (WelcomeDisplayed)  givePermissionEx();

        // requestWindowFeature must come before setContentView, which is why the fullscreen setup
        // precedes the layout.
        if(BuildFlags.replaceflag_IS_FULL_SCREEN) 
        {// 去标题栏
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE); 
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Color.parseColor throws IllegalArgumentException when the configured colour string is
        // malformed.
        int statusBarColor = Color.parseColor(BuildFlags.replaceflag_STATUSBARCOLOR);   
        AppConfig.setStatusBarColor(this, statusBarColor); 

        setContentView(R.layout.aahfacjieac);

        homeUrl = BuildFlags.replaceflag_mHomeUrl;
        homeUrl += ( homeUrl.contains("?") ? "&" : "?") + StringDecoder.decode("") +DeviceRegistration.getUniqueId(this);

        EventBus.register(this);
        Intent data = getIntent();
        if (data != null) {
            try {
                // A null data Uri throws inside toString and is caught by the generic catch,
                // leaving startUrl null.
                startUrl = new URL(data.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {   }
        }
        try {
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        adInfoText = (TextView) findViewById(R.id.txtAdInfo);
        welcomeDiv = (ViewGroup) findViewById(R.id.divWelcome);
        websiteDiv = (LinearLayout) findViewById(R.id.divWebsite);
        webView1 = (SlidingWebView) findViewById(R.id.webview1);

         // FLAG_SECURE keeps the window out of screenshots and screen recordings.
         if (!BuildFlags.replaceflag_IS_ALLOW_CAPTURE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        initBtnListenser();
        PtrClassicFrameLayout ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_text_view_frame);

        // Exactly one of the two web containers is visible, chosen by the pull-down flag, the same
        // flag init() uses to pick mainWebView.
        webView1.setVisibility(BuildFlags.replaceflag_IS_WEB_DOWNPULL ? View.GONE : View.VISIBLE);
        ptrFrame.setVisibility(BuildFlags.replaceflag_IS_WEB_DOWNPULL ? View.VISIBLE: View.GONE);

        ptrFrame.setLastUpdateTimeRelateObject(this);

        ptrFrame.setPtrHandler(new RefreshHandler(this, ptrFrame));

        messageHandler.sendEmptyMessageDelayed(1, 10);

         if (BuildFlags.replaceflag_IS_SHOW_AD)  AdManager2.getInstance().getAd(this,BuildFlags.replaceflag_infoFlowAd);
         
        if(BuildFlags.replaceflag_IS_SHOW_TIPSDIALOG)  DialogHelper.show(this, BuildFlags.replaceflag_TIPS_DIALOG_INFO,BuildFlags.replaceflag_TIPS_DIALOG_URL,
                BuildFlags.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);

        if (BuildFlags.replaceflag_IS_SHOW_CHECKVERSION)  AppUtils.show(this,BuildFlags.replaceflag_CHECKVERSION_URL, BuildFlags.replaceflag_CHECKVERSION_EVERYTIME);

        if(BuildFlags.replaceflag_IS_SHOW_REGMACHINE)  DeviceRegistration.show(this,BuildFlags.replaceflag_REGMACHINE_TIPS,BuildFlags.replaceflag_REGMACHINE_SECRET );

        // PopVideoAd starts only for a positive span; parseInt throws on a non-numeric flag.
        if (Integer.parseInt(BuildFlags.replaceflag_POPVEDIOAD_SPAN) > 0) PopVideoAd();  
    
        welcomeDiv.setVisibility(BuildFlags.replaceflag_IS_SHOW_WELCOME ? View.VISIBLE : View.GONE);  

        EditText downBox = new EditText(this);
        downBox.setOnTouchListener(new NoOpTouchListener(this));

        singleDownloadInfo = (TextView) findViewById(R.id.mSingleDownloadInfoLabel);
        addButton = (Button) findViewById(R.id.mSingleDownloadAddBtn);
        pauseButton = (Button) findViewById(R.id.mSingleDownloadPauseBtn);
        cancelButton = (Button) findViewById(R.id.mSingleDownloadCancelBtn);
        downloadDiv = (View) findViewById(R.id.divDownload);

         if (!BuildFlags.replaceflag_IS_ALLOW_CAPTURE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Without a welcome screen, creation ends here, so the welcome views, including
        // counterDownView, are never looked up and stay null.
        if (!BuildFlags.replaceflag_IS_SHOW_WELCOME)  return;

         addLayout = (RelativeLayout) findViewById(R.id.rl_add);
        welcomeImage = (ImageView) findViewById(R.id.iv_welcome);
         welcomeWebView = (WebView) findViewById(R.id.jfdbbcaiebr);
         lawsLayout = (FrameLayout) findViewById(R.id.iv_Law);
        disagreeText = (TextView) findViewById(R.id.tv_disagree);
        agreeText = (TextView) findViewById(R.id.tv_agree);

        websiteLayout = (FrameLayout) findViewById(R.id.frmWebsite);
        
        counterDownView = (TextView) findViewById(R.id.counterDown);

        // On first run with regulations enabled, the laws overlay is shown and the countdown
        // hidden; otherwise the overlay is hidden and initWelcome may relaunch the activity or
        // load the splash ad.
        if (!WelcomeDisplayed && BuildFlags.replaceflag_IS_SHOW_REGLAWS) {
            if (counterDownView != null) counterDownView.setVisibility(View.GONE);
            if (lawsLayout != null) lawsLayout.setVisibility(View.VISIBLE);
        } else{
            if (lawsLayout != null) lawsLayout.setVisibility(View.GONE);
            initWelcome( );
        }

        findViewById(R.id.tv_disagree).setOnClickListener(new DisagreeClickListener(this));
        findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));

        // Both the welcome image and the countdown label get a continue listener that carries
        // whether the welcome was already accepted.
        findViewById(R.id.iv_welcome).setOnClickListener(new ContinueClickListener(this, WelcomeDisplayed));

        findViewById(R.id.counterDown).setOnClickListener(new ContinueClickListener(this, WelcomeDisplayed));

        findViewById(R.id.linkLaws).setOnClickListener(new LawsLinkClickListener(this));

        findViewById(R.id.linkPrivate).setOnClickListener(new PrivacyLinkClickListener(this));

        findViewById(R.id.btnCloseWeb).setOnClickListener(new CloseWebClickListener(this));

        counterDownView.setVisibility(View.GONE);

        // The countdown runs when agreement is already recorded or regulations are off. It lasts
        // 3000 ms with 1000 ms ticks, so about three ticks, and it is visible only when the
        // counter flag is on.
        if ((WelcomeDisplayed &&   BuildFlags.replaceflag_IS_SHOW_REGLAWS  ) || (  !BuildFlags.replaceflag_IS_SHOW_REGLAWS  )  ) {
            counterDownView.setVisibility( BuildFlags.replaceflag_IS_SHOW_COUNTER ?  View.VISIBLE: View.GONE );
            CounterDownTimer counterDownTimer = new CounterDownTimer(MainActivity.this, 3 * 1000, 1000);
            counterDownTimer.start();
        }
    }

}
