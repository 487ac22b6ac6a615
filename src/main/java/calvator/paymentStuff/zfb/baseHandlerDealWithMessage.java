/*
 * Callback that baseHandler calls on the main thread with each message it receives.
 */
package calvator.paymentStuff.zfb;

import android.os.Message;

public interface baseHandlerDealWithMessage{
	public void dealMoreViewCtr(Message msg);
}
