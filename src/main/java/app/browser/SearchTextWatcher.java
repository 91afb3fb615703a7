/*
 * Text watcher with three empty callbacks, so an instance registered on a field reacts to no text
 * change at all.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 地址栏输入监听（输入时不做处理，回车时才打开）
 */
class SearchTextWatcher implements TextWatcher {
    private final MainActivity mainActivity;

    SearchTextWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
