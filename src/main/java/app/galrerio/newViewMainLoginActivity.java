/*
 * Hosts the main login screen. onCreate shows the loading view, starts the advertisement load and
 * copies the launch extras into the share and pop settings. setupViews finds and scales the
 * widgets, wires each one to its listener, binds the account panel that initViews created and
 * reports the install until onResult records success in the "jt" preferences. Results from
 * launched screens come back through onActivityResult, which routes each request code to a handler
 * that either finishes with that result or posts message 6. Back presses hide the pop view first,
 * then the account list root, and only then leave the screen.
 */
package app.galrerio;

import an1.mellevia.popup.AccountHelper;
import app.device.DeviceInfo;
import app.device.HttpTask;
import app.device.ResponseListener;
import an1.example.testfacec.R;
import mellevia.popontop.part.staticDataForPop;
import an1.mellevia.popwindow.share.ShareUtils;
import an1.galrerio.auth.AccountPopup;
import an1.galrerio.auth.AutoLoginPresenter;
import an1.galrerio.auth.CredentialLoginPresenter;
import an1.galrerio.auth.LoginUtils;
import an1.galrerio.auth.TextSizeScaler;
import app.totalset.GlobalConfig;
import app.totalset.InputValidator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class newViewMainLoginActivity extends xinViewActivity implements ResponseListener{
	/**
	 * Demo pop view holding the go-game, choose-band and back actions; it is null until
	 * initPopView runs from setupViews.
	 */
	View popView;
	/**
	 * Account list root that showLoginPanel binds the panel to; onBackPressed hides it once the
	 * pop view is already hidden.
	 */
	View popListRoot = null;
	/**
	 * Assigned only in initViews; while it is null, applyConfig and showLoginPanel leave the panel
	 * alone.
	 */
	AccountPopup loginPanel = null;
	private LinearLayout gLoginLayout;
	private EditText usernameInput;
	private EditText passwordInput;
	private Button playDemoButton;
	private Button fLoginButton;
	private Button loginButton;
	private TextView signText;
	private TextView getBackText;
	private TextView goRegisterText;
	private TextView noUsernameText;
	private TextView forgetPwdText;
	private ImageView settingsImage;
	private ImageView backImage;
	private ImageButton usernameListButton = null;
	/**
	 * Looked up in setupViews; submitLogin treats a null box as remember enabled.
	 */
	private CheckBox rememberCheckBox = null;
	// device and app information sent with the install report
	String deviceId;
	String deviceType;
	String netType;
	String opVersion;
	String versionCode;
	String versionName;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mellevia_loginregroot_newview);
		loadView = findViewById(R.id.mellevia_loadView_new);
		LoginUtils.bindClose(loadView);
		// Stays visible until setupViews hides it after the account panel is bound.
		loadView.setVisibility(View.VISIBLE);
		loadAdvertisement();
		Intent i = getIntent();
		ShareUtils.setShareType(i.getStringExtra("thepackagename"));
		ShareUtils.setShareChannel(i.getStringExtra("gameCode"));
		staticDataForPop.setData(i.getStringExtra("gameCode"), i.getStringExtra("siteCode"));
		
	}

	/**
	 * Reads the first-run flag and chooses the start path: 0 and 2 both start auto login with the
	 * loading view, 1 shows the demo pop view, and any other value does nothing.
	 */
	void handleLoginState(Context c) {
		int loginState = LoginUtils.getFirstRunFlag(c);
		switch (loginState) {
		case 0:
			new AutoLoginPresenter(this, loadView).startAutoLogin();
			break;
		case 1:
			// popView is set only in initPopView, so it is null until setupViews has run.
			if (popView != null) {
				popView.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			new AutoLoginPresenter(this, loadView).startAutoLogin();
			break;
		default:
			// needn't do for other states
		}
	}

	/**
	 * Returns true only for request codes 10010 and 10020, which go to googlePlusLogin.
	 */
	private boolean handlePopResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		if (requestCode == 10010
				|| requestCode == 10020) {
			handled = true;
			googlePlusLogin.handleActivityResult(requestCode, resultCode, data);
		}
		return handled;
	}

	/**
	 * Checks run in order and stop at the first failure, which shows a single toast: empty
	 * account, account length outside 3 to 32, empty password, then InputValidator.checkPassword.
	 * For example, "ab" fails the length check and the password is never examined. Returns true
	 * only when all four checks pass.
	 */
	private boolean validateInput(Context context, String username, String password) {
		boolean checkReturn = false;
		if (null == username || username.length() <= 0) {
			Toast.makeText(context, "帳號不能為空", Toast.LENGTH_SHORT).show();
		} else if (username.length() < 3 || username.length() > 32) {
			Toast.makeText(
					context,
					"帳號只能是3-32位數字或字母（區分大小寫）開頭+數字字母的郵箱，\n及3-32位數字組成的手機號",
					Toast.LENGTH_SHORT).show();
		} else if (password == null || password.length() <= 0) {
			Toast.makeText(context, "密碼不能為空", Toast.LENGTH_SHORT).show();
		} else if (!InputValidator.checkPassword(password)) {
			Toast.makeText(context, "請輸入6-20位數字或字母組合的密碼",
					Toast.LENGTH_SHORT).show();
		} else {
			checkReturn = true;
		}
		return checkReturn;
	}

	/**
	 * Result code 1024 passes the data on as this activity's result and finishes. Codes 1021 and
	 * 1022 are ignored, and any other code posts the returned info as message 6. Without data, a
	 * registration-failure text is posted instead. Always returns true, so the superclass never
	 * sees request 20002.
	 */
	private boolean handleRegisterResult(int requestCode, int resultCode,
			Intent data) {
		if (null != data) {
			if (resultCode == 1024) {
				finishWithResult(requestCode, resultCode, data);
			} else if (resultCode != 1022
					&& resultCode != 1021) {
				String result = LoginUtils.getResultInfo(data);
				messageHandler.obtainMessage(6, result)
						.sendToTarget();
			}
		} else {
			messageHandler.obtainMessage(6, "註冊失敗，請再次重試")
					.sendToTarget();
		}
		return true;
	}

	/**
	 * Routes results like handleRegisterResult, with one addition: code 1025 also starts
	 * MainLoginPostTask through runPopupTask before its info is posted. Missing data posts
	 * "Unknown Result".
	 */
	private boolean handleLoginResult(int requestCode, int resultCode,
			Intent data) {
		if (null != data) {
			if (resultCode == 1024) {
				finishWithResult(requestCode, resultCode, data);
			} else if (resultCode != 1022
					&& resultCode != 1021) {
				if (resultCode == 1025) {
					runPopupTask();
				}
				String result = LoginUtils.getResultInfo(data);
				messageHandler.obtainMessage(6, result)
						.sendToTarget();
			}
		} else {
			messageHandler.obtainMessage(6, "Unknown Result")
					.sendToTarget();
		}
		return true;
	}

	/**
	 * Has no 1024 case: every code except 1021 and 1022, including 1024, only posts the returned
	 * info, so this screen stays open.
	 */
	private boolean handleDirectResult(int requestCode, int resultCode,
			Intent data) {
		if (null != data) {
			if (resultCode != 1022
					&& resultCode != 1021) {
				String result = LoginUtils.getResultInfo(data);
				messageHandler.obtainMessage(6, result)
						.sendToTarget();
			}
		} else {
			messageHandler.obtainMessage(6, "Unknown Result")
					.sendToTarget();
		}
		return true;
	}

	/**
	 * Makes the launched screen's result code and data this activity's own result, then closes;
	 * requestCode is not used.
	 */
	private void finishWithResult(int requestCode, int resultCode, Intent data) {
		setResult(resultCode, data);
		finish();
	}

	/**
	 * Routes request 20001 like handleRegisterResult, except that missing data posts "Unknown
	 * Result".
	 */
	private boolean handleGameResult(int requestCode, int resultCode,
			Intent data) {
		if (null != data) {
			if (resultCode == 1024) {
				finishWithResult(requestCode, resultCode, data);
			} else if (resultCode != 1022
					&& resultCode != 1021) {
				String result = LoginUtils.getResultInfo(data);
				messageHandler.obtainMessage(6, result)
						.sendToTarget();
			}
		} else {
			messageHandler.obtainMessage(6, "Unknown Result")
					.sendToTarget();
		}
		return true;
	}


	/**
	 * The account panel is bound here only if initViews has already created it, because
	 * showLoginPanel does nothing while loginPanel is null.
	 */
	final void setupViews() {
		
		// The loading view stays visible while the views are bound and is hidden after
		// showLoginPanel.
		loadView.setVisibility(View.VISIBLE);
		gLoginLayout = (LinearLayout) findViewById(R.id.glogin);
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		fLoginButton = (Button) findViewById(R.id.flogin);
		playDemoButton = (Button) findViewById(R.id.playdemo);
		loginButton = (Button) findViewById(R.id.login);
		signText = (TextView) findViewById(R.id.sign);
		getBackText = (TextView) findViewById(R.id.getback);
		goRegisterText = (TextView) findViewById(R.id.go_register);
		noUsernameText = (TextView) findViewById(R.id.no_username);
		forgetPwdText = (TextView) findViewById(R.id.forgetpwd);
		settingsImage = (ImageView) findViewById(R.id.myset);
		backImage = (ImageView) findViewById(R.id.main_myback);
		// bind listeners
		MainLoginKeyListener keyListener = new MainLoginKeyListener(this);
		keyListener.bindKeyListener(passwordInput, 0, 0, 0, null);
		// The scaler receives the screen size before any view is scaled.
		TextSizeScaler.getInstance().setScreenSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight()); 
		TextSizeScaler.getInstance().setTextScale(usernameInput); 
		TextSizeScaler.getInstance().setTextScale(passwordInput);
		TextSizeScaler.getInstance().setTextScale(playDemoButton);
		TextSizeScaler.getInstance().setTextScale(fLoginButton);
		TextSizeScaler.getInstance().setTextScale(loginButton);
		TextSizeScaler.getInstance().setTextScale(signText);
		TextSizeScaler.getInstance().setTextScale(getBackText);
		TextSizeScaler.getInstance().setTextScale(goRegisterText);
		TextSizeScaler.getInstance().setTextScale(noUsernameText);
		TextSizeScaler.getInstance().setTextScale(forgetPwdText);
		rememberCheckBox = (CheckBox) findViewById(R.id.an1_ddt_mycheck_sigle);
		TextSizeScaler.getInstance().setTextScale(rememberCheckBox);
		gLoginLayout.setOnClickListener(new MainLoginGoogleListener(this));
		fLoginButton.setOnClickListener(new MainLoginFacebookListener(this));
		playDemoButton.setOnClickListener(new DemoClickListener(this));
		loginButton.setOnClickListener(new MainLoginSubmitListener(this));
		settingsImage.setOnClickListener(new MainLoginDbaListener(this));
		backImage.setOnClickListener(new MainLoginExitListener(this));
		getBackText.setOnClickListener(new MainLoginGetBackListener(this));
		goRegisterText.setOnClickListener(new MainLoginRegisterListener(this));
		
		// initialize the popup
		initPopView();
		usernameListButton = (ImageButton) findViewById(R.id.main_usernames);
		popListRoot  = findViewById(R.id.mellevia_listroot_new);
		// show the login panel on the account list root
		showLoginPanel(popListRoot, usernameInput, passwordInput);
		loadView.setVisibility(View.INVISIBLE);
		usernameListButton.setOnClickListener(new MainLoginShowListener(this));
		// Device details are collected and written to the "jt" preferences on every call, whatever
		// the install flag holds.
		deviceId = new DeviceInfo().getAndroidId(this);
		deviceType = new DeviceInfo().getDeviceModel();
		netType = new DeviceInfo().getActiveNetworkType(this);
		opVersion = new DeviceInfo().getOsVersion();
		versionCode = String.valueOf(DeviceInfo.getVersionCode(this));
		versionName = DeviceInfo.getVersionName(this);
		
		SharedPreferences sharedPreferences = getSharedPreferences(
				"jt", MODE_PRIVATE);
		// An empty flag means onResult has not yet seen a "001" reply; the editor below never
		// writes flag.
		String flag = sharedPreferences.getString("flag", "");
		
		SharedPreferences.Editor editor = this.getSharedPreferences("jt", Activity.MODE_PRIVATE).edit();
        editor.putString("device_id", deviceId);
        editor.putString("device_type", deviceType);
        editor.putString("net_type", netType);
        editor.putString("op_version", opVersion);
        editor.putString("versionCode", versionCode);
        editor.putString("versionName", versionName);
        editor.commit();
	
		// report the install only once, until the server has confirmed it
		if("".equals(flag)){
			sendInstallInfo();
		}
	}
	
	
	/**
	 * Started from onCreate, before the intent extras are read.
	 */
	private void loadAdvertisement(){
		new MainLoginLoadTask(this).execute(0);
	}
	
	/**
	 * Finds the pop view and gives its three buttons their listeners; handleLoginState and the
	 * back and message handling rely on popView being set here.
	 */
	private void initPopView() {
		popView = findViewById(R.id.mellevia_pop_new);
		popView.findViewById(R.id.gogame).setOnClickListener(new MainLoginDemoListener(this));
		
		popView.findViewById(R.id.chooseband).setOnClickListener(new MainLoginBandListener(this));
		
		popView.findViewById(R.id.demo_myback).setOnClickListener(new MainLoginHideListener(this));
	
	}
	
	// configure the name list view and the saved account;
	// both lists might be null
	final void applyConfig() {
		HashMap<String, Long> accountList = new AccountHelper().newran(this);
		String[] credentials = new AccountHelper().loadName(this);
		// A missing list becomes an empty map and missing credentials a two-element array of
		// nulls, so the panel always receives non-null values.
		if (null == accountList)
			accountList = new HashMap<String, Long>();
		if (null == credentials) {
			credentials = new String[2];
		}
		
		if (null != loginPanel) {
			loginPanel.setAccounts(accountList);
			loginPanel.setSavedCredentials(credentials);
		}
	}
	
	/**
	 * Refreshes the device fields, because onResult writes these same fields back along with the
	 * flag, then posts them as form pairs together with the game, server code and package name.
	 * Without a network it shows a toast and returns without sending, so flag stays empty and the
	 * next setupViews call tries again.
	 */
	private void sendInstallInfo() {
		deviceId = new DeviceInfo().getAndroidId(this);
		deviceType = new DeviceInfo().getDeviceModel();
		netType = new DeviceInfo().getActiveNetworkType(this);
		opVersion = new DeviceInfo().getOsVersion();
		versionCode = String.valueOf(DeviceInfo.getVersionCode(this));
		versionName = DeviceInfo.getVersionName(this);
				
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();  
		nvps.add(new BasicNameValuePair("adv_code", "" ));
		nvps.add(new BasicNameValuePair("game", GlobalConfig.gameCode));
		nvps.add(new BasicNameValuePair("server", staticDataForPop.getServerCode()));
		nvps.add(new BasicNameValuePair("packagename", getPackageName()));
		nvps.add(new BasicNameValuePair("device_id", deviceId));
		nvps.add(new BasicNameValuePair("language", "TW"));
		nvps.add(new BasicNameValuePair("device_os", "android"));
		nvps.add(new BasicNameValuePair("device_type", deviceType));
		nvps.add(new BasicNameValuePair("net_type", netType));
		nvps.add(new BasicNameValuePair("op_version", opVersion));
		nvps.add(new BasicNameValuePair("app_version", versionCode));
		nvps.add(new BasicNameValuePair("app_version_name", versionName));
		HttpTask connect = new HttpTask();
        if (HttpTask.isNetworkAvailable(this)) {
        	connect.configure("jianTing", nvps, "http://service.example/mobileadv.do?method=installInfo" , 1000);	
		} else {
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
			return;
		}
        // The listener is set before execute so that the reply reaches onResult.
        connect.setListener(this);
        connect.execute();
	}

	@Override
	public void onResult(String response, int statusCode, String tag, int requestCode) {
		// Empty text, the literal "null" or any status other than 200 leaves the flag unset.
		if("".equals(response) ||"null".equals(response) ||  200!=statusCode ){
			return;
		}
		
		JSONObject obj;
		// A parse failure sets obj to null, which skips the write below.
		try {
			obj = new JSONObject(response);
		} catch (JSONException e) {
			obj = null;
			e.printStackTrace();
		}
		// Only a "code" of "001", with surrounding spaces trimmed, records success; flag then
		// reads "1", and later setupViews calls skip the report.
		if(obj != null && obj.optString("code").trim().equals("001")){
			SharedPreferences.Editor editor = this.getSharedPreferences("jt",
					Activity.MODE_PRIVATE).edit();
				editor.putString("flag", "1");
				editor.putString("device_id", deviceId);
	            editor.putString("device_type", deviceType);
	            editor.putString("net_type", netType);
	            editor.putString("op_version", opVersion);
	            editor.putString("versionCode", versionCode);
	            editor.putString("versionName", versionName);
				editor.commit();
		}
	}
	
	// ui initialization
		public void initViews() {
			// The only place loginPanel is assigned; applyConfig then loads the saved lists into
			// it.
			loginPanel = new AccountPopup(this);
			// bind the saved account list and login information to the panel
			applyConfig();
		}
		
