package com.tencent.smtt.sdk;

// Stand-in for the X5 web SDK's ValueCallback: the system WebView's callback type.

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
