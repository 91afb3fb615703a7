/*
 * Message dialog that puts a native express ad view at the top of its content.
 */
package app.browser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 带广告的退出对话框
 */
class AdExitDialog extends MessageDialog {
    AdExitDialog(Context context) {
        super(context);
    }

    void setAd(TTNativeExpressAd ad) {
        View adView = ad.getExpressAdView();
        // A view can have only one parent, so an ad view still attached elsewhere is detached
        // first or addView would throw IllegalStateException.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Index 0 puts the ad above the title.
        content.addView(adView, 0);
    }
}
