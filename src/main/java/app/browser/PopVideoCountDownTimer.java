/*
 * Countdown that writes the remaining time into the activity's ad info text on each tick and, at
 * the end, hides that text and asks AdManager for a random ad.
 */
package app.browser;

import android.os.CountDownTimer;
import android.view.View;

import app.ads.util.AdManager;

/**
 * 定时视频广告：显示剩余时间，时间到播放激励视频
 */
class PopVideoCountDownTimer extends CountDownTimer {
    private final MainActivity mainActivity;

    PopVideoCountDownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The milliseconds are cut to whole seconds before formatting, e.g. 65900 ms becomes 65.
        mainActivity.adInfoText.setText(mainActivity.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mainActivity.adInfoText.setVisibility(View.GONE);
        AdManager.addRandomAd(true, mainActivity.activity);
    }
}
