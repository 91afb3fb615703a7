/*
 * Dialog button handler that asks AdManager to add a random ad to the host activity, passing true
 * as the first argument, whichever button was pressed.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.util.AdManager;

//添加随机广告
class AddAdClickListener implements DialogInterface.OnClickListener {
    private final MainActivity mainActivity;

    AddAdClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, mainActivity.activity);
    }
}
