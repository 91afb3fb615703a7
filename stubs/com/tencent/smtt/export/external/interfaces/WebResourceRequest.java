package com.tencent.smtt.export.external.interfaces;

// Stand-in for the X5 web SDK's WebResourceRequest.

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
