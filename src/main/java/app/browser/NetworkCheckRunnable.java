/*
 * Runnable that, once the activity's permission check passes, offers to download the app at the
 * stored address. On Wi-Fi it shows a prompt naming the app; on other networks it shows a generic
 * prompt. Both dialogs confirm with NetworkDownloadConfirmListener and dismiss with
 * DismissDialogListener. With no network, nothing is shown.
 */
package app.browser;

import android.content.Context;

import app.ads.util.NetworkState;
import app.ads.util.AppUtils;

//自动开始下载的模块，是否用WIFI自动下载
class NetworkCheckRunnable implements Runnable {
    final MainActivity mainActivity;
    final Context context;
    final String addressForOtherApp;

    NetworkCheckRunnable(MainActivity mainActivity, Context context, String address) {
        this.mainActivity = mainActivity;
        this.context = context;
        this.addressForOtherApp = address;
    }

    @Override
    public void run() {
        // Returns silently when checkPermission fails, without prompting.
        if (!mainActivity.checkPermission()) {
            return;
        }

        if (NetworkState.isWifiAvailable(context)) {
            // The name is looked up from the address and inserted into the message format.
            String name = AppUtils.getLocalName(addressForOtherApp);
            MessageDialog messageDialog = new MessageDialog(context, true);
            messageDialog.setTitleEx(mainActivity.getString(R.string.hfdheifdecb));
            // Made non-cancelable so the back key cannot close the prompt; one of the two buttons
            // must be chosen.
            messageDialog.setCancelable(false);
            messageDialog.setMessageEx(String.format(context.getString(R.string.befaahcceai), name))
                    .setPositiveButton(
                            context.getString(R.string.jgefacafejg),
                            new NetworkDownloadConfirmListener(this))
                    .setNegativeButton(
                            context.getString(R.string.aejdgbbfebe),
                            new DismissDialogListener(this))
                    .show();
        } else if (NetworkState.isNetworkAvailable(context)) {
            // Only this branch swallows exceptions from building or showing the dialog; the Wi-Fi
            // branch lets them propagate.
            try {
                MessageDialog messageDialog = new MessageDialog(context, true);
                messageDialog.setCancelable(false);
                messageDialog.setTitleEx(R.string.dabbjjheecl);
                messageDialog.setMessageEx(R.string.jbacadjeegc)
                        .setPositiveButton(
                                context.getString(R.string.jgefacafejg),
                                new NetworkDownloadConfirmListener(this))
                        .setNegativeButton(context.getString(R.string.aejdgbbfebe),
                                new DismissDialogListener(this))
                        .show();
            } catch (Exception ex) {
            }
        }
    }
}
