/*
 * Base for an ad on the welcome page: subclasses fill the container in load, call jump when the ad
 * ends, which casts the activity to MainActivity and hides the welcome page, and release the ad in
 * destory.
 */
package app.ads.util;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.browser.MainActivity;

/**
 * 欢迎页上的广告位
 */
public abstract class AdView {
    protected final Activity activity;

    public AdView(Activity activity) {
        this.activity = activity;
    }

    public abstract void load(RelativeLayout adContainer);

    // 广告结束，离开欢迎页
    protected void jump() {
        ((MainActivity) activity).hideWelcome();
    }

    public abstract void destory();
}
