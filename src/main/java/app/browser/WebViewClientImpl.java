/*
 * X5 web view client that routes every link through the activity: addresses it can load open in
 * the same view, others go to an outside app; page start refreshes the progress bar and page
 * finish updates the forward button.
 */
package app.browser;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页链接：能打开的在本页打开，其他交给第三方应用
 */
class WebViewClientImpl extends WebViewClient {
    private final MainActivity mainActivity;

    WebViewClientImpl(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mainActivity.urlCanLoad(url)) {
            view.loadUrl(url);
        } else {
            mainActivity.startThirdpartyApp(url);
        }
        // true in both branches tells the web view the link is handled here and it should not load
        // it itself.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mainActivity.browserController.refreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mainActivity.changGoForwardButton(view);
    }
}
