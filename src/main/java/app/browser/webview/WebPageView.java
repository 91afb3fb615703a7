/*
 * Plain holder whose single package-visible field keeps a web view.
 */
package app.browser.webview;

import com.tencent.smtt.sdk.WebView;

/**
 * 持有网页的页面
 */
class WebPageView {
    WebView webView;
}
