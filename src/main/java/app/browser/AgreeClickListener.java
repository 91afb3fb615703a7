/*
 * Handles the agree button by hiding the laws layout and storing a config entry through
 * ConfigStore. It then calls jump on the main activity, followed by givePermissionEx.
 */
package app.browser;

import android.view.View;

import app.ads.util.ConfigStore;

/**
 * 同意按钮的点击事件
 */
class AgreeClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    AgreeClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.lawsLayout.setVisibility(View.GONE);
        ConfigStore.SetConfig(mainActivity, StringDecoder.decode(""), StringDecoder.decode(""));

        // jump runs before givePermissionEx, so the permission step follows navigation rather than
        // gating it.
        mainActivity.jump();
        mainActivity.givePermissionEx();
    }
}
