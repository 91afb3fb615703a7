/*
 * Welcome-page countdown that shows the whole seconds left and, when time runs out, leaves the
 * welcome page unless the website panel is open.
 */
package app.browser;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 欢迎页倒计时，结束后进入网页
 */
class CounterDownTimer extends CountDownTimer {
    private final MainActivity mainActivity;

    CounterDownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 2999 ms left shows "2".
        mainActivity.counterDownView.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // An open website panel keeps the user on the welcome page.
        if (mainActivity.websiteDiv.getVisibility() != View.VISIBLE) mainActivity.jump();
    }
}
