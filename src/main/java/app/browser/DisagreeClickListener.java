/*
 * Disagree button that finishes MainActivity instead of ending the process.
 */
package app.browser;

import android.view.View;

/**
 * 不同意按钮：退出应用
 */
class DisagreeClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    DisagreeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.finish();
    }
}
