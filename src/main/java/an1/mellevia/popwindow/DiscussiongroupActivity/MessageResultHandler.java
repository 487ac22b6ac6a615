/*
 * Shows the server's own message for a request whose result arrives as what 4 or 5. Both cases
 * parse obj as JSON and toast its "msg" field. Other what codes are ignored.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class MessageResultHandler extends Handler {
	final TaoLunActivity activity;

	MessageResultHandler(TaoLunActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			// Kept and shown as is when obj is not valid JSON or has no "msg", because getString
			// throws JSONException in both cases.
			String successText = "返回msg";
			try {
				successText = new JSONObject(msg.obj.toString()).getString("msg");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			Toast.makeText(activity.getApplicationContext(), 
				successText, Toast.LENGTH_SHORT).show();
			break;
		case 5:
			String failureText = "返回msg";
			try {
				failureText = new JSONObject(msg.obj.toString())
						.getString("msg");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Toast.makeText(activity.getApplicationContext(), 
					failureText, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
