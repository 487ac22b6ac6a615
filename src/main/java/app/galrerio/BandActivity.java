/*
 * Binds an account of the type given by the "bandType" extra and reports the outcome to the screen
 * that started it. onCreate sets the title through setBandLabel, then initViews wires the form
 * fields, the Enter key on the email field, the bind and back buttons and the pop view. Results
 * from the auth helpers arrive through notifyResult, sendMessage and loginWithSession. Code 103
 * and a received session either register with the typed fields or sign in, depending on autoBind.
 * Codes 3000–3002 raise the pop view through messageHandler message 100, and codes 3003–3005 end
 * the screen with result 1000.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.galrerio.auth.AutoLoginPresenter;
import an1.galrerio.auth.LoginUtils;
import an1.galrerio.auth.SessionLoginPresenter;
import an1.galrerio.auth.TextSizeScaler;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Screen for binding an account, chosen by bandType. loadView, googlePlusLogin and messageHandler
 * come from xinViewActivity.
 */
public class BandActivity extends xinViewActivity {

	private TextView titleView = null;
	private EditText usernameEdit = null;
	private EditText passwordEdit = null;
	private EditText password2Edit = null;
	private EditText emailEdit = null;
	private Button bindButton = null;
	private ImageView backImage = null;
	
	/**
	 * The overlay with the "enter game" and "back to login" buttons. It stays null until
	 * setupPopButtons runs, and onMessage shows it on message 100.
	 */
	View popView;

	/**
	 * When true, result 103 and a received session both register with the typed fields. When
	 * false, they sign in instead. BandKeyListener sets this to true before each Enter-key
	 * attempt.
	 */
	boolean autoBind = true;
	/**
	 * Read from the launch extras by isDataComplete. It stays 0 until then.
	 */
	int bandType = 0;
	String bandLabel = null;
	
	/**
	 * Maps 0, 1 and 2 to the trial, FB and G+ binding titles. Any other value, for example 3 or
	 * -1, falls back to the trial title.
	 */
	private void setBandLabel(int type) {
		switch (type) {
		case 0:
			bandLabel = "試玩賬號綁定";
			break;
		case 1:
			bandLabel = "FB賬號綁定";
			break;
		case 2:
			bandLabel = "G+賬號綁定";
			break;
		default:
			bandLabel = "試玩賬號綁定";
			break;
		}
	}
	
	/**
	 * Routes codes the same way as showLoading, except that code 0 starts an automatic login
	 * without reading the form or checking the first-run flag. Codes other than 0, 1 and 2 do
	 * nothing.
	 */
	void dispatchAction(int code) {
		switch (code) {
		case 0:
			new AutoLoginPresenter(this, loadView).startAutoLogin();
			break;
		case 1:
			startAuthTask();
			break;
		case 2:
			showLoadWord();
			break;
		}
	}
	/**
	 * Only result 1025 is handed back through LoginUtils.setResultWithInfo and closes the screen.
	 * Every other code is ignored here.
	 */
	final void onBandResult(int code, String info){
		if(code == 1025){
			LoginUtils.setResultWithInfo(this, code, info);
			finish();
		}
	}
	/**
	 * Looks up the loading view only when it is still null, and attaches BandLoadClickListener to
	 * its root layout only in that case. A tag of 1 shows the view, and any other value hides it
	 * with GONE.
	 */
	final void setLoadingVisible(int tag) {
		if (loadView == null) {
			loadView = this.findViewById(R.id.mellevia_loadView_new);
			loadView.findViewById(R.id.mellevia_new_loadingview_rootlayout).setOnClickListener(new BandLoadClickListener(this));
		}

		if (loadView != null)
			loadView.setVisibility(tag==1 ? View.VISIBLE : View.GONE);
	}
	
