/*
 * Button handler for the tips dialog: dismisses the dialog when continuing is allowed, otherwise
 * ends the whole process.
 */
package app.ads.util;

import android.content.DialogInterface;

/**
 * 提示对话框的取消：允许时继续使用，否则退出
 */
class CancelableClickListener implements DialogInterface.OnClickListener {
    final boolean canContinue;

    CancelableClickListener(boolean canContinue) {
        this.canContinue = canContinue;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (canContinue) {
            dialogInterface.dismiss();
        } else {
            // Ends the process at once instead of finishing an activity.
            System.exit(0);
        }
    }
}
