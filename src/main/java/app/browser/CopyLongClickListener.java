/*
 * Long-click handler that consumes every long press, so no copy or selection menu appears.
 */
package app.browser;

import android.view.View;

/**
 * 禁止复制时吃掉长按
 */
class CopyLongClickListener implements View.OnLongClickListener {
    private final MainActivity mainActivity;

    CopyLongClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
