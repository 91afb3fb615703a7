// Stand-in for the X5 web SDK's DownloadListener: the system WebView's listener type.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
