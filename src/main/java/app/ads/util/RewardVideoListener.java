/*
 * Load listener for a reward video ad: as soon as the ad has loaded, it attaches a
 * RewardAdInteractionListener and plays the ad on the stored activity. Load errors and cache
 * notifications are received and ignored.
 */
package app.ads.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardVideoListener implements TTAdNative.RewardVideoAdListener {

    final Activity context;

    RewardVideoListener(Activity context) {
        this.context = context;
    }


    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

        // Attached before showing the ad so that playback events raised once showing starts reach
        // the listener.
        ttRewardVideoAd.setRewardAdInteractionListener(new RewardAdInteractionListener(this));
        ttRewardVideoAd.showRewardVideoAd(context);
    }


    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
    }
}
