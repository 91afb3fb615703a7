package com.tencent.smtt.export.external.interfaces;

// Stand-in for the X5 web SDK's chrome client interface: its custom view callback.

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
