/*
 * Countdown that keeps the chrome client's hint label in front, resets its text for the screen
 * orientation on every tick, and removes it from the activity's decor view when time runs out.
 */
package app.browser.webview;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.browser.StringDecoder;

class HintCountdownTimer extends CountDownTimer {
    final BrowserChromeClient chromeClient;

    HintCountdownTimer(BrowserChromeClient browserChromeClient, long i, long j) {
        super(i, j);
        chromeClient = browserChromeClient;
    }

    @Override
    public void onTick(long j) {
        if (chromeClient.hintView != null) {
            // Orientation is checked on every tick, so rotating during the countdown switches the
            // text. context must be an Activity.
            chromeClient.hintView.setText(((Activity) chromeClient.controller.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecoder.decode("") : StringDecoder.decode(""));
            chromeClient.hintView.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (chromeClient.hintView != null) {
            ((ViewGroup) ((Activity) chromeClient.controller.context).getWindow().getDecorView()).removeView(chromeClient.hintView);
            // Clearing the field turns any later tick into a no-op.
            chromeClient.hintView = null;
        }
    }
}
