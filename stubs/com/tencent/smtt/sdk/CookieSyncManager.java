// Stand-in for the X5 web SDK's CookieSyncManager: syncing flushes the system CookieManager.
package com.tencent.smtt.sdk;

import android.content.Context;

import android.webkit.CookieManager;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("createInstance() must be called first");
        }
        return instance;
    }

    public void sync() {
        // The X5 SDK syncs its own cookie store instead.
        CookieManager.getInstance().flush();
    }
}
