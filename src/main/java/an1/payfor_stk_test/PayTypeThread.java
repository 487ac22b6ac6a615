/*
 * Fetches the cash-flow response off the UI thread, stores the pay type code on the activity and
 * notifies PayHandler.
 */
package an1.payfor_stk_test;

import an1.example.testfacec.R;
import app.totalset.HttpHelper;
import app.totalset.PayHelper;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class PayTypeThread extends Thread{
	
	final PayForAct_stk activity;
	
	PayTypeThread(PayForAct_stk act) {
		activity = act;
	}
	
	@Override
	public void run() {
		String codeurl = new PayHelper().buildCashFlowUrl(activity.cashFlow);
		// Without a network only message 3 is sent, carrying arg1 1 and a pair of string resource
		// ids, so no page load is attempted.
		if (!new PayHelper().isNetworkAvailable(activity)) {
			Message.obtain(activity.handler, 3, 1, 0, 
					new int[]{R.string.Error_002, R.string.Error_002_w}).sendToTarget();
		} else {
			String res = HttpHelper.getInstance().getRequest(codeurl);
			
			try {
				JSONObject json = new JSONObject(res);
				if(!json.isNull("code")){
					if(json.getString("code").equals("003")){
						activity.payTypeCode = json.getString("payTypeCode");
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				Message.obtain(activity.handler, 3, 1, 0,
						new int[]{R.string.Error_005, R.string.Error_005_w}).sendToTarget();
			}
			// Sent even after a parse error or a code other than 003; PayHandler then skips
			// loading because payTypeCode is still null.
			activity.handler.obtainMessage(2).sendToTarget();
		}
	}
}
