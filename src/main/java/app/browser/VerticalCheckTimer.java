/*
 * Countdown with an empty tick that, once finished, fixes the activity's orientation to portrait
 * or landscape depending on BuildFlags.replaceflag_IS_VERTICAL.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

/**
 * 退出全屏视频后恢复屏幕方向
 */
class VerticalCheckTimer extends CountDownTimer {
    private final MainActivity mainActivity;

    VerticalCheckTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        mainActivity.setRequestedOrientation(BuildFlags.replaceflag_IS_VERTICAL
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
