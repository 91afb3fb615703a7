/*
 * Chrome client for the controller's X5 web view that forwards page events to the controller and
 * its activity. Progress gains start the controller's bar animation, titles go to the page, and JS
 * alerts and confirms become dialogs answered through their JsResult. Camera and microphone
 * requests become system permission requests, and file choosing hands its callback to the
 * activity. Full-screen video moves the given view into the activity's video container with a
 * timed hint in landscape; hiding reverses this and posts a report event. The controller's
 * xCustomView and xCustomViewCallback mark whether such a view is showing.
 */
package app.browser.webview;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.ads.util.Event;
import app.ads.util.EventBus;
import app.ads.util.PermissionUtils;
import app.browser.MainActivity;
import app.browser.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页的进度、标题、JS对话框、权限、上传文件和全屏视频
 */
class BrowserChromeClient extends WebChromeClient {
    final BrowserController controller;
    /**
     * Exit hint laid over the window's decor view; a new TextView replaces it each time a custom
     * view is shown.
     */
    TextView hintView;

    BrowserChromeClient(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only forward steps animate, e.g. current 30 and new 60 runs 30 to 60 over 200 ms; a
        // value at or below the current one is dropped, so this callback never moves the bar
        // backwards.
        if (newProgress > controller.mCurProgress) {
            controller.anim(controller.mCurProgress, newProgress, 200);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A missing page or a null title is dropped.
        if (controller.webViewPage != null && title != null) {
            controller.webViewPage.onReceivedTitle(title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Not cancelable, so the dialog only closes through OK, which confirms the result; the
        // script's alert is therefore always answered.
        new AlertDialog.Builder(controller.context).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new JsConfirmListener(result)).show();
        // true tells the web view this client shows the dialog itself.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // OK confirms through JsConfirmListener, and Cancel goes to JsCancelListener2, which is
        // given both this client and the result.
        new AlertDialog.Builder(controller.context).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new JsConfirmListener(result))
                .setNegativeButton(android.R.string.cancel, new JsCancelListener2(this, result)).show();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // The request is wrapped in PermissionGrantTask with this client and run on the activity's
        // UI thread.
        controller.webViewPage.runOnUiThread(new PermissionGrantTask(this, request));
    }

    // 网页要用摄像头、麦克风时申请对应的系统权限
    void requestPermissions(String[] resources) {
        List<String> permissions = new ArrayList<>();
        for (String resource : resources) {
            // Resource strings are matched against the android.webkit.PermissionRequest constants;
            // any other resource adds nothing.
            if (android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.CAMERA);
            } else if (android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        // Video plus audio gives one request for both permissions; with no match, nothing is
        // requested.
        if (!permissions.isEmpty()) {
            PermissionUtils.requestPermisssions(controller.webViewPage, permissions.toArray(new String[0]), 100);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                                     android.webkit.WebChromeClient.FileChooserParams params) {
        // Stored on the activity before the chooser opens so the picked URIs can be handed back to
        // it; returning true means this client owns answering the callback.
        controller.webViewPage.filePathCallbackAboveL = callback;
        controller.webViewPage.openImageChooserActivity();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // While a view is already shown, a second one is refused by telling its callback at once
        // that it is hidden.
        if (controller.xCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        MainActivity page = controller.webViewPage;
        // Kept on the controller so onHideCustomView can remove this same view and answer this
        // same callback.
        controller.xCustomView = view;
        controller.xCustomViewCallback = callback;
        // lawAgreed stays true for as long as the video is full screen and is set back to false on
        // hide.
        MainApplication.lawAgreed = true;
        page.initVedioView();
        page.videoContainer.addView(view);
        page.videoContainer.setVisibility(View.VISIBLE);
        page.showFullScreen(true);
        page.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 提示怎样退出全屏，三秒后消失
        hintView = new TextView(page);
        hintView.setTextColor(Color.WHITE);
        // 0x99000000 is black at alpha 0x99 (153 of 255, about 60%), so the page shows through
        // behind the white text.
        hintView.setBackgroundColor(0x99000000);
        ((ViewGroup) page.getWindow().getDecorView()).addView(hintView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The timer gets this client, runs 3000 ms and ticks every 1000 ms.
        new HintCountdownTimer(this, 3000, 1000).start();
    }

    @Override
    public void onHideCustomView() {
        // With no view shown there is nothing to undo, so a repeated hide returns at once.
        if (controller.xCustomView == null) {
            return;
        }
        MainActivity page = controller.webViewPage;
        page.videoContainer.removeView(controller.xCustomView);
        page.videoContainer.setVisibility(View.GONE);
        // The callback is answered before both fields are cleared; clearing them lets the next
        // onShowCustomView pass its guard.
        controller.xCustomViewCallback.onCustomViewHidden();
        controller.xCustomView = null;
        controller.xCustomViewCallback = null;
        MainApplication.lawAgreed = false;
        page.showFullScreen(false);
        // An event carrying MainApplication.reportRequestCode goes out on the app's event bus once
        // full screen has ended.
        EventBus.sendEvent(new Event<String>(MainApplication.reportRequestCode));
    }
}
