/*
 * Handler on the main looper that forwards each message to a MessageHandler, so messages sent from
 * any thread are handled on the UI thread.
 */
package app.ads.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把消息交给MessageHandler处理的Handler
 */
public class JumpHandler extends Handler {
    private final MessageHandler messageHandler;

    public JumpHandler(MessageHandler messageHandler) {
        // Binding to the main looper lets this be built on threads that have no looper.
        super(Looper.getMainLooper());
        this.messageHandler = messageHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        messageHandler.handleMsg(msg);
    }
}