	private void showLoadWord() {
		// Pending action 100 is recorded before sign-in starts. The toast appears only when
		// startSignIn returns true.
		googlePlusLogin.setPendingAction(100);
		if(googlePlusLogin.startSignIn()){
			String word = getString(R.string.an1_dialog_loadword);
			Toast.makeText(this, word, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The order is fixed (username, password, password2, email), because register and BandAuthTask
	 * read the values by position.
	 */
	private String[] collectInputs() {
		String username = usernameEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String password2 = password2Edit.getText().toString();
		String email = emailEdit.getText().toString();
		return new String[] {username, password, password2, email};
	}
	
	private void setupPopButtons() {
		popView = findViewById(R.id.mellevia_pop_new);

		Button btn = (Button)popView.findViewById(R.id.gogame);
		btn.setText("直接進入遊戲");
		btn.setOnClickListener(new BandEnterGameClickListener(this));

		btn = (Button)popView.findViewById(R.id.chooseband);
		btn.setText("返回登陸界面");
		btn.setOnClickListener(new BandBindSuccessClickListener(this));

		View dismiss = popView.findViewById(R.id.demo_myback);
		dismiss.setOnClickListener(new BandDismissClickListener(this));
	}
	
	public void showLoading(int code) {	
		switch (code) {
		case 0:
			// A first-run flag of 0 blocks trial binding with a toast. Any other value sends the
			// four form values to AutoLoginPresenter.
			if (LoginUtils.getFirstRunFlag(this) == 0) {				
				Toast.makeText(this, "請先使用一次“試玩”功能，再進行試玩綁定；\n您也可以直接註冊一個賬號進行遊戲", Toast.LENGTH_SHORT).show();
			}
			else {
				AutoLoginPresenter presenter = new AutoLoginPresenter(this, loadView);
				presenter.loginWithCredentials(collectInputs());
			}
			break;
		case 1:
			startAuthTask();
			break;
		case 2:
			showLoadWord();
			break;
		}
	}
	
	@Override
	public void notifyResult(int code, String info) {
		switch (code) {
		case 103:
			if (autoBind) {
				bindWithUsername();
			}
			else
				startSignInTask();
			break;
		case 104:
			// Codes 104 and 105 are forwarded as handler messages 9 and 6, carrying info. Codes
			// other than 103, 104 and 105 are ignored.
			messageHandler.obtainMessage(9, 0, 0, info).sendToTarget();
			break;			
		case 105:
			messageHandler.obtainMessage(6, 0, 0, info).sendToTarget();
			break;
		}
	}
	
	@Override
	public void sendMessage(int what, String str, Object obj) {
		switch (what) {
		case 3000:
		case 3001:
		case 3002:
			// show the pop view with the "enter game" / "back to login" choices
			messageHandler.obtainMessage(100).sendToTarget();
			break;
		case 3003:
		case 3004:
		case 3005:
			// Any of 3003–3005 closes this screen through finishWithResult with code 1000, passing
			// str along.
			finishWithResult(1000, str);
			break;
		}
	}
	
	@Override
	public void onMessage(Message msg) {
		// The base class handles the message first. This class adds only the handling of message
		// 100.
		super.onMessage(msg);	
		
		switch (msg.what) {
		case 100:
			popView.setVisibility(View.VISIBLE);
			break;
		}
	}
	

	@Override
	public void loginWithSession(String sessionId) {
		// Both branches use SessionLoginPresenter. autoBind decides whether the session is
		// combined with the four typed fields to register, or used alone to sign in.
		if (autoBind) {
			String[] inputs = collectInputs();
			SessionLoginPresenter presenter = new SessionLoginPresenter(this, loadView);
			presenter.register(inputs[0], inputs[1], inputs[2], inputs[3], sessionId);
		}
		else {
			SessionLoginPresenter presenter = new SessionLoginPresenter(this, loadView);
			presenter.loginWithSession(sessionId);
		}
	}
	
	@Override
	public boolean isDataComplete(Bundle bundle) {
		boolean complete = true;
		// A bundle without "bandType" returns false and leaves bandType unchanged.
		if (bundle.containsKey("bandType"))
			bandType = bundle.getInt("bandType");
		else
			complete = false;
		return complete;
	}
	
	protected void initViews() {
		titleView = (TextView)findViewById(R.id.band_title);
		usernameEdit = (EditText)findViewById(R.id.band_username);
		passwordEdit = (EditText)findViewById(R.id.band_password);
		password2Edit = (EditText)findViewById(R.id.band_password2);
		emailEdit = (EditText)findViewById(R.id.band_email);
		bindButton = (Button)findViewById(R.id.bindusername);
		backImage = (ImageView)findViewById(R.id.band_myback);
		
		// Enter on the email field, the last input, is handled by BandKeyListener.
		new BandKeyListener(this).bindKeyListener(emailEdit, 0, 0, 0, null);

		TextSizeScaler.getInstance().setTextScale(usernameEdit);
		TextSizeScaler.getInstance().setTextScale(passwordEdit);
		TextSizeScaler.getInstance().setTextScale(password2Edit);
		TextSizeScaler.getInstance().setTextScale(emailEdit);
		TextSizeScaler.getInstance().setTextScale(titleView);
		TextSizeScaler.getInstance().setTextScale(bindButton);
		
		// After loadView is assigned here, setLoadingVisible skips its own lookup and its listener
		// setup.
		loadView = this.findViewById(R.id.mellevia_loadView_new);
		LoginUtils.bindClose(loadView);
		
		backImage.setOnClickListener(new BandBackClickListener(this));
		bindButton.setOnClickListener(new BandBindClickListener(this));
		
		// bandLabel must already be set. onCreate calls setBandLabel before initViews2 for this
		// reason.
		titleView.setText(bandLabel);
		setupPopButtons();
	}

	private void initViews2() {
		initViews();
	}

	public void bindWithUsername() {
		BandAuthTask task = new BandAuthTask(this);
		task.execute(collectInputs());
	}
	
	@Override
	public void startSignInTask() {
		BandLoginTask task = new BandLoginTask(this);
		// The sign-in task receives the single parameter 0 rather than any form values.
		task.execute(new Integer[] {0});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setBandLabel and the view lookups, because findViewById
		// returns nothing without it.
		setContentView(R.layout.mellevia_loginregroot_bandview);
		setBandLabel(bandType);
		initViews2();
	}
}
