/*
 * Turns messages into updates on showGiftList. A what of 0 carries JSON text whose "card" value
 * becomes pendingComment, opens dialog 1 and fills commentEdit. A what of 1 carries text shown as
 * a short toast, and other codes are ignored.
 */
package an1.mellevia.popwindow.newpart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class CardMessageHandler extends Handler {
    private final showGiftList activity;

    CardMessageHandler(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The implicit super() binds this Handler to the Looper of the thread that built it, so
        // this runs, with its view and toast calls, on that thread.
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
                    // Both branches end in the same assignment, so once getString succeeds
                    // pendingComment holds the card string whatever it held before.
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
            default:
                break;
        }
    }

}
