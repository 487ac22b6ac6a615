/*
 * Works like a card message handler for showGiftList. A what of 0 parses the JSON text, stores its
 * "card" value in pendingComment, shows dialog 1 and puts the value in commentEdit. A what of 1
 * shows the message text as a short toast.
 */
package an1.mellevia.popwindow.newpart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class CardResponseHandler extends Handler {
    private final showGiftList activity;

    CardResponseHandler(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no default case, any what other than 0 or 1 simply falls out of the switch and
        // nothing happens.
        switch (msg.what) {
            case 0:
                String data = msg.obj.toString();
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Clearing to "" first has no lasting effect, since the next line overwrites
                    // pendingComment with the same value the else branch would set.
                    if (activity.pendingComment != null && !activity.pendingComment.equals("")) {
                        activity.pendingComment = "";
                        activity.pendingComment = json.getString("card");
                    } else {
                        activity.pendingComment = json.getString("card");
                    }
                    activity.showDialog(1);
                    activity.commentEdit.setText(activity.pendingComment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                String s = msg.obj.toString();
                Toast.makeText(activity.getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
