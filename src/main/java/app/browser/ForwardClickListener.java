/*
 * Forward button that moves the main web view one step forward in history, and does nothing when
 * there is no web view or nothing ahead.
 */
package app.browser;

import android.view.View;

/**
 * 前进按钮
 */
class ForwardClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    ForwardClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.mainWebView != null && mainActivity.mainWebView.canGoForward()) {
            mainActivity.mainWebView.goForward();
        }
    }
}
