package an1.mellevia.popwindow.DiscussiongroupActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toasts the server's "msg" for what 2 and what 3 results.
 */
class ReplyResultHandler extends Handler {
	final TaoLunActivity activity;

	ReplyResultHandler(TaoLunActivity param) {
		this.activity = param;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 2:
			 // This text stays if obj is not JSON or has no "msg".
			 String str = "返回msg";
	            try
	            {
	            	JSONObject localJSONObject = new JSONObject(paramMessage.obj.toString());
	                str = localJSONObject.getString("msg");
	                int i = localJSONObject.getInt("qid");
	            }
	            catch(JSONException localJSONException1)
	            {
	                localJSONException1.printStackTrace();
	            }
	            
	            // A duration of 0 is Toast.LENGTH_SHORT.
	            Toast.makeText(activity.getApplicationContext(), 
	                str, 0).show();
	            break;
		case 3:
			// On a parse failure the toast shows the literal text "null", not a null reference.
			String str1 = "null";
            try
            {
                str1 = new JSONObject(paramMessage.obj.toString()).getString("msg");
             
            }
            catch(JSONException localJSONException2)
            {
                localJSONException2.printStackTrace();
            }
            
            Toast.makeText(activity.getApplicationContext(), str1, 0).show();
			break;
		}
	}
}
