/*
 * Loads and shows rewarded video ads through TTAdSdk. A lazily created singleton hands out
 * TTAdNative loaders, and addRandomAd builds an ad slot from the build's reward code id and loads
 * a video whose result goes to RewardVideoListener. Nothing is requested when the show flag is
 * false.
 */
package app.ads.util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.browser.BuildFlags;

/**
 * 广告管理：创建广告加载器，播放激励视频
 */
public class AdManager {
    private static AdManager instance;

    /**
     * The context is not used; the call only makes sure the singleton exists.
     */
    public static void init(Context context) {
        get();
    }

    public static AdManager get() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public TTAdNative createAdNative(Activity activity) {
        // Each call makes a new loader bound to the given activity.
        return TTAdSdk.getAdManager().createAdNative(activity);
    }

    public static void addRandomAd(Activity activity) {
        // Uses the IS_SHOW_AD build flag, which is false by default.
        addRandomAd(BuildFlags.replaceflag_IS_SHOW_AD, activity);
    }

    // show为true时加载并播放一个激励视频
    public static void addRandomAd(boolean show, Activity activity) {
        if (!show) {
            return;
        }
        // The slot carries only the rewarded-video code id from BuildFlags.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(BuildFlags.replaceflag_rewardVideoAd).build();
        get().createAdNative(activity).loadRewardVideoAd(adSlot, new RewardVideoListener(activity));
    }
}
