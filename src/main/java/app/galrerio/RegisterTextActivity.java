/*
 * Shows the scrollable member terms with cancel and confirm buttons and a back image. The back
 * image and the confirm button each finish the screen through their own listeners, and cancel goes
 * to RegisterTextCancelListener.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.galrerio.auth.TextSizeScaler;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RegisterTextActivity extends Activity {

	private TextView agreeTextView;
	private Button cancelButton;
	private Button checkButton;
	private ImageView backImage;
	
	private void setupViews() {
		
		agreeTextView = (TextView)findViewById(R.id.agreetext);
		// ScrollingMovementMethod lets the TextView scroll long text by itself, without a
		// ScrollView.
		agreeTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		cancelButton = (Button)findViewById(R.id.cancel);
		checkButton = (Button)findViewById(R.id.checked);
		backImage = (ImageView)findViewById(R.id.text_myback);
		
		// TextSizeScaler receives the display size before the two buttons are scaled.
		TextSizeScaler.getInstance().setScreenSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
		TextSizeScaler.getInstance().setTextScale(cancelButton);
		TextSizeScaler.getInstance().setTextScale(checkButton);
		
		backImage.setOnClickListener(new RegisterTextBackListener(this));
		checkButton.setOnClickListener(new RegisterTextCloseListener(this));
		cancelButton.setOnClickListener(new RegisterTextCancelListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_text);
		setupViews();
	}
}
