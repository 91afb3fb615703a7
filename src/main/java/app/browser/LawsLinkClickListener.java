/*
 * Agreement link that shows the welcome page's website layout and loads LAWS_URL into its web
 * view; CloseWebClickListener hides it again.
 */
package app.browser;

import android.view.View;

/**
 * 用户协议链接：在欢迎页的网页里打开
 */
class LawsLinkClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    LawsLinkClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.websiteLayout.setVisibility(View.VISIBLE);
        mainActivity.welcomeWebView.loadUrl(BuildFlags.replaceflag_LAWS_URL);
    }
}
