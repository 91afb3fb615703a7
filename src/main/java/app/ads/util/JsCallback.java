/*
 * Callback for a script function call, identified by a string tag.
 */
package app.ads.util;

/**
 * js脚本回调
 */
public interface JsCallback {
    void onJsFunctionCalled(String tag);
}
