/*
 * Screen that links a quick-login or social game account to a username, password and email, then
 * lets the upgraded account claim a gift card. onCreate reads the game parameters from the intent
 * and starts passport login on a thread. Each HTTP method posts its JSON result to
 * BindResultHandler, which chains login to the user fetch, sets isUpgraded and the title, and
 * opens the card dialog. Blocking requests run on short-lived threads, and results come back
 * through the handler. The gift button works only after isUpgraded becomes "1".
 */
package an1.mellevia.loginBinding;

import an1.example.testfacec.R;
import mellevia.popontop.part.staticDataForPop;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginBindingActivity extends Activity implements View.OnClickListener {
	/**
	 * These are request parameters copied from the intent extras. ck is trimmed to the part after
	 * its last comma before login, while rawCk keeps the full value for the gift claim. card holds
	 * the latest gift card from the server.
	 */
	public String ck, time, siteCode, gameId, sessionId, gameCode, serverCode,
			rawCk, card;
	TextView titleView;
	private EditText usernameField, passwordField, password2Field, emailField,
			commentField;
	private Button sendButton, bindButton;
	private ImageView backButton, giftButton;
	/**
	 * Starts as "5", so the gift button refuses until a response sets the flag; only "1" enables
	 * the claim.
	 */
	String isUpgraded = "5";
	/**
	 * Each click starts a new thread and overwrites the field; earlier threads are not joined.
	 */
	private Thread passportThread, bindThread, giftThread;
	Thread sessionThread;

	/**
	 * The runnables are created once per activity and reused for every new thread.
	 */
	Runnable passportRunnable = new PassportLoginRunnable(this);
	Runnable sessionRunnable = new SessionFetchRunnable(this);

	Runnable bindRunnable = new BindAccountRunnable(this);
	Runnable giftRunnable = new GiftClaimRunnable(this);

	/**
	 * Every network method reports through this handler, so the UI updates happen in
	 * BindResultHandler and not on the worker threads.
	 */
	private Handler handler = new BindResultHandler(this);

	/**
	 * Must run after setContentView, because the lookups search the loginbanding layout;
	 * commentField and sendButton are bound later in onCreateDialog.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.band_title);
		usernameField = (EditText) findViewById(R.id.band_username);
		passwordField = (EditText) findViewById(R.id.band_password);
		password2Field = (EditText) findViewById(R.id.band_password2);
		emailField = (EditText) findViewById(R.id.band_email);
		backButton = (ImageView) findViewById(R.id.band_myback);
		bindButton = (Button) findViewById(R.id.bindusername);
		giftButton = (ImageView) findViewById(R.id.imggift);
		giftButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Posts the form fields together with the current sessionId, and the call blocks. A 200 reply
	 * with code "1108" goes to what 3 and any other code to what 1; a non-200 reply sends nothing.
	 */
	private void upgradeAccount(String _username, String _password,
			String _password2, String _email) throws Exception {
		String loginPath;
		loginPath = "https://login.gameportal.example/login.do?method=upgradeUserAccount";
		HttpPost httpRequest = new HttpPost(loginPath);
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("username", _username));
		params.add(new BasicNameValuePair("password", _password));
		params.add(new BasicNameValuePair("repassword", _password2));
		params.add(new BasicNameValuePair("email", _email));
		params.add(new BasicNameValuePair("SessionID_LP", sessionId));
		HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		httpRequest.setEntity(entity);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = httpClient.execute(httpRequest);
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			String strResult = EntityUtils.toString(httpResponse
					.getEntity());
			JSONObject user = new JSONObject(strResult);
			// msg and code use getString, so a reply missing either key throws out of the method
			// before any message is sent.
			String msg = user.getString("msg");
			String code = user.getString("code");
			if (code.equals("1108")) {
				handler.obtainMessage(3, strResult).sendToTarget();

			} else {
				handler.obtainMessage(1, strResult).sendToTarget();
			}
		}
	}

	/**
	 * First request of the flow, started from onCreate once the required parameters are present,
	 * and it sends the trimmed ck. Code "1000" posts the body as what 0 so the handler can read
	 * sessionID; any other code posts what 1.
	 */
	final void loginByPassport() throws Exception {
		String loginPath;
		loginPath = "https://login.gameportal.example/login.do?method=mobile_passport_login";
		HttpPost httpRequest = new HttpPost(loginPath);
		List<NameValuePair> params = new LinkedList<NameValuePair>();

		params.add(new BasicNameValuePair("t", this.time));
		params.add(new BasicNameValuePair("ck", this.ck));
		params.add(new BasicNameValuePair("sitecode", this.siteCode));
		params.add(new BasicNameValuePair("passport", this.gameId));
		HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		httpRequest.setEntity(entity);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = httpClient.execute(httpRequest);
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			String strResult = EntityUtils.toString(httpResponse
					.getEntity());
			JSONObject user = new JSONObject(strResult);
			String msg = user.getString("msg");
			String code = user.getString("code");
			if (code.equals("1000")) {
				handler.obtainMessage(0, strResult).sendToTarget();
			} else {
				handler.obtainMessage(1, strResult).sendToTarget();
			}
		}
	}

	/**
	 * Started by SessionFetchRunnable with the session id from login. On code "1000" the body goes
	 * to what 2, where parseUser reads sitecode and isupgrade.
	 */
	final void fetchUser(String sessionID) throws Exception {
		String loginPath;
		loginPath = "https://login.gameportal.example/login.do?method=js_getUser";
		HttpPost httpRequest = new HttpPost(loginPath);
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("callback", ""));
		params.add(new BasicNameValuePair("SessionID_LP", sessionID));
		HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		httpRequest.setEntity(entity);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = httpClient.execute(httpRequest);
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			String strResult = EntityUtils.toString(httpResponse
					.getEntity());
			JSONObject user = new JSONObject(strResult);
			String msg = user.getString("msg");
			String code = user.getString("code");
			if (code.equals("1000")) {
				handler.obtainMessage(2, strResult).sendToTarget();
			} else {
				handler.obtainMessage(1, strResult).sendToTarget();
			}
		}
	}

	/**
	 * Repeats the onClick validation before posting, and reads the fields again. Whatever the
	 * fields hold when this runs is what gets sent.
	 */
	final void bindAccount() {
		// 再次判断用户名密码是否合法
		String _username = usernameField.getText().toString();
		String _password = passwordField.getText().toString();
		String _password2 = password2Field.getText().toString();
		String _email = emailField.getText().toString();
		// Nothing is sent when any field is empty or the two passwords differ.
		if (!safeCheck(_username, _password, _password2, _email)) {
			Toast.makeText(getApplicationContext(), "綁定信息不能為空！", Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (_password.equals(_password2)) {
				try {
					upgradeAccount(_username, _password, _password2, _email);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else
				Toast.makeText(getApplicationContext(), "兩次密碼不一致！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns true only when none of the four strings is empty; no format or length rule is
	 * checked.
	 */
	boolean safeCheck(String username, String password, String rePassWord,
			String email) {
		if (username.equals("") || password.equals("") || rePassWord.equals("")
				|| email.equals("") == true) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Reached from the card dialog's send button through CardDialogClickListener, using the
	 * deprecated text clipboard API.
	 */
	final void copyCard(String cardId) {
		ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		cmb.setText(cardId);
		Toast.makeText(this, "卡號已成功複製到剪切板", Toast.LENGTH_LONG).show();
	}

	/**
	 * Claims the upgrade gift using the untrimmed rawCk and the role id from staticDataForPop.
	 * Code "1002" posts the body as what 4, which stores the card and opens the dialog; any other
	 * code posts what 5.
	 */
	final void claimGift() throws Exception {
		String loginPath;
		loginPath = "https://activity.gameportal.example/fb/fBShareAndInviteAction.do?method=js_getMBFBPrize";
		HttpPost httpRequest = new HttpPost(loginPath);
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("time", this.time));
		params.add(new BasicNameValuePair("ck", this.rawCk));
		params.add(new BasicNameValuePair("passport", this.gameId));
		params.add(new BasicNameValuePair("gameCode", this.gameCode));
		params.add(new BasicNameValuePair("siteCode", this.siteCode));
		params.add(new BasicNameValuePair("serverCode", this.serverCode));
		params.add(new BasicNameValuePair("roleid", staticDataForPop.getRoleId()));
		params.add(new BasicNameValuePair("todo", "upgradegift"));
		HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		httpRequest.setEntity(entity);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = httpClient.execute(httpRequest);
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			String strResult = EntityUtils.toString(httpResponse
					.getEntity());
			JSONObject user = new JSONObject(strResult);
			String msg = user.getString("msg");
			String code = user.getString("code");
			if (code.equals("1002")) {
				handler.obtainMessage(4, strResult).sendToTarget();
			} else {
				handler.obtainMessage(5, strResult).sendToTarget();
			}
		}
	}

	/**
	 * Returns the user's sitecode, defaulting to "0", and as a side effect overwrites isUpgraded
	 * with isupgrade or a fallback text that never matches "0" or "1". For example,
	 * {"user":{"sitecode":"facebook","isupgrade":"0"}} returns "facebook" and sets isUpgraded to
	 * "0".
	 */
	public String parseUser(String resultStr) {
		JSONObject jsonObj = null;
		JSONObject userJson = null;
		try {
			jsonObj = new JSONObject(resultStr);
			userJson = jsonObj.getJSONObject("user");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String cSiteCode = userJson.optString("sitecode", "0");
		isUpgraded = userJson.optString("isupgrade", "isupgrade為空！");
		return cSiteCode;
	}

	/**
	 * Dispatches the three buttons wired in initViews by view id.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.band_myback) {
			finish();
		} else if (v.getId() == R.id.bindusername) {
			try {
				// 进行安全的检查，用户名和密码是否符合
				String _username = usernameField.getText().toString();
				String _password = passwordField.getText().toString();
				String _password2 = password2Field.getText().toString();
				String _email = emailField.getText().toString();
				// This check gives quick feedback on the UI thread; bindAccount checks again
				// before it posts.
				if (!safeCheck(_username, _password, _password2, _email)) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"請輸入完整信息！", Toast.LENGTH_SHORT);
					toast.show();
					return;
				} else {
					if (_password.equals(_password2)) {
						bindThread = new Thread(bindRunnable);
						bindThread.start();
					} else
						Toast.makeText(getApplicationContext(), "兩次密碼不一致！", Toast.LENGTH_SHORT)
								.show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.imggift) {
			// isUpgraded becomes "1" either from the fetched user or after an upgrade reply
			// handled as what 3.
			if (isUpgraded.equals("1")) {
				giftThread = new Thread(giftRunnable);
				giftThread.start();
			} else
				Toast.makeText(getApplicationContext(), "先升級賬號再領取禮包！", Toast.LENGTH_SHORT)
						.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginbanding);
		initViews();
		Intent intent = getIntent();
		// If there are no extras, or gameid, siteCode, time or ck is absent, the null dereference
		// below is caught and printed, and login never starts.
		Bundle bundle = intent.getExtras();
		try {
			gameId = bundle.getString("gameid");
			siteCode = bundle.getString("siteCode");
			time = bundle.getString("time");
			gameCode = bundle.getString("gameCode");
			serverCode = bundle.getString("serverCode");
			ck = bundle.getString("ck");
			rawCk = ck;
			// gameCode and serverCode are not checked here; only claimGift sends them.
			if (gameId.equals("") || siteCode.equals("") || time.equals("")
					|| ck.equals("")) {
				Toast toast = Toast.makeText(getApplicationContext(), "必須參數缺少！",
						Toast.LENGTH_SHORT);
				toast.show();

			} else {
				// ck 只保留最后一个逗号之后的部分
				int position = ck.lastIndexOf(",");
				// With no comma, lastIndexOf gives -1 and substring(0) keeps ck whole; "a,b,c"
				// becomes "c".
				ck = ck.substring(position + 1);
				passportThread = new Thread(passportRunnable);
				passportThread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog mDialog = new Dialog(this);
		LayoutInflater layoutInflater = getLayoutInflater();
		View inflate = layoutInflater
				.inflate(R.layout.dialog_comment_gift, null);
		commentField = (EditText) inflate.findViewById(R.id.edt_comments);
		sendButton = (Button) inflate.findViewById(R.id.btn_send);
		commentField.setText(card);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(inflate);
		mDialog.show();
		sendButton.setOnClickListener(new CardDialogClickListener(this, id));
		return mDialog;
	}
}
