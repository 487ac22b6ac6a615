/*
 * Asks for a forgotten password to be recovered from a username and an email. setupViews wires the
 * back image, the Enter key on the email field, the loading view and the submit button.
 * submitRequest reads both fields and runs GetBackPwdTask with them. loadingView is protected, so
 * code in the same package can reach it.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.galrerio.auth.LoginUtils;
import an1.galrerio.auth.TextSizeScaler;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class GetBackPwdActivity extends Activity {

	private ImageView backImage;
	private EditText usernameEdit;
	private EditText emailEdit;	
	protected View loadingView = null;
	
	private void setupViews() {
		
		backImage = (ImageView) findViewById(R.id.get_myback);
		backImage.setOnClickListener(new GetBackPwdBackListener(this));
		
		usernameEdit = (EditText) findViewById(R.id.forgetpwd_username);
		emailEdit = (EditText) findViewById(R.id.forgetpwd_email);	
		new GetBackPwdKeyListener(this).bindKeyListener(emailEdit, 0, 0, 0, null);
		
		loadingView = findViewById(R.id.mellevia_loadView_new);
		// The loading view is passed to LoginUtils.bindClose as soon as it is found.
		LoginUtils.bindClose(loadingView);

		TextSizeScaler.getInstance().setTextScale(usernameEdit);
		TextSizeScaler.getInstance().setTextScale(emailEdit);
		
		TextSizeScaler.getInstance().setTextScale((TextView)findViewById(R.id.getback_titlevalue));	
		Button submitButton = (Button) findViewById(R.id.getpassword);
		TextSizeScaler.getInstance().setTextScale(submitButton);
		submitButton.setOnClickListener(new GetBackPwdClickListener(this));
	}
	
	protected void submitRequest(View v){
		GetBackPwdTask task = new GetBackPwdTask(this);
		// Index 0 holds the username and index 1 the email. Empty fields arrive as empty strings,
		// because getText().toString() is used.
		String[] inputs = new String[2];
		inputs[0] = usernameEdit.getText().toString();
		inputs[1] = emailEdit.getText().toString();
		task.execute(inputs);				
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mellevia_loginregroot_newviewgetpw);
		setupViews();
	}
}
