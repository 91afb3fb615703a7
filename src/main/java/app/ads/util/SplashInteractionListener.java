/*
 * Leaves the welcome page through the callback's splash AdView both when the user skips the splash
 * ad and when its time runs out.
 */
package app.ads.util;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告跳过或播完后离开欢迎页
 */
class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdCallback splashAdCallback;

    SplashInteractionListener(SplashAdCallback splashAdCallback) {
        this.splashAdCallback = splashAdCallback;
    }

    @Override
    public void onAdSkip() {
        splashAdCallback.splashAdView.jump();
    }

    @Override
    public void onAdTimeOver() {
        splashAdCallback.splashAdView.jump();
    }
}
