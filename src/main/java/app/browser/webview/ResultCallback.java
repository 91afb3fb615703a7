/*
 * Single-method callback that hands a value back, as JsBridge.openImage does.
 */
package app.browser.webview;

public interface ResultCallback {
    void call(Object obj);
}
