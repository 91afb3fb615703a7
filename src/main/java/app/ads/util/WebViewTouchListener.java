/*
 * Watches vertical drags on the web view and, for a SlidingWebView, slides the header once a drag
 * passes the system touch slop.
 */
package app.ads.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.browser.webview.SlidingWebView;

/**
 * 网页的触摸：上下滑动时收起或放下地址栏
 */
class WebViewTouchListener implements View.OnTouchListener {
    private final X5WebView webView;
    /**
     * Y of the latest ACTION_DOWN; each move is measured from it.
     */
    private float downY;

    WebViewTouchListener(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && webView instanceof SlidingWebView) {
            float dy = event.getY() - downY;
            // With a slop of 8 px, a move 20 px up gives dy -20 and calls slideHeader(true);
            // smaller jitters do nothing.
            if (Math.abs(dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                ((SlidingWebView) webView).slideHeader(dy < 0);
            }
        }
        // Always false, so the web view still scrolls and gets the touch.
        return false;
    }
}
