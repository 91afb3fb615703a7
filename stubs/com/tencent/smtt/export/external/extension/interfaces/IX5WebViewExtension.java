// Stand-in for the X5 web SDK's WebView extension (only an X5 core has one).
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);

    Object invokeMiscMethod(String method, Bundle data);
}
