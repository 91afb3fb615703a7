// Stand-in for the X5 web SDK's PermissionRequest: a page asking for device resources.
package com.tencent.smtt.export.external.interfaces;

public interface PermissionRequest {
    String[] getResources();

    void grant(String[] resources);
}
