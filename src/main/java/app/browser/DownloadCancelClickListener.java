/*
 * Cancel button that pauses every FileDownloader task, not only the one shown, and hides the
 * download bar.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * 取消下载并隐藏下载栏
 */
class DownloadCancelClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    DownloadCancelClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().pauseAll();
        mainActivity.downloadDiv.setVisibility(View.GONE);
    }
}
