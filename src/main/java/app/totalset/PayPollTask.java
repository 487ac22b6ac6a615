/*
 * Timer task that fetches the payment status once per run and reports the outcome to the helper's
 * handler as message 4 (success, with two string resource ids) or 7 (failure), stopping itself
 * after either.
 */
package app.totalset;

import an1.example.testfacec.R;

import android.os.Message;

import java.util.List;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPollTask extends TimerTask {
	final PayHelper helper;
	String url;
	int attempt = 0;
	List params;

	PayPollTask(PayHelper helper, String url, List params) {
		this.helper = helper;
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		String result = HttpHelper.getInstance().getRequestWithParams(url,
				params);

		Logger.getInstance().log("totlejob_sentback", result);

		try {
			JSONObject json = new JSONObject(result);
			// Code 1 ends with success. Code 0 is retried while attempt is below 5, so on the 1 s
			// schedule the sixth code-0 reply, near 6 s, counts as failure; other codes and
			// unparsable text also send 7.
			if (Integer.valueOf(json.getString("code")) == 1) {
				Logger.getInstance().log("totlejob_sentback", "支付成功");
				int[] r = { R.string.Error_003, R.string.Error_003_w };
				Message.obtain(helper.handler, 4, r).sendToTarget();
				cancel();
			} else if ((Integer.valueOf(json.getString("code")) == 0)
					&& (attempt < 5)) {
				Logger.getInstance().log("totlejob_sentback", "正在轮询");
				attempt++;
			} else {
				Logger.getInstance().log("totlejob_sentback", "支付与轮询失败");
				Message.obtain(helper.handler, 7).sendToTarget();
				cancel();
			}

		} catch (NumberFormatException e) {
			Message.obtain(helper.handler, 7).sendToTarget();
			cancel();
			e.printStackTrace();
		} catch (JSONException e) {
			Message.obtain(helper.handler, 7).sendToTarget();
			cancel();
			e.printStackTrace();
		}
	}
}
