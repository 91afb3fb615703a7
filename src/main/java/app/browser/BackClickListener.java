/*
 * Back button that moves the main web view one step back in history, and does nothing when there
 * is no web view or no history.
 */
package app.browser;

import android.view.View;

/**
 * 后退按钮
 */
class BackClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    BackClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.mainWebView != null && mainActivity.mainWebView.canGoBack()) {
            mainActivity.mainWebView.goBack();
        }
    }
}
