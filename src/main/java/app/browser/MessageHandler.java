/*
 * Posts from any thread land on the main looper, so message code 1 runs the activity's init on the
 * UI thread; every other code is ignored.
 */
package app.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主页面的消息：1 初始化网页
 */
class MessageHandler extends Handler {
    private final MainActivity mainActivity;

    MessageHandler(MainActivity mainActivity) {
        super(Looper.getMainLooper());
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            mainActivity.init();
        }
    }
}
