/*
 * Receives topic-list results. For what 0, parseQuestions builds topics from the response text in
 * obj, and a what 0 message is then forwarded to mainHandler. What 1 toasts obj's text.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;


class PostResultHandler extends Handler
{
    final TaoLunActivity activity;

    PostResultHandler(TaoLunActivity activity)
    {
        this.activity=activity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
	case 0:
		
		try {

			// With canRefresh at "0", both lists are cleared and the flag set to "1" before
			// parsing, so this response replaces the topics. Otherwise parseQuestions runs on the
			// lists as they stand. lastLoadTime is stored in seconds since the epoch.
			if (activity.canRefresh.equals("0")) {
				activity.canRefresh="1";
				TaoLunActivity.lastLoadTime = System.currentTimeMillis() / 1000;
				activity.questionModels.clear();
				activity.answerLists.clear();
				activity.parseQuestions(message.obj.toString());
			} else {
				TaoLunActivity.lastLoadTime = System.currentTimeMillis() / 1000;
				activity.parseQuestions(message.obj.toString());
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Sent after the try, so mainHandler is told on every what 0, even when parsing threw.
		Message msg=new Message();
		msg.what=0;
		activity.mainHandler.sendMessage(msg);
		break;
	case 1:
		Toast.makeText(activity.getApplicationContext(),
				message.obj.toString(), Toast.LENGTH_SHORT).show();
	break;
	}
}
}
