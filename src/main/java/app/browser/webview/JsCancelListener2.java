/*
 * Dialog button handler that cancels the pending JavaScript dialog result it was built with.
 */
package app.browser.webview;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsCancelListener2 implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsCancelListener2(BrowserChromeClient browserChromeClient, JsResult jsResult) {
        chromeClient = browserChromeClient;
        result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
        // A null result is skipped, so the click only closes the dialog.
        if (result != null) {
            result.cancel();
        }
    }
}
