/*
 * List screen built on MyListBuildActivity that registers as a MessageReceiver with its own
 * MessageHandler. onMessage matches no message codes, and onCreate only defers to the parent.
 */
package an1.payfor_MOL_test;

import an1.example.testfacec.MyListBuildActivity;
import app.miderel.MessageHandler;
import app.miderel.MessageReceiver;

import android.os.Bundle;
import android.os.Message;

public class PayForAct_MOL extends MyListBuildActivity implements
		MessageReceiver {

	private MessageHandler messageHandler = new MessageHandler(this);

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
