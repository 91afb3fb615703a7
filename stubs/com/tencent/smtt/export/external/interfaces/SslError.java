// Stand-in for the X5 web SDK's SslError: the project reads nothing from it.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
