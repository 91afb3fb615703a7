/*
 * Close button that hides the welcome page's website layout; the page loaded in it stays.
 */
package app.browser;

import android.view.View;

/**
 * 关闭欢迎页的网页
 */
class CloseWebClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    CloseWebClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.websiteLayout.setVisibility(View.GONE);
    }
}
