/*
 * Handler built in initUi on the UI thread, so posted messages run there. what 0 enables the pay
 * button, and what 1 and 2 pass arg1 as the style and obj to showMessage.
 */
package an1.payfor_lcard_test;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

// Handler
class UiHandler extends Handler {

	PayForAct_Lcard activity;

	UiHandler(PayForAct_Lcard myActivity) {
		this.activity = ((PayForAct_Lcard) new WeakReference(myActivity).get());
	}

	@Override
	public void dispatchMessage(Message theMessage) {
		switch (theMessage.what) {
		case 0:
			activity.showPayButton();
			break;
		case 1:
			activity.showMessage(theMessage.arg1, theMessage.obj);
			break;
		case 2:
			activity.showMessage(theMessage.arg1, theMessage.obj);
			break;
		}
	}
}
