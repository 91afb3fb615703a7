/*
 * Receives FileDownloader callbacks for one task started by DownloadClickListener and reflects
 * them on the main activity. While the task runs, it updates the progress text. On error or
 * completion, it hides the download area. When the file is done, it hands it to the APK installer.
 * Every view is reached through the click listener's mainActivity field, and several overrides
 * only call the superclass.
 */
package app.browser;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import app.ads.util.ToastUtils;
import app.ads.util.StorageUtils;
import app.browser.install.ApkInstaller;

import java.io.File;
import java.text.DecimalFormat;

//下载事件
class DownloadListener extends FileDownloadSampleListener {
    /**
     * Back reference used to reach mainActivity for all view updates, and by HideProgressRunnable.
     */
    final DownloadClickListener downloadClickListener;

    DownloadListener(DownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);

        // Builds the "downloaded/total" text from the two byte counts, formatted by StorageUtils.
        String progress =
                StorageUtils.formatSize(soFarBytes) + "/" + StorageUtils.formatSize(totalBytes);
        String percent;
        // Avoids dividing by zero when the total size is unknown (0) or negative.
        if (totalBytes > 0) {
            // The long cast keeps soFarBytes * 100 from overflowing int for files above about 21
            // MB. The division is integer, so 512 of 2048 bytes gives 25.0 and any fraction is
            // dropped before formatting.
            double d = (long) soFarBytes * 100 / totalBytes;
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
            percent = df.format(d) + "%";
        } else {
            percent = StringDecoder.decode("");
        }

        // The format resource takes three values: size progress, percent and speed. The speed is
        // scaled by 1024 so that formatSize receives bytes, like the other two sizes.
        downloadClickListener.mainActivity.singleDownloadInfo.setText(task.getFilename() + "\n" +
                String.format(
                        downloadClickListener.mainActivity.getString(R.string.iebcafbfecf),
                        progress, percent, StorageUtils.formatSize(task.getSpeed()*1024)));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        // Hides the download area and re-enables the add button so a new download can be started,
        // then toasts the exception message.
        downloadClickListener.mainActivity.runOnUiThread(new HideProgressRunnable(this));
        downloadClickListener.mainActivity.addButton.setEnabled(true);
        ToastUtils.showLongToast(downloadClickListener.mainActivity, e.getMessage());
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);

        // After hiding the download area, passes the saved file to ApkInstaller and toasts its
        // target path.
        downloadClickListener.mainActivity.runOnUiThread(new HideProgressRunnable(this));
        ApkInstaller.installApk(downloadClickListener.mainActivity.activity,
                new File(task.getTargetFilePath()));

        ToastUtils.showLongToast(
                downloadClickListener.mainActivity,
                String.format(
                        downloadClickListener.mainActivity.getString(R.string.dahegfjdein),
                        task.getTargetFilePath()));
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        super.warn(task);
    }
}
