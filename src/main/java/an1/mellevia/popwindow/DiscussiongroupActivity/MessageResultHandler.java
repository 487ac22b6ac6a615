package an1.mellevia.popwindow.DiscussiongroupActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toasts the server's "msg" for what 4 and what 5. The fallback text stays when obj is not JSON or
 * lacks "msg".
 */
class MessageResultHandler extends Handler {
	final TaoLunActivity activity;

	MessageResultHandler(TaoLunActivity param) {
		this.activity = param;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 4:
			String str1 = "返回msg";
			try {
				str1 = new JSONObject(paramMessage.obj.toString()).getString("msg");
			} catch (JSONException localJSONException1)
			{
				localJSONException1.printStackTrace();
			}
			
			Toast.makeText(activity.getApplicationContext(), 
				str1, 0).show();
			break;
		case 5:
			String str2 = "返回msg";
			try {
				str2 = new JSONObject(paramMessage.obj.toString())
						.getString("msg");
			} catch (JSONException localJSONException2) {
				localJSONException2.printStackTrace();
			}

			Toast.makeText(activity.getApplicationContext(), 
					str2, 0).show();
			break;
		}
	}
}
