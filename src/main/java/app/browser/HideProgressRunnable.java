/*
 * Runnable posted to the UI thread by DownloadListener on error or completion; it hides the main
 * activity's download area, reached through the listener chain.
 */
package app.browser;

import android.view.View;

class HideProgressRunnable implements Runnable {
    private final DownloadListener downloadListener;

    HideProgressRunnable(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void run() {
        downloadListener.downloadClickListener.mainActivity.downloadDiv.setVisibility(View.GONE);
    }
}
