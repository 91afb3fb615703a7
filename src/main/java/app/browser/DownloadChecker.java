/*
 * Download listener for the web view that hands each download URL to MainActivity.isDownloadUrl on
 * the shared thread pool, keeping that check off the UI thread; user agent, disposition, MIME type
 * and length are not used.
 */
package app.browser;

import com.tencent.smtt.sdk.DownloadListener;

import app.ads.util.ThreadPoolManager;

/**
 * 网页的下载事件：在后台线程检查下载地址
 */
class DownloadChecker implements DownloadListener {
    private final MainActivity mainActivity;

    DownloadChecker(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        ThreadPoolManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread, so any UI work inside must be posted back.
                mainActivity.isDownloadUrl(mainActivity, url);
            }
        });
    }
}
