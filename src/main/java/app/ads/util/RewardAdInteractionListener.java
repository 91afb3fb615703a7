/*
 * When a rewarded video is closed, posts an event with no data through the app's EventBus, using
 * MainApplication.permissionRequestCode as its code so subscribers matching that code react.
 */
package app.ads.util;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.browser.MainApplication;

/**
 * 激励视频关闭后重新开始定时视频广告
 */
class RewardAdInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoListener rewardVideoListener;

    RewardAdInteractionListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    @Override
    public void onAdClose() {
        EventBus.sendEvent(new Event<String>(MainApplication.permissionRequestCode));
    }
}
