/*
 * Starts a FileDownloader task for the given URL with DownloadListener receiving the callbacks,
 * then disables the add button and enables the pause button.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class DownloadClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    private final String url;

    DownloadClickListener(MainActivity mainActivity, String url) {
        this.mainActivity = mainActivity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The second setPath argument, true, treats the path as a directory, so the library
        // chooses the file name inside it.
        FileDownloader.getImpl().create(url)
                .setPath(StringDecoder.decode(""), true)
                .setCallbackProgressTimes(300) //设置进度回调次数
                .setMinIntervalUpdateSpeed(400) //速度更新的最小间隔毫秒数
                .setListener(new DownloadListener(this)).start();

        // The buttons are toggled as soon as start returns, before any callback arrives;
        // DownloadListener.error re-enables the add button.
        mainActivity.addButton.setEnabled(false);
        mainActivity.pauseButton.setEnabled(true);
    }
}
