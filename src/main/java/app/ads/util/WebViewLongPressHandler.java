/*
 * Long-press handler for the browser web view that offers a save-image menu when the pressed
 * element is an image or an image link, passing the hit result to SaveImageListener.
 */
package app.ads.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.sdk.WebView;

import app.browser.BuildFlags;
import app.browser.R;

/**
 * 长按网页图片时弹出保存菜单
 */
class WebViewLongPressHandler implements View.OnLongClickListener {
    final Activity context;
    final WebView webView;

    WebViewLongPressHandler(Activity context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = webView.getHitTestResult();
        // Other presses: returning true consumes the long press, so the page's own selection and
        // copy menu is blocked only when IS_CAN_COPY is false.
        if (result == null || (result.getType() != WebView.HitTestResult.IMAGE_TYPE
                && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return !BuildFlags.replaceflag_IS_CAN_COPY;
        }
        new AlertDialog.Builder(context)
                .setItems(new String[]{context.getString(R.string.save_image)}, new SaveImageListener(this, result))
                .show();
        // Consumed so the web view's own long-press menu does not appear as well.
        return true;
    }
}
