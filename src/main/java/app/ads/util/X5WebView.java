/*
 * WebView subclass for the Tencent X5 engine. Its setSetting method applies one fixed
 * configuration: JavaScript and automatic window opening on, file, DOM storage, database, app
 * cache and geolocation enabled, zoom off, wide viewport layout, a cache mode chosen by network
 * availability, and an optional user agent override. When the X5 extension is present, it also
 * requests a fullscreen mode and scroll bars that do not fade. The attribute constructor makes the
 * inner view clickable and adds a WebViewTouchListener, while the context-only constructor does
 * neither. Neither constructor calls setSetting, so callers must invoke it.
 */
package app.ads.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.browser.BuildFlags;
import app.browser.StringDecoder;

public class X5WebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
     public void setSetting() {

        WebSettings settings = getSettings();

        settings.setJavaScriptEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //允许访问文件
        settings.setAllowFileAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 关闭缩放
        settings.setSupportZoom(false);

        // 不显示缩放工具
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);

        settings.setLoadWithOverviewMode(true);

        //替换标识
        if (!"".equals(BuildFlags.replaceflag_UserAgent)) {
            settings.setUserAgentString(BuildFlags.replaceflag_UserAgent);
        }


        // Chosen once, when setSetting runs. Online, pages follow normal cache rules; offline,
        // cached copies are served even if stale. Later connectivity changes do not update the
        // mode.
        if (NetworkState.isNetworkAvailable(getContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }


        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);


        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        settings.setAppCacheEnabled(true);
        // Long.MAX_VALUE puts no practical size cap on the app cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // The app cache directory comes from the application context and the database directory
        // from the view's context; getDir creates each directory if it is missing.
        settings.setAppCachePath(getContext().getApplicationContext().getDir(StringDecoder.encrypt(""), Context.MODE_MULTI_PROCESS).getPath());
        settings.setDatabasePath(getContext().getDir(StringDecoder.encrypt(""), Context.MODE_MULTI_PROCESS).getPath());

        // 允许加载http和https混合的页面（兼容模式，不加载http脚本等主动内容）
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        settings.setLoadsImagesAutomatically(true);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);


        // Runs after all settings above and does nothing when getX5WebViewExtension returns null.
        enableX5FullscreenFunc();

        IX5WebViewExtension localX5WebViewExtension = getX5WebViewExtension();
        if (localX5WebViewExtension != null) {
            //滚动条不自动淡出
            localX5WebViewExtension.setScrollBarFadingEnabled(false);

        }
    }

    private void enableX5FullscreenFunc() {
        if (getX5WebViewExtension() != null) {
            // Options go into a Bundle under decoded keys and are passed through the extension's
            // generic invokeMiscMethod entry point.
            Bundle data = new Bundle();

            data.putBoolean(StringDecoder.encrypt(""), true);
            data.putBoolean(StringDecoder.encrypt(""), false);
            data.putInt(StringDecoder.encrypt(""), 1);

            getX5WebViewExtension().invokeMiscMethod(StringDecoder.encrypt(""), data);
        }
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The clickable flag and touch listener go on the view returned by getView rather than on
        // this wrapper.
        getView().setClickable(true);
        getView().setOnTouchListener(new WebViewTouchListener(this));

    }

    /**
     * This constructor skips the clickable flag and touch listener that the attribute constructor
     * sets up.
     */
    public X5WebView(Context context) {
        super(context);
    }

}
