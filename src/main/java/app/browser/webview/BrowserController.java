/*
 * Connects a sliding X5 web view to a progress bar, to page and chrome clients, and to a
 * JavaScript bridge. It also applies the stored text-size and image-loading preferences. The
 * constructor runs init, which sets up the web settings before attaching the clients. When a link
 * loads in the view, the page client calls refreshProgress, which restarts a decelerating
 * animation toward 95. The animation listeners and the clients share the progressBar, mCurProgress
 * and callback fields. loadUrl records every requested URL in an in-memory list.
 */
package app.browser.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.browser.R;
import app.browser.StringDecoder;
import app.browser.MainActivity;
import app.browser.MainApplication;
import app.ads.util.PrefsUtil;
import app.ads.util.NetworkState;
import app.ads.util.X5WebView;
import app.ads.util.AppConfig;
import app.browser.install.ApkInstaller;
import com.webbrowser.app.model.ForbidRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BrowserController {
    ValueAnimator backTopAni;
    public MainActivity webViewPage;
    Context context;
    /**
     * One-shot receiver for JsBridge.openImage. It is cleared after its first call, so it must be
     * set again before each use.
     */
    ResultCallback callback;
    /**
     * Reset to 0 each time refreshProgress starts a new animation.
     */
    public int mCurProgress = 0;
    String currTitle;
    private List<String> mForbitList;
    private List<ForbidRule> mForbitRules;
    public SlidingWebView mWebView;
    ProgressBar progressBar;
    private ValueCallback<Uri[]> mFilePathCallback;
    View myNormalView;
    /**
     * Grows by one entry for each loadUrl call, duplicates included. Nothing here removes entries.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<>();
    private boolean isNohistory = false;
    private com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile;
    View xCustomView;
    IX5WebChromeClient.CustomViewCallback xCustomViewCallback;
    View xprogressvideo;
    private WebSettings settings;

    /**
     * Both clients are built during field initialisation, before the constructor body runs. init
     * attaches them to the view.
     */
    public WebViewClient mWebViewClient = new BrowserWebViewClient(this);
    public WebChromeClient mWebChromeClient = new BrowserChromeClient(this);

    public BrowserController(MainActivity webViewPage, SlidingWebView mWebView, ProgressBar progressBar, Context context) {
        this.webViewPage = webViewPage;
        this.mWebView = mWebView;
        this.progressBar = progressBar;
        this.context = context;
        // init dereferences mWebView, progressBar and context, so none of them may be null here.
        init();
    }

    /**
     * Picks length characters, each at a uniform index from 0 to 35 in a decoded alphabet, then
     * puts a decoded prefix in front. The alphabet must hold at least 36 characters or charAt
     * throws. A length of 0 returns only the prefix.
     */
    static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            stringBuilder.append(StringDecoder.decode("").charAt(random.nextInt(36)));
        }
        return new StringBuilder(StringDecoder.decode("")).append(stringBuilder.toString()).toString();
    }

    /**
     * Text zoom is a percentage, so 100 is unscaled. settings must already be set by
     * initWebSettings.
     */
    public void setTextSize(int size) {
        this.settings.setTextZoom(size);
    }

    /**
     * Pixel height read from a dimension resource in init.
     */
    private int top_search_height;

    private void init() {
        initWebSettings(this.mWebView);
        this.progressBar.setProgress(0);
        this.progressBar.setMax(100);
        this.progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        this.progressBar.setPadding(-5, 0, -5, 0);
        this.progressBar.setSecondaryProgress(0);
        this.mWebView.setWebViewClient(this.mWebViewClient);
        this.mWebView.setWebChromeClient(this.mWebChromeClient);
        top_search_height = context.getResources().getDimensionPixelSize(R.dimen.top_search_height);
    }

    private void initWebSettings(X5WebView x5WebView) {
        this.settings = x5WebView.getSettings();
        // Page scripts can call the JsBridge methods marked @JavascriptInterface under the decoded
        // name.
        x5WebView.addJavascriptInterface(new JsBridge(this), StringDecoder.decode(""));
        // Must come after settings is assigned above, because loadImage writes to it.
        loadImage();
        // 读取用户设置的文字尺寸
        AppConfig.TEXTSIZE = PrefsUtil.getInt(MainApplication.getContext(), ApkInstaller.textSizeKey, AppConfig.TEXTSIZE);
        // A stored value below 50 is replaced with the normal size and written back, so the next
        // start reads a valid value. For example, a stored 30 becomes AppConfig.NORMAL.
        if (AppConfig.TEXTSIZE < 50) {
            AppConfig.TEXTSIZE = AppConfig.NORMAL;
            PrefsUtil.putInt(MainApplication.getContext(), ApkInstaller.textSizeKey, AppConfig.TEXTSIZE);
        }
        setTextSize(AppConfig.TEXTSIZE);
        x5WebView.setSetting();
    }

    /**
     * Blocks network images when the no-picture preference is true (default false). Calling it
     * after loadImage replaces loadImage's choice.
     */
    public void initNopicture() {
        settings.setBlockNetworkImage(PrefsUtil.getBoolean(MainApplication.getContext(), ApkInstaller.noPictureKey, false));
    }

    private void loadImage() {
        // Mode 0 always loads images, mode 1 loads them only while Wi-Fi is flagged available, and
        // any other mode blocks them. For example, mode 1 on mobile data blocks images. The flags
        // are read only when this runs.
        if (ApkInstaller.imageLoadMode == 0 || (ApkInstaller.imageLoadMode == 1 && NetworkState.isWifiAvailable)) {
            // 加载图片
            settings.setBlockNetworkImage(false);
        } else {
            // 不加载图片
            settings.setBlockNetworkImage(true);
        }
    }

    /**
     * Keeps the caller's list reference as it is; assignment does not copy it.
     */
    public void setForbitList(List<String> list) {
        this.mForbitList = list;
    }

    public void setForbitRules(List<ForbidRule> list) {
        this.mForbitRules = list;
    }

    public boolean inCustomView() {
        return this.xCustomView != null;
    }

    /**
     * Goes through the chrome client's own hide path, so its cleanup runs here too.
     */
    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
    }

    /**
     * Shows the bar from 0 and animates it to 95 over 400 ms. onPageFinished hides the bar when
     * loading ends.
     */
    public void refreshProgress() {
        mCurProgress = 0;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        anim(0, 95, 400);
    }

    /**
     * Any running animator loses its update listeners before it is cancelled, so it stops moving
     * the bar. Its end listener still receives the end callback that cancel triggers.
     */
    final void anim(int from, int to, int time) {
        if (backTopAni != null && backTopAni.isRunning()) {
            backTopAni.removeAllUpdateListeners();
            backTopAni.cancel();
        }
        backTopAni = ValueAnimator.ofInt(from, to);
        backTopAni.addUpdateListener(new ProgressUpdateListener(this));
        backTopAni.addListener(new AnimationEndListener(this));
        backTopAni.setDuration(time);
        // The animation moves fast at first and slows near the target. A 0 to 95 run covers most
        // of the distance early in the 400 ms.
        backTopAni.setInterpolator(new DecelerateInterpolator());
        backTopAni.start();
    }

    /**
     * Does nothing when mWebView is null. Otherwise it records the URL as soon as the load is
     * requested, even if the load later fails.
     */
    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
            loadHistoryUrls.add(url);
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // Timers are resumed here, but onPause does not pause them.
            mWebView.resumeTimers();
        }

    }

    /**
     * context must be a MainActivity or the cast throws. JsBridge.down calls this from the bridge,
     * and the conversion task is posted to run on the UI thread.
     */
    public static void base64ToFile(Context context, String base64, String name) {
        MainActivity activity = (MainActivity) context;
        activity.runOnUiThread(new Base64ToFileTask(context, name, base64));
    }

    public com.tencent.smtt.sdk.ValueCallback<Uri> getUploadFile() {
        return this.uploadFile;
    }

    public void setUploadFile(com.tencent.smtt.sdk.ValueCallback<Uri> uri) {
        this.uploadFile = uri;
    }

    final void addHistory(WebView webView, String url) {
    }
}
