/*
 * OK-button handler shared by the alert and confirm dialogs that confirms the stored JsResult
 * whatever button index arrives.
 */
package app.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * JS对话框的确定按钮
 */
class JsConfirmListener implements DialogInterface.OnClickListener {
    final JsResult result;

    JsConfirmListener(JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        result.confirm();
    }
}
