/*
 * Shows the outcome carried by a message as a short toast. A what of 0 carries JSON text whose
 * "msg" field is displayed, and a what of 1 shows a fixed failure text. Other codes are dropped.
 */
package an1.mellevia.popwindow.newpart;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class InviteResultHandler extends Handler {
    private final showGiftList activity;

    InviteResultHandler(showGiftList activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String msgCont;
        switch (msg.what) {
            case 0:
                JSONObject json = null;
                String s = msg.obj.toString();
                try {
                    json = new JSONObject(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // msgCont starts empty, so a reply without a "msg" key makes getString throw, and
                // the catch leaves msgCont "" so the toast still shows, with blank text.
                msgCont = "";
                try {
                    msgCont = json.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(activity.getApplicationContext(), msgCont, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity.getApplicationContext(), "邀请失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
