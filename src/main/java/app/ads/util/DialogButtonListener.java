/*
 * Button handler for the unregistered-device notice that ends the process.
 */
package app.ads.util;

import android.content.DialogInterface;

/**
 * 未注册的提示：退出
 */
class DialogButtonListener implements DialogInterface.OnClickListener {
    final DialogShowListener dialogShowListener;

    DialogButtonListener(DialogShowListener dialogShowListener) {
        this.dialogShowListener = dialogShowListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored; any click exits.
        System.exit(0);
    }
}
