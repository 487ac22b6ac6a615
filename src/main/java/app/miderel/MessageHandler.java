/*
 * Handler bound to the main looper that forwards every message to one MessageReceiver.
 * handleMessage therefore runs on the main thread, whichever thread sent the message.
 */
package app.miderel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageHandler  extends Handler{

    MessageReceiver listener;

    public MessageHandler(MessageReceiver listener){
        super(Looper.getMainLooper());
        WeakReference<MessageReceiver> weakRef = new WeakReference<MessageReceiver>(listener);
        this.listener = weakRef.get();
    }

    @Override
    public void handleMessage(Message msg){
        listener.onMessage(msg);
    }
}
