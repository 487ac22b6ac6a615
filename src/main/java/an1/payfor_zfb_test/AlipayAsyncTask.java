/*
 * Runs one Alipay payment in the background and reports the outcome to PayForAct_zfb.
 * payInBackground reads the order string from the JSON argument's info field and pays with the
 * SDK's PayTask. On status 9000 it confirms the payment through activity.checkFeedback. Progress
 * values 1 and 0 show and hide the loading dialog around this work, and showResult turns the
 * three-part result into a dialog.
 */
package an1.payfor_zfb_test;

import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayAsyncTask extends AsyncTask<String, Integer, String[]> {

	final PayForAct_zfb activity;

	AlipayAsyncTask(PayForAct_zfb act) {
		activity = act;
	}

	protected void updateProgress(Integer... values) {
		switch (values[0]) {
		case 0:
			activity.payController.dismiss();
			break;
		case 1:
			activity.payController.show();
			break;
		default:
			break;
		}
	}
	/*
	 * 支付進行時的異步進程，在這裡將處理進度。
	 * 最後將支付結果和信息返回。
	 */
	protected String[] payInBackground(String... params) {

		publishProgress(1);
		String resultStatus = "支付結果";
		String resultInfo = "0"; // 是否允許自動顯示 [0=否/1=是]
		String memo;
		String key = "info";
		String _orderInfo;
		try {
			JSONObject json = new JSONObject(params[0]);
			_orderInfo = json.getString(key);
			String result = new PayTask(activity).pay(_orderInfo);
			String[] message = result.split(";");
			// Fewer than three parts, or a JSON error from parsing or from checkFeedback, keeps
			// the default title and flag 0 and only sets memo.
			if (message.length >= 3) {
				if (message[0].equals("resultStatus={9000}")) {
					String[] feedback = activity.checkFeedback(activity, result);
					resultInfo = feedback[0];
					resultStatus = feedback[1];
					memo = feedback[2];
				}
				else { // 截出memo結果中的資訊
					// For a part like memo={text}, splitting on = gives {text}, and cutting the
					// first and last characters leaves text.
					String value = message[1].split("=")[1];
					memo = value.substring(1, value.length() - 1);
				}
			}
			else {
				memo = "儲值信息錯誤";
			}
		}catch(JSONException e) {
			memo = "基本信息錯誤";
			e.printStackTrace();
		}
		publishProgress(0);
		return new String[]{resultInfo, resultStatus, memo};
	}
	protected void showResult(String[] info) {

		// Flag 1 adds the error-page button; any other value appends a fixed extra line to the
		// message instead.
		boolean display = Integer.valueOf(info[0]) == 1 ? true : false;
		activity.showDialog(activity, info[1], info[2] + (!display ? "\n請稍後再試" : ""), display);
		activity.payController.dismiss();
		
	}

	@Override
	protected String[] doInBackground(String... params) {
		return payInBackground(params);
	}

	@Override
	protected void onPostExecute(String[] result) {
		showResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		updateProgress(progress);
	}
}
