// Stand-in for the ad SDK's manager: hands out loaders that answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public static final int NO_AD = 20001;

    public TTAdNative createAdNative(Context context) {
        // Loads fail at once through onError; the SDK instead requests ads from its server.
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
                listener.onError(NO_AD, "no ad");
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                listener.onError(NO_AD, "no ad");
            }

            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                listener.onError(NO_AD, "no ad");
            }
        };
    }
}
