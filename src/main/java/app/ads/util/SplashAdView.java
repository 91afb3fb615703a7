/*
 * Loads a splash ad into a container and schedules a fallback jump. load posts a delayed WHAT_JUMP
 * message through JumpHandler and, using the same timeout, asks the native ad object for a splash
 * ad, with results going to SplashAdCallback. When the message arrives, handleMsg calls jump
 * unless jumped is already true.
 */
package app.ads.util;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.browser.BuildFlags;

public class SplashAdView extends AdView implements MessageHandler {

    boolean jumped;
    private TTAdNative adNative;
    RelativeLayout adContainer;
    final JumpHandler jumpHandler = new JumpHandler(this);
    /**
     * Used as both the fallback jump delay and the ad load timeout; it must be changed before load
     * for the change to take effect.
     */
    public int timeoutMillis = 5000;

    public SplashAdView(Activity activity) {
        super(activity);
    }

    @Override
    public void load(RelativeLayout adContainer) {

        this.adContainer = adContainer;
        adNative = AdManager.get().createAdNative(activity);

        jumpHandler.sendEmptyMessageDelayed(WHAT_JUMP, timeoutMillis);
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(BuildFlags.replaceflag_splashAdId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(AppUtils.screenWidth, AppUtils.screenHeight);

        adNative.loadSplashAd(builder.build(), new SplashAdCallback(this), timeoutMillis);


    }

    @Override
    protected void jump() {
        super.jump();
    }

    @Override
    public void destory() {
        // Clears the container passed to load, so load must have run first or adContainer is null.
        adContainer.removeAllViews();
    }


    private static final int WHAT_JUMP = 1;

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case WHAT_JUMP:
                if (!jumped) {
                    jump();
                }
                break;
        }
    }
}
