/*
 * Click handler that reloads the page view's web view and ignores clicks while it is null.
 */
package app.browser.webview;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final WebPageView controller;

    ReloadClickListener(WebPageView webPageView) {
        controller = webPageView;
    }

    @Override
    public void onClick(View view) {
        if (controller.webView != null) {
            controller.webView.reload();
        }
    }
}
