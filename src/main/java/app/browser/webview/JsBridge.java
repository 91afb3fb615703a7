/*
 * Methods exposed to page JavaScript: a feature flag toggle, a base64 file download and a one-shot
 * image result.
 */
package app.browser.webview;

import android.webkit.JavascriptInterface;

import app.browser.MainApplication;
import app.browser.StringDecoder;

public class JsBridge {
    final BrowserController controller;

    public JsBridge(BrowserController browserViewController) {
        controller = browserViewController;
    }

    @JavascriptInterface
    public void getSource(String str) {
        String string = StringDecoder.decode("");
        // Only the two decoded values change the flag: the first sets it true and the second sets
        // it false. Any other string is ignored.
        if (string.equals(str) || StringDecoder.decode("").equals(str)) {
            MainApplication.featureEnabled = string.equals(str);
        }

    }

    @JavascriptInterface
    public void down(String base64String, String name) {
        BrowserController.base64ToFile(controller.context, base64String, name);
    }

    @JavascriptInterface
    public void openImage(String value) {
        // The callback is used once. Later calls do nothing until a new callback is set.
        if (controller.callback != null) {
            controller.callback.call(value);
            controller.callback = null;
        }
    }
}
