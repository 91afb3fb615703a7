/*
 * Pause button that pauses every FileDownloader task and flips the buttons so only the start
 * button is enabled.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * 暂停下载，开始按钮可继续
 */
class DownloadPauseClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    DownloadPauseClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().pauseAll();
        mainActivity.addButton.setEnabled(true);
        // Keeps start and pause mutually exclusive.
        mainActivity.pauseButton.setEnabled(false);
    }
}
