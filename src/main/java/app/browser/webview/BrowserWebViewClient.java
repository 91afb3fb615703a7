/*
 * Page-load callbacks for the controller's view. URLs with one of three prefixes, one of them ftp,
 * load in place and restart the progress animation. Other URLs that have a scheme are consumed and
 * handed to an activity through an intent. URLs without a scheme load normally. Page start and
 * finish update the host page's title, and finishing hides the progress bar. Certificate errors
 * cancel the load.
 */
package app.browser.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.browser.StringDecoder;

class BrowserWebViewClient extends WebViewClient {
    final BrowserController controller;

    BrowserWebViewClient(BrowserController browserViewController) {
        controller = browserViewController;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The request-based callback forwards the URL string, so both callback forms share one
        // decision.
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        try {
            if (!str.startsWith(StringDecoder.decode("")) && !str.startsWith(StringDecoder.decode("")) && !str.startsWith("ftp")) {
                Uri parse = Uri.parse(str);
                // A string without a scheme skips this block, reaches refreshProgress and loads in
                // the view.
                if (!TextUtils.isEmpty(parse.getScheme())) {
                    boolean startsWith = str.startsWith(StringDecoder.decode(""));
                    String prefix = StringDecoder.decode("");
                    if (startsWith || str.startsWith(StringDecoder.decode("")) || str.startsWith("") || str.startsWith(StringDecoder.decode("")) || str.startsWith(StringDecoder.decode("")) || str.startsWith(StringDecoder.decode("")) || str.startsWith(StringDecoder.decode("")) || str.startsWith(StringDecoder.decode("")) || str.startsWith(prefix) || str.startsWith(StringDecoder.decode(""))) {
                        str.startsWith(prefix);
                        Intent intent = new Intent(StringDecoder.decode(""), parse);
                        // If no app can handle the intent, startActivity throws. The catch below
                        // then still returns true.
                        controller.context.startActivity(intent);
                    }
                    // Returned whether or not an activity started, so the view never tries to load
                    // this scheme itself.
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception, for example while launching, consumes the URL instead of loading it.
            return true;
        }
        // Reached only for URLs the view will load itself.
        controller.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (controller.webViewPage != null) {
            // The URL stands in as the title while loading. onPageFinished replaces it with the
            // real page title.
            controller.webViewPage.onReceivedTitle(str);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        // The load is refused rather than allowed to continue past the certificate error.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // 8 is View.GONE and 0 is View.VISIBLE.
        controller.progressBar.setVisibility(8);
        controller.mWebView.setVisibility(0);
        if (controller.webViewPage != null) {
            controller.webViewPage.onReceivedTitle(webView.getTitle());
        }
        super.onPageFinished(webView, str);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        // Returning null lets the engine fetch every resource normally.
        return null;
    }
}
