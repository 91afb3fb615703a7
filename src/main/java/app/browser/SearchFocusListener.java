/*
 * Focus listener for the activity's search field that calls selectAll only on gaining focus;
 * losing focus changes nothing.
 */
package app.browser;

import android.view.View;

/**
 * 地址栏获得焦点时全选，输入即替换
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    private final MainActivity mainActivity;

    SearchFocusListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mainActivity.searchText.selectAll();
        }
    }
}
