/*
 * Initialization callback for the X5 engine that logs the isX5Core flag once the view side is
 * ready.
 */
package app.ads.util;

import com.tencent.smtt.sdk.QbSdk;

/**
 * x5内核初始化回调
 */
class X5InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
        Logger.log("x5", "x5 core: " + isX5Core);
    }
}
