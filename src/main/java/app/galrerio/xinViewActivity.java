/*
 * Abstract login activity that connects the Facebook base activity, Google Plus sign-in and the
 * token session login to one exit path. Callbacks from the sign-in helpers arrive in sendResult
 * and notifyResult, which either start a login or post message 6 (toast) or 9 (error dialog) to
 * messageHandler, and onMessage shows them. Tasks report success through sendMessage, which ends
 * the activity with result 1000 and the session token. The fetch and request methods make blocking
 * HTTP form posts and turn the JSON reply into small String arrays for the tasks. onCreate sets up
 * Google Plus only when the launch extras pass isDataComplete.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.googleplus.GooglePlusListener;
import an1.googleplus.GooglePlusLogin;
import app.miderel.LoginWithFbActivity;
import app.miderel.MessageHandler;
import app.miderel.MessageReceiver;
import an1.galrerio.auth.LoginHost;
import an1.galrerio.auth.SessionLoginPresenter;
import an1.mellevia.popup.AccountHelper;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class xinViewActivity extends LoginWithFbActivity implements
		GooglePlusListener, MessageReceiver, LoginHost {
	/**
	 * onBackPressed refuses to finish while this is true.
	 */
	private AtomicBoolean loading = new AtomicBoolean(false);
	protected MessageHandler messageHandler = new MessageHandler(this);
	protected View loadView = null;
	protected GooglePlusLogin googlePlusLogin = null;

	private void initViews() {
	}

	private void showLoading(int state) {
		// The loading view is looked up once, when first shown, and its root layout gets a click
		// listener at the same time.
		if (loadView == null) {
			loadView = findViewById(R.id.mellevia_loadView_new);
			loadView.findViewById(R.id.mellevia_new_loadingview_rootlayout)
					.setOnClickListener(new XinViewLoadClickListener(this));
		}
		if (loadView != null)
			loadView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
	}

	// BandActivity has its own showLoading(int), so the tasks reach this one through here.
	static void showLoadingOf(xinViewActivity activity, int state) {
		activity.showLoading(state);
	}

	private void showGooglePlusError(String errorCode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.mellevia_gplus_icon);
		builder.setTitle(getString(R.string.an1_google_plus_op));
		builder.setMessage(getString(R.string.an1_google_plus_error) + '\n'
				+ "ERROR CODE:" + errorCode);
		builder.setPositiveButton(getString(R.string.an1_google_plus_errortry),
				new XinViewRetryClickListener(this));
		builder.setNegativeButton(getString(R.string.Cancel),
				new DismissDialogClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	

	@Override
	public Context getContext2() {
		return this;
	}

	@Override
	public void sendResult(int code, int value1, int value2,
			String message, Object data) {
		String text = "";
		boolean showMsg = false;
		switch (code) {
		// The Facebook session token starts a session login, and the Facebook helper is logged out
		// right after the task is started.
		case 2000:
			loginWithSession(message);
			loginHelper.logOut();
			break;
		case 2001:
			text = getString(R.string.an1_google_res_canceled);
			showMsg = true;
			break;
		case 2002:
			text = message;
			showMsg = true;
			break;
		case 2003:
			text = getString(R.string.mellevia_fbtoken_error);
			showMsg = true;
			break;
		}
		
		// Codes 2001 to 2003 show text as a toast; any other code only falls through with nothing
		// shown.
		if(showMsg){
			messageHandler.obtainMessage(6,
					text).sendToTarget();
		}
	}

	@Override
	public void notifyResult(int type, String msg) {
		switch (type) {
		// 103 starts the sign-in task, 104 shows the Google Plus error dialog with msg as its
		// code, and 105 shows msg as a toast.
		case 103:
			startSignInTask();
			break;
		case 104:
			messageHandler.obtainMessage(9,
					0, 0, msg).sendToTarget();
			break;
		case 105:
			messageHandler.obtainMessage(6, 0, 0, msg)
					.sendToTarget();
			break;
		}
	}
	
	@Override
	public void sendMessage(int messageId, String info, Object extra) {
		// messageId and extra are ignored, so the 1000, 3001 and 3004 messages from the tasks all
		// finish the activity with result 1000 and the token.
		finishWithResult(1000,info);
	}

	public String getLoginType(String[] result) {
		// Returns the last element only for arrays of length 4 or more, such as
		// fetchGoogleSession's {code, msg, sessionID, type}. requestMobileLogin's three-element
		// array, or null, gives "ErrorTypeCode".
		if (result == null || result.length < 4)
			return "ErrorTypeCode";
		return result[result.length - 1];
	}

	@Override
	public Context getContext() {
		return this;
	}
	
	@Override
	public void onMessage(Message msg) {
		// Only what 6 (toast of a String obj) and 9 (Google Plus error dialog) are handled; other
		// values are ignored.
		switch (msg.what) {
		case 6:
			Toast.makeText(getApplicationContext(), (String) msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		case 9:
			showGooglePlusError((String) msg.obj);
			break;
		}
	}

	public void loginWithSession(String session) {
		 new SessionLoginPresenter(this, loadView).loginWithSession(session);
	}

	public boolean isDataComplete(Bundle data) {
		AccountHelper api = new AccountHelper();
		int optionType = api.gameFroceType(data);
		// Option types 2 and 3 show a toast and finish with 1001, and onCreate then skips all
		// setup.
		if (optionType == 2
				|| optionType == 3) {
			Toast.makeText(this, "數據不完整，請再次進入", Toast.LENGTH_SHORT).show();
			finishWithResult(1001, null);
			return false;
		}
		return true;
	}

	public void finishWithResult(int result, String info) {
		new AccountHelper().getIntentResult(this, result, info);
		finish();
	}

	/**
	 * Exchanges the Google auth code for an access token, posts it with the package name, and
	 * returns {code, msg, sessionID, type}. Missing fields default to "-1", "", "" and
	 * "ErrorTypeCode", and a null response gives null. Any throwable, checked or not, goes out
	 * unchanged through rethrow.
	 */
	public String[] fetchGoogleSession(String code) throws JSONException {
		try {
			String[] result = null;
			String accessToken = googlePlusLogin.fetchAccessToken(code);
			List<NameValuePair> formData = new ArrayList<NameValuePair>();
			NameValuePair access_token = new BasicNameValuePair("access_token",
					accessToken);
			NameValuePair packagename = new BasicNameValuePair("packagename",
					getPackageName());
			formData.add(access_token);
			formData.add(packagename);
			String post = HttpHelper.getInstance().postForm(
					"https://port.gameportal.example/google/mobile_request.jsp", formData);
			if (post != null) {
				JSONObject json = new JSONObject(post);
				// A missing code becomes "-1", so callers can always compare the status string
				// without a null check.
				String status = json.has("code") ? json.getString("code") : "-1";
				String msg = json.has("msg") ? json.getString("msg") : "";
				String sessionID = json.has("sessionID") ? json
						.getString("sessionID") : "";
				String type = json.optString("type", "ErrorTypeCode");
				result = new String[] { status, msg, sessionID, type };
			}
			return result;
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}
	
	/**
	 * Posts a mobile_auth login for the given session and returns {code, msg, raw reply body},
	 * with the full body kept for later parsing, or null when the post returns null.
	 */
	public String[] requestMobileLogin(String session) throws JSONException {
		try {
			String[] result = null;
			List<NameValuePair> formData = new LinkedList<NameValuePair>();
			NameValuePair methodName = new BasicNameValuePair("method",
					"mobile_auth");
			NameValuePair callback = new BasicNameValuePair(
					"callback", null);
			NameValuePair siteCode = new BasicNameValuePair("sitecode",
					GlobalConfig.siteCode);
			NameValuePair mos = new BasicNameValuePair("mos", "android");
			NameValuePair sessionID = new BasicNameValuePair("SessionID_LP",
					session);
			NameValuePair loginType = new BasicNameValuePair("type", "login");
			formData.add(methodName);
			formData.add(callback);
			formData.add(siteCode);
			formData.add(mos);
			formData.add(sessionID);
			formData.add(loginType);
			String post = HttpHelper.getInstance().postForm(
					"https://login.gameportal.example/login.do", formData);
			if (post != null) {
				JSONObject json = new JSONObject(post);
				String status = json.has("code") ? json.getString("code") : "-1";
				String msg = json.has("msg") ? json.getString("msg") : "";
				result = new String[] { status, msg, post };
			}
			return result;
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}
	
	public void startSignInTask() {
		XinViewLoginTask signInTask = new XinViewLoginTask(this);
		signInTask.execute(new Integer[] { 0 });
	}

	/**
	 * Posts the game code, site code and package name, and returns {code, appid}, with "-1" and ""
	 * when those fields are missing, or null when the post returns null.
	 */
	public String[] fetchGoogleInitInfo() throws JSONException {
		try {
			String[] result = null;
			List<NameValuePair> formData = new LinkedList<NameValuePair>();
			NameValuePair gameCode = new BasicNameValuePair("gameCode",
					GlobalConfig.gameCode);
			NameValuePair siteCode = new BasicNameValuePair(
					"siteCode", GlobalConfig.siteCode);
			NameValuePair packageName = new BasicNameValuePair("packageName",
					getPackageName());
			formData.add(gameCode);
			formData.add(siteCode);
			formData.add(packageName);
			String post = HttpHelper.getInstance().postForm(
					"https://port.gameportal.example/google/mobile_init_request.jsp", formData);
			if (post != null) {
				JSONObject json = new JSONObject(post);
				String status = json.has("code") ? json.getString("code") : "-1";
				String appid = json.has("appid") ? json.getString("appid") : "";
				result = new String[] { status, appid };
			}
			return result;
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}
	
	protected void startAuthTask() {
		XinViewBackgroundTask task = new XinViewBackgroundTask(this);
		task.execute(new Integer[] { 0 });
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request codes 10010 and 10020 go to the Google Plus helper; every other result goes
		// to the Facebook base class.
		if (requestCode == 10010
				|| requestCode == 10020)
			googlePlusLogin.handleActivityResult(requestCode, resultCode, data);
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// While loading is set, back only shows a toast; otherwise the activity finishes with 1002
		// and no info.
		if (loading.get()) {
			messageHandler.obtainMessage(6,
					"通訊中，請勿退出").sendToTarget();
		} else {
			finishWithResult(1002, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the data is incomplete, googlePlusLogin stays null and the activity is already
		// finishing.
		if (isDataComplete(getIntent().getExtras())) {
			googlePlusLogin = new GooglePlusLogin();
			googlePlusLogin.init(this);
			initViews();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		System.gc();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.gc();
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Generic type erasure makes the cast a no-op, so the original throwable is thrown as it
		// is. The RuntimeException return type only lets callers write throw rethrow(th) so the
		// compiler sees the path end.
		throw (T) thrown;
	}
	
}
