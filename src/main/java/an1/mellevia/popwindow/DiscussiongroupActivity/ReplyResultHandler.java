/*
 * Toasts the result of sending a reply. What 2 and what 3 both parse obj as JSON and show its
 * "msg" field, keeping a fixed default text when parsing fails. Other codes are ignored.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyResultHandler extends Handler {
	final TaoLunActivity activity;

	ReplyResultHandler(TaoLunActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			 String resultText = "返回msg";
	            try
	            {
	            	JSONObject json = new JSONObject(msg.obj.toString());
	                resultText = json.getString("msg");
	                // resultText is assigned before qid is read, so a body with "msg" but no
	                // numeric "qid" still shows its msg.
	                int qid = json.getInt("qid");
	            }
	            catch(JSONException e)
	            {
	                e.printStackTrace();
	            }
	            
	            Toast.makeText(activity.getApplicationContext(), 
	                resultText, Toast.LENGTH_SHORT).show();
	            break;
		case 3:
			// The default for this case is the four-letter text "null", shown when the body is not
			// JSON or lacks "msg".
			String failureText = "null";
            try
            {
                failureText = new JSONObject(msg.obj.toString()).getString("msg");
             
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            
            Toast.makeText(activity.getApplicationContext(), failureText, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
