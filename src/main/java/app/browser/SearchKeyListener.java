/*
 * Key listener for the search field that hands the trimmed text to the activity's loadUrl when
 * Enter is pressed.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.View;

/**
 * 地址栏回车：打开输入的网址或搜索
 */
class SearchKeyListener implements View.OnKeyListener {
    private final MainActivity mainActivity;

    SearchKeyListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter loads, so one press loads once; key-up and every other
        // key return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            mainActivity.loadUrl(mainActivity.searchText.getText().toString().trim());
            return true;
        }
        return false;
    }
}
