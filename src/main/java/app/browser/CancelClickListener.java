/*
 * Dialog button handler that cancels the dialog, which also fires any cancel listener set on it
 * before dismissal.
 */
package app.browser;

import android.content.DialogInterface;

/**
 * 取消对话框
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
