/*
 * Shows the trial-play hint screen. It finds the hint text and the back image, gives
 * TextSizeScaler the display size before scaling the hint, and hands back-image clicks to
 * PlayDemoCloseListener.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.galrerio.auth.TextSizeScaler;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class PlayDemoActivity extends Activity {

	private TextView hintView;
	private ImageView backImage;
	
	private void setupViews() {

		hintView = (TextView) findViewById(R.id.hintband);
		backImage = (ImageView)findViewById(R.id.demo_myback);

		// The width and height reach TextSizeScaler before setTextScale is first called on this
		// screen.
		TextSizeScaler.getInstance().setScreenSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
		TextSizeScaler.getInstance().setTextScale(hintView);
		backImage.setOnClickListener(new PlayDemoCloseListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playdemo);
		setupViews();
	}
}
