// Stand-in for the ad SDK's express ad: a native ad that brings its own view.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd extends TTNativeAd {
    View getExpressAdView();

    void setAdInteractionListener(TTNativeAd.AdInteractionListener listener);
}
