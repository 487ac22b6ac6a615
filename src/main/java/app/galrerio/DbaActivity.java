/*
 * Shows the account-management menu, with entries to change the password, three binding entries, a
 * customer-service button and a back image, each handing clicks to its own listener. startBand
 * opens BandActivity with a type under request 20000. onActivityResult then passes results 1024
 * and 1025 up to this screen's caller and closes, ignores 1021 and 1022, and shows any other
 * result's info as a toast. The toast goes through messageHandler message 10, which comes back to
 * onMessage.
 */
package app.galrerio;

import an1.example.testfacec.R;
import app.miderel.MessageHandler;
import app.miderel.MessageReceiver;
import an1.galrerio.auth.LoginUtils;
import an1.galrerio.auth.TextSizeScaler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class DbaActivity extends Activity implements MessageReceiver {

	private View modifyView;
	private View demoBandView;
	private View fbBandView;
	private View googleBandView;
	private ImageView backImage;

	/**
	 * Built with this activity as the MessageReceiver, so the messages it posts arrive in
	 * onMessage.
	 */
	protected MessageHandler messageHandler = new MessageHandler(this);
	
	private Button callServiceButton = null;
	
	private void setupViews() {
		modifyView = findViewById(R.id.modify);
		demoBandView = findViewById(R.id.demoband);
		fbBandView = findViewById(R.id.fbband);
		googleBandView = findViewById(R.id.googleband);
		backImage = (ImageView)findViewById(R.id.dba_myback);
		
		modifyView.setOnClickListener(new DbaModifyPwdClickListener(this));
		demoBandView.setOnClickListener(new DbaClickListener(this));
		fbBandView.setOnClickListener(new DbaOptionOneClickListener(this));
		googleBandView.setOnClickListener(new DbaOptionTwoClickListener(this));
		
		backImage.setOnClickListener(new DbaBackClickListener(this));
		
		TextSizeScaler.getInstance().setTextScale((TextView)findViewById(R.id.dba_titlevalue));
		TextSizeScaler.getInstance().setTextScale((TextView)findViewById(R.id.changepw_textvalue));
		TextSizeScaler.getInstance().setTextScale((TextView)findViewById(R.id.tryplayband_textvalue));
		TextSizeScaler.getInstance().setTextScale((TextView)findViewById(R.id.facebookband_textvalue));
		TextSizeScaler.getInstance().setTextScale((TextView)findViewById(R.id.gpband_textvalue));

		callServiceButton = (Button) findViewById(R.id.callservice);
		TextSizeScaler.getInstance().setTextScale(callServiceButton);
		callServiceButton.setOnClickListener(new DbaKefuClickListener(this));
	}
	
	public void startBand(int type) {
		Bundle extras = new Bundle();
		// Stored under "bandType", the key that BandActivity.isDataComplete reads.
		extras.putInt("bandType", type);

		Intent i = new Intent(this, BandActivity.class);
		i.putExtras(extras);
		startActivityForResult(i, 20000);			
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 10:
			String text = (String)msg.obj;
			Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requests 20000 and 20001 are handled. Missing result data gives an "Unknown Result"
		// toast whatever the result code.
		if (requestCode == 20000 || requestCode == 20001) {
			if (data != null) {
				if (resultCode == 1024 || resultCode == 1025) {					
					LoginUtils.setResultIntent(this, resultCode, data);
					finish();
				}			
				else if (resultCode == 1022 || resultCode == 1021){
					// these results are ignored
					return;
				}				
				else {	
					String info = LoginUtils.getResultInfo(data);
					messageHandler.obtainMessage(10, info).sendToTarget();
				}
			}
			else {
				messageHandler.obtainMessage(10, "Unknown Result").sendToTarget();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back press does not call super. Instead it finishes through LoginUtils with code 1002
		// and no info.
		LoginUtils.finishWithInfo(this, 1002, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dba);
		setupViews();
	}
}
