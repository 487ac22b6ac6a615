/*
 * Fetches the card payment key on a background thread. It posts the account and game codes from
 * GlobalConfig to the key endpoint and lets parseKeyResponse store t and ck on the activity. On
 * success it sends what 0, so the handler enables the pay button.
 */
package an1.payfor_lcard_test;

import an1.example.testfacec.R;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.PayHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class KeyFetchThread extends Thread{
	final PayForAct_Lcard activity;
	
	KeyFetchThread(PayForAct_Lcard activity){
		this.activity=activity;
	}
	
	public void run() {
		List<NameValuePair> paylist = new ArrayList<NameValuePair>();
		paylist.add(new BasicNameValuePair("passport", GlobalConfig.passport));
		paylist.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		paylist.add(new BasicNameValuePair("serverCode",
				GlobalConfig.serverCode));
		paylist.add(new BasicNameValuePair("siteCode", GlobalConfig.siteCode));
		// With no network it posts what 1, arg1 1, carrying the Error_002 pair as a dialog, and
		// sends no request.
		if (!new PayHelper().isNetworkAvailable(activity)) {
			activity.handler.obtainMessage(1, 1,
					0,
					new int[] { R.string.Error_002, R.string.Error_002_w })
					.sendToTarget();
		} else {
			// 获得webres
			String responsestr = HttpHelper.getInstance().postForm(
					"https://billing.store.example/store/lcard/mobile/get_mobile_key.jsp",
					paylist);
			// 解析responstr并得到t和ck
			boolean ckstatus = activity.parseKeyResponse(responsestr);
			if (ckstatus) {
				activity.handler.obtainMessage(0).sendToTarget();
			}

		}

	}

}
