/*
 * Click handler for the more button that shows three choices in a dialog and acts on the picked
 * index: open the current page outside, toggle full screen, or step the text size.
 */
package app.browser;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.util.AppConfig;
import app.ads.util.PrefsUtil;
import app.browser.install.ApkInstaller;

/**
 * 更多按钮：系统浏览器打开、全屏、文字大小
 */
class MoreClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final MainActivity mainActivity;

    MoreClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        String[] items = new String[]{
                mainActivity.getString(R.string.more_open_browser),
                mainActivity.getString(R.string.more_full_screen),
                mainActivity.getString(R.string.more_text_size)
        };
        // The listener passes itself as the item handler, so a pick in this dialog comes back to
        // the second onClick.
        new AlertDialog.Builder(mainActivity).setItems(items, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index into the items array built above, so the order of that array and
        // these branches must stay in step; any index past 1 lands in the text size branch.
        if (which == 0) {
            MainActivity.openBrowser(mainActivity, mainActivity.mainWebView.getUrl());
        } else if (which == 1) {
            mainActivity.fullScreen(!mainActivity.isFullScreenMode());
        } else {
            // 文字大小在75%到150%之间循环
            AppConfig.TEXTSIZE = AppConfig.TEXTSIZE >= 150 ? 75 : AppConfig.TEXTSIZE + 25;
            // The new size, e.g. 100 stepping to 125 or 150 wrapping to 75, is saved under the
            // shared text size key before it is applied to the page.
            PrefsUtil.putInt(mainActivity, ApkInstaller.textSizeKey, AppConfig.TEXTSIZE);
            mainActivity.browserController.setTextSize(AppConfig.TEXTSIZE);
        }
    }
}
