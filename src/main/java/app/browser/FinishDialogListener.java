/*
 * Dialog button handler that finishes the main activity when pressed, regardless of the button
 * index it receives.
 */
package app.browser;

import android.content.DialogInterface;

/**
 * 结束当前页面
 */
class FinishDialogListener implements DialogInterface.OnClickListener {
    private final MainActivity mainActivity;

    FinishDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.finish();
    }
}
