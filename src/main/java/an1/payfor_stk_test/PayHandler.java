/*
 * Acts on PayTypeThread's messages on the UI thread: what 2 loads the payment page once a pay type
 * code exists, and what 3 hides the loading dialog and shows a result dialog built from arg1 and
 * the message object.
 */
package an1.payfor_stk_test;

import app.totalset.PayHelper;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class PayHandler extends Handler {
	
	PayForAct_stk activity;
	
	PayHandler(PayForAct_stk act) {
		activity = new WeakReference<PayForAct_stk>(act).get();
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 2:
			if(activity.payTypeCode != null){
				String myurl = activity.buildPayUrl(activity.payTypeCode);
				activity.loadPage(myurl);
			}
			
			break;
		case 3:
			activity.payController.dismissIfShowing();
			new PayHelper().showResultDialog(activity, msg.arg1, msg.obj);
			break;
		default:
			break;
		}
	}
}
