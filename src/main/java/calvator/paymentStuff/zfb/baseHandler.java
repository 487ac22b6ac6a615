/*
 * Handler bound to the main looper that passes every message it receives to dealMoreViewCtr on the
 * object given at construction, so messages sent from any thread are handled on the UI thread.
 */
package calvator.paymentStuff.zfb;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class baseHandler<T extends baseHandlerDealWithMessage> extends Handler{

	T temp;
	public baseHandler(T temp) {
		super(Looper.getMainLooper());
		WeakReference<T> weaktemp = new WeakReference<T>(temp);
		this.temp = weaktemp.get();
	}

	@Override 
	public void handleMessage(Message msg) {
		temp.dealMoreViewCtr(msg);
	}
}
