package app.ads.util;

import android.os.Message;

/**
 * Callback contract for code that receives android.os.Message objects, one per handleMsg call.
 */
public interface MessageHandler {
    void handleMsg(Message message);
}
