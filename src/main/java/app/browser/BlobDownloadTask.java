/*
 * Runnable that loads the given script into the main web view; run it on the UI thread, where web
 * view calls belong.
 */
package app.browser;

/**
 * 在网页里执行下载blob地址的脚本
 */
class BlobDownloadTask implements Runnable {
    private final MainActivity mainActivity;
    private final String js;

    BlobDownloadTask(MainActivity mainActivity, String js) {
        this.mainActivity = mainActivity;
        this.js = js;
    }

    @Override
    public void run() {
        mainActivity.mainWebView.loadUrl(js);
    }
}
