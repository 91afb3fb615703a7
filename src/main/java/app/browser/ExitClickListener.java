/*
 * Exit button that hands off to MainActivity.exit.
 */
package app.browser;

import android.view.View;

/**
 * 退出按钮
 */
class ExitClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    ExitClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.exit();
    }
}