public void runPopupTask() {
			
			// Starts MainLoginPostTask; handleLoginResult calls this for result code 1025.
			new MainLoginPostTask(this).execute(0);
		}

		/**
		 * Reads the entered account and password, validates them and starts
		 * the login request.
		 */
		protected void submitLogin() {
			String username = usernameInput.getText().toString();
			String password = passwordInput.getText().toString();
			
			if (!validateInput(this, username, password)) {
				return;
			}
			
			// The remember flag is passed as text: "true" or "false" from the box, or "true" when
			// the box was never found.
			new CredentialLoginPresenter(this, loadView).login(username, password,
					rememberCheckBox != null ? String
							.valueOf(rememberCheckBox.isChecked()) : String.valueOf(true) );
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			boolean bHandled = false;
			// Request 10010 goes to handlePopResult, and 20000 to 20003 go to the login, game,
			// register and direct handlers. All of these return true for their codes, so super
			// sees only request codes not listed here.
			switch (requestCode) {
			case 10010:
				bHandled = handlePopResult(requestCode, resultCode, data);
				break;
			case 20000:
				bHandled = handleLoginResult(requestCode, resultCode, data);
				break;
			case 20001:
				bHandled = handleGameResult(requestCode, resultCode, data);
				break;
			case 20002:
				bHandled = handleRegisterResult(requestCode, resultCode, data);
				break;
			case 20003:
				bHandled = handleDirectResult(requestCode, resultCode, data);
				break;
			default:
				break;
			}
			if (!bHandled) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		
		@Override
		public void onBackPressed() {
			// Each press closes one layer: the pop view first, then the account list root. Both
			// are closed through messages with arg1 0, so onMessage hides them.
			if ( popView != null && popView.getVisibility() == View.VISIBLE ) {
				messageHandler.obtainMessage(100, 0, 0).sendToTarget();
			} else
			if ( popListRoot != null && popListRoot.getVisibility() == View.VISIBLE ) {
				messageHandler.obtainMessage(200, 0, 0).sendToTarget();
			} else
			// nothing left to close: leave with result code 1002
			finishWithResult(1002, null);
		}

	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		case 100:
			// arg1 0 hides the view and any other value shows it; popView must already have been
			// set by setupViews.
			popView.setVisibility(msg.arg1 == 0 ? View.INVISIBLE : View.VISIBLE);
			break;
		case 200:
			popListRoot.setVisibility( msg.arg1 == 0 ? View.INVISIBLE : View.VISIBLE );
			break;
		default:
			break;
		}
	}
	
	/**
	 * Refreshes the panel before binding it to the root and the two inputs; does nothing until
	 * initViews has created the panel.
	 */
	public void showLoginPanel(View root, EditText userEdit, EditText passwordEdit) {
		if (null != loginPanel) {
			loginPanel.refresh();
			loginPanel.bind(root, userEdit, passwordEdit);
		}
	}
}
