/*
 * Self-rescheduling runnable that clears the clipboard through MainActivity and posts itself again
 * 2000 ms later, repeating until removed from the handler.
 */
package app.browser;

import android.os.Handler;

/**
 * 禁止复制时每两秒清空剪贴板
 */
class ClipboardClearTask implements Runnable {
    private final MainActivity mainActivity;
    private final Handler handler;

    ClipboardClearTask(MainActivity mainActivity, Handler handler) {
        this.mainActivity = mainActivity;
        this.handler = handler;
    }

    @Override
    public void run() {
        mainActivity.clearClipboard();
        // Stops only when handler.removeCallbacks is called with this same instance.
        handler.postDelayed(this, 2000);
    }
}
