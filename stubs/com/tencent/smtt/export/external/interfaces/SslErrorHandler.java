package com.tencent.smtt.export.external.interfaces;

// Stand-in for the X5 web SDK's SslErrorHandler.

public interface SslErrorHandler {
    void cancel();
}
