/*
 * Applies the results that LoginBindingActivity's network methods post, selected by msg.what. Case
 * 0 stores the session id and starts the user fetch, and cases 1 and 5 toast the server's msg.
 * Case 2 sets the binding title from the site code, case 3 marks the account upgraded, and case 4
 * stores a gift card and opens dialog 1. This handler chains passport login to the session fetch
 * and unlocks the gift button.
 */
package an1.mellevia.loginBinding;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

// ---handles the result of requests------
class BindResultHandler extends Handler {
	final LoginBindingActivity activity;

	BindResultHandler(LoginBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject jsonObj = null;
		String msgStr = null, resultStr = null;
		switch (msg.what) {
		case 0:
			// 通通過passport登録
			resultStr = msg.obj.toString();
			try {
				jsonObj = new JSONObject(resultStr);
				// A missing sessionID becomes the text "null", so absent, empty and "null" values
				// are treated alike and no fetch thread starts.
				activity.sessionId = jsonObj.optString("sessionID", "null");
				if (TextUtils.equals(activity.sessionId, "")
						|| TextUtils.equals(activity.sessionId, "null")) {
					Toast.makeText(activity.getApplicationContext(),
							"sessionid為空！", Toast.LENGTH_SHORT).show();
				} else {
					activity.sessionThread = new Thread(
							activity.sessionRunnable);
					activity.sessionThread.start();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			// 登录信息錯誤
			resultStr = msg.obj.toString();
			try {
				jsonObj = new JSONObject(resultStr);
				msgStr = jsonObj.getString("msg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					msgStr, Toast.LENGTH_SHORT);
			toast.show();
			break;
		case 2:
			// Fetch user
			resultStr = msg.obj.toString();
			// parseUser also sets activity.isUpgraded from this same response. For example,
			// sitecode "facebook" with isupgrade "0" gives the facebook title.
			String result = activity.parseUser(resultStr);
			if (TextUtils.equals(result, "mobile_fs")
					&& TextUtils.equals(activity.isUpgraded, "0")) {
				activity.titleView.setText("快速登錄綁定");
			} else if (TextUtils.equals(result, "facebook")
					&& TextUtils.equals(activity.isUpgraded, "0")) {
				activity.titleView.setText("facebook綁定");
			} else if (TextUtils.equals(result, "googlePlus")
					&& TextUtils.equals(activity.isUpgraded, "0")) {
				activity.titleView.setText("g+綁定");
			} else {
				Toast.makeText(activity.getApplicationContext(), "賬號已經綁定！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			// 绑定账号成功
			try {
				jsonObj = new JSONObject(msg.obj.toString());
				msgStr = jsonObj.optString("msg", "升級成功！");
				Toast.makeText(activity.getApplicationContext(), msgStr,
						Toast.LENGTH_SHORT).show();
				// Setting "1" is what lets onClick start the gift claim thread.
				activity.isUpgraded = "1";
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			// 对话框显示
			try {
				jsonObj = new JSONObject(msg.obj.toString());
				activity.card = jsonObj.getString("card");
				// An empty card opens no dialog; a missing "card" key throws and is only printed.
				if (!TextUtils.equals(activity.card, "")) {
					activity.showDialog(1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 5:
			// 礼包码领取失败
			resultStr = msg.obj.toString();
			try {
				jsonObj = new JSONObject(resultStr);
				msgStr = jsonObj.getString("msg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			toast = Toast.makeText(activity.getApplicationContext(), msgStr,
					Toast.LENGTH_SHORT);
			toast.show();
			break;
		default:
			break;
		}

	}
}
