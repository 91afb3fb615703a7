/*
 * Keeps one native express ad preloaded for the exit dialog. getAd hands out whatever ad is
 * cached, clears the cache and starts the next load with this object as listener, and
 * onNativeExpressAdLoad fills the cache from the batch that arrives. The first call returns null,
 * and each later call returns the ad loaded after the call before it.
 */
package app.ads.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 信息流广告：预先加载一个，退出对话框里使用
 */
public class AdManager2 implements TTAdNative.NativeExpressAdListener {
    private static AdManager2 instance;
    private TTNativeExpressAd cachedAd;

    public static AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
        }
        return instance;
    }

    // 取出缓存的广告（没有时为null），并加载下一个
    public TTNativeExpressAd getAd(Activity activity, String codeId) {
        TTNativeExpressAd ad = cachedAd;
        // Cleared before the next load so the same ad is never handed out twice.
        cachedAd = null;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        AdManager.get().createAdNative(activity).loadNativeExpressAd(adSlot, this);
        return ad;
    }

    @Override
    public void onError(int code, String message) {
        // Failures are only logged; the cache stays empty and the next getAd returns null.
        Logger.log("ad", code + ":" + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            // Only the first ad of a batch is kept, and a newer load replaces a cached ad nobody
            // took.
            cachedAd = ads.get(0);
            cachedAd.setAdInteractionListener(new NativeAdListener(this));
        }
    }
}
