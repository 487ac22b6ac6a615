/*
 * Collects registration details: the terms checkbox, a username, two password fields and an email.
 * onRegisterClick passes the four values to RegisterTask only when the checkbox is ticked.
 * validateInput and getErrorMessage turn a username and password pair into a code and its message.
 * Enter on the email field goes to RegisterKeyListener, and tapping the terms text goes to
 * RegisterTextClickListener.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.galrerio.auth.LoginUtils;
import an1.galrerio.auth.TextSizeScaler;
import app.totalset.InputValidator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class RegisterActivity extends Activity {

	private CheckBox agreeCheckBox;
	private TextView registerTextView;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText password2Edit;
	private EditText emailEdit;
	private Button registerButton;
	private ImageView settingsImage;
	View loadingView = null;
	
	String tempId = "mytempid";
	
	// returns 0 if valid, otherwise an error code for getErrorMessage
	final int validateInput(String username, String password, String password2) {
		// The first failed check decides the code: null or empty gives 1, different passwords give
		// 2, a password outside 6–20 characters gives 5, a username outside 3–32 characters gives
		// 3, and a username that is neither an email nor a phone number gives 3. For example, "ab"
		// with "abc12" in both password fields gives 5, because the password length is checked
		// first.
		int code = 0;
		if (username == null || password == null || password2 == null ||
			username.length() <= 0 || password.length() <= 0 || password2.length() <= 0) {
			code = 1;
		}
		else if (!password.equals(password2)) {
			code = 2;
		}
		else if (password.length() > 20 || password.length() < 6) {
			code = 5;
		}
		else if (username.length() > 32 || username.length() < 3) {
			code = 3;
		}
		else if (!InputValidator.isEmailAccount(username)) {
			if (!InputValidator.isPhoneAccount(username))
				code = 3;
		}
		return code;
	}
	
	String getErrorMessage(int code) {
		// This default text is returned for any code outside 1–5, including 0.
		String s = "帳號只能是手機號碼或郵箱號";
		switch (code) {
		case 1:
			s = "賬號或密碼為空";
			break;
		case 2:
			s = "兩次輸入的密碼不同";
			break;
		case 3:
			s = "帳號只能是3-32位數字或字母（區分大小寫）開頭+數字字母的郵箱，\n或3-32位數字組成的手機號";
			break;
		case 4:
			s = "填入的保密郵箱不是郵箱格式";
			break;
		case 5:
			s = "請輸入6-20位數字或字母組合的密碼";
			break;
		}
		return s;
	}
	
	private void setupViews() {
		
		agreeCheckBox = (CheckBox) findViewById(R.id.info_checked);
		registerTextView = (TextView) findViewById(R.id.register_text);
		usernameEdit = (EditText) findViewById(R.id.info_username);
		passwordEdit = (EditText) findViewById(R.id.info_password);
		password2Edit = (EditText) findViewById(R.id.info_password2);
		emailEdit = (EditText) findViewById(R.id.info_email);
		registerButton = (Button) findViewById(R.id.info_register);
		settingsImage = (ImageView)findViewById(R.id.info_myset);
		
		new RegisterKeyListener(this).bindKeyListener(emailEdit, 0, 0, 0, null);
		
		TextSizeScaler.getInstance().setTextScale(agreeCheckBox);
		TextSizeScaler.getInstance().setTextScale(registerTextView);
		TextSizeScaler.getInstance().setTextScale(usernameEdit);
		TextSizeScaler.getInstance().setTextScale(passwordEdit);
		TextSizeScaler.getInstance().setTextScale(password2Edit);
		TextSizeScaler.getInstance().setTextScale(emailEdit);
		TextSizeScaler.getInstance().setTextScale(registerButton);
		TextSizeScaler.getInstance().setTextScale((TextView)findViewById(R.id.reg_titlevalue));
		
		// The loading view is package-visible and is passed to LoginUtils.bindClose as soon as it
		// is found.
		loadingView = findViewById(R.id.mellevia_loadView_new);
		LoginUtils.bindClose(loadingView);

		settingsImage.setOnClickListener(new RegisterBackListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		registerTextView.setOnClickListener(new RegisterTextClickListener(this));
	}
	
	private void reloadViews() {
		setupViews();
	}

	protected void onRegisterClick(View v) {
		// An unticked checkbox stops registration with a toast, and no task starts.
		if(!agreeCheckBox.isChecked()) {
			final String toastText = "請先閱讀《會員條款及管理規章》";
			Toast.makeText(v.getContext(), toastText, Toast.LENGTH_SHORT).show();					
		}
		else {
			String username = usernameEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			String password2 = password2Edit.getText().toString();
			String email = emailEdit.getText().toString();

			// The values go to RegisterTask without validateInput being called here, in the order
			// username, password, password2, email.
			RegisterTask loginTask = new RegisterTask(this);
			loginTask.execute(new String[] {username, password, password2, email});				
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mellevia_registerroot_newview);
		// setupViews runs only after setContentView, because its lookups need the layout.
		reloadViews();
	}
}
