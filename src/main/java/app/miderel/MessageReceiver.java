/*
 * Callback that MessageHandler invokes on the main thread for each message.
 */
package app.miderel;

import android.os.Message;

public interface MessageReceiver {

    public void onMessage(Message msg);
}
