/*
 * Splash ad load listener that hands control back to SplashAdView. Every callback sets its jumped
 * flag. Errors and timeouts call jump directly. On a load, pending jumpHandler messages are
 * cancelled first. A null ad, or ad display turned off by BuildFlags, then falls back to jump.
 * Otherwise the ad's view replaces the container contents and a SplashInteractionListener is
 * attached.
 */
package app.ads.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.browser.BuildFlags;

/**
 * 开屏广告加载回调
 */
class SplashAdCallback implements TTAdNative.SplashAdListener {
    final SplashAdView splashAdView;

    SplashAdCallback(SplashAdView splashAdView) {
        this.splashAdView = splashAdView;
    }

    @Override
    public void onError(int i, String s) {
        splashAdView.jumped = true;
        splashAdView.jump();
    }

    @Override
    public void onTimeout() {
        splashAdView.jumped = true;
        splashAdView.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        splashAdView.jumped = true;
        // A null argument removes every pending callback and message on this Handler, so nothing
        // queued earlier fires after the ad arrives.
        splashAdView.jumpHandler.removeCallbacksAndMessages(null);

        if (ad == null) {
            splashAdView.jump();
            return;
        }
        if (!BuildFlags.replaceflag_IS_SHOW_AD) {
            splashAdView.jump();
            return;
        }
        View view = ad.getSplashView();
        // Clears the container so the splash view is its only child.
        splashAdView.adContainer.removeAllViews();
        //把SplashView 添加到ViewGroup中
        splashAdView.adContainer.addView(view);
        // Receives this callback so later ad interactions can reach the same SplashAdView.
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
    }
}
