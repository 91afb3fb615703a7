package app.browser.webview;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionGrantTask implements Runnable {
    final BrowserChromeClient chromeClient;
    final PermissionRequest request;

    PermissionGrantTask(BrowserChromeClient browserChromeClient, PermissionRequest permissionRequest) {
        chromeClient = browserChromeClient;
        request = permissionRequest;
    }

    @Override
    public void run() {
        String[] resources = request.getResources();
        chromeClient.requestPermissions(resources);
        request.grant(request.getResources());
    }
}
