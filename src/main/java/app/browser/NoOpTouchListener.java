/*
 * Touch listener that returns false for every event, so the touch is not consumed and the view
 * goes on to handle it normally.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

    private final MainActivity mainActivity;

    NoOpTouchListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
