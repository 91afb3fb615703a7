/*
 * Click handler that makes the website layout visible and loads the privacy address from
 * BuildFlags into the welcome web view.
 */
package app.browser;

import android.view.View;

/**
 * 隐私政策链接：在欢迎页的网页里打开
 */
class PrivacyLinkClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    PrivacyLinkClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.websiteLayout.setVisibility(View.VISIBLE);
        mainActivity.welcomeWebView.loadUrl(BuildFlags.replaceflag_PRIVACY_URL);
    }
}
