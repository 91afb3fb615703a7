/*
 * Interaction listener for a native ad from the ad SDK that keeps the AdManager2 it is given; its
 * click, show and creative-click callbacks all take no action.
 */
package app.ads.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class NativeAdListener implements TTNativeAd.AdInteractionListener {

    final AdManager2 adManager2;

    NativeAdListener(AdManager2 adManager2) {
        this.adManager2 = adManager2;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {

    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {

    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {

    }
}
