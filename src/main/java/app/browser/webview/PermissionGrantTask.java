/*
 * Shows a dialog that cannot be cancelled, listing the requesting origin and each resource on its
 * own line. It then grants or denies the web permission request depending on which button was
 * pressed.
 */
package app.browser.webview;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

class PermissionGrantTask implements Runnable, DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final PermissionRequest request;

    PermissionGrantTask(BrowserChromeClient browserChromeClient, PermissionRequest permissionRequest) {
        chromeClient = browserChromeClient;
        request = permissionRequest;
    }

    @Override
    public void run() {
        String[] resources = request.getResources();
        // The same resources go to the chrome client's requestPermissions before the dialog
        // appears. Nothing here waits for that result.
        chromeClient.requestPermissions(resources);
        // 网页和它要的资源给用户看，用户同意后才交给网页
        new AlertDialog.Builder(chromeClient.controller.context).setCancelable(false)
                .setMessage(request.getOrigin() + "\n" + TextUtils.join("\n", resources))
                .setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Grants the full list of resources that was requested, never a subset.
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }
}
