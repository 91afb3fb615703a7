/*
 * Home button handler that loads the activity's home URL in the main web view when that view
 * exists, then adds a random ad.
 */
package app.browser;

import android.view.View;

import app.ads.util.AdManager;

//首页的点击事件
class HomeClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    HomeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The null check skips navigation before the web view exists, but the ad call below still
        // runs.
        if (mainActivity.mainWebView != null) {
            mainActivity.mainWebView.loadUrl(mainActivity.homeUrl);
        }

        AdManager.addRandomAd(mainActivity.activity);
    }
}
