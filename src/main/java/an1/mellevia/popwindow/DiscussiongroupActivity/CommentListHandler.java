/*
 * Handles the reply-list result for the topic at clickedIndex. For what 6, obj carries the
 * response text. When the static firstLoad flag is set, the replies already held for that topic
 * are cleared first. The text then goes to parseAnswers on the activity, and a toast is shown.
 * What 7 only shows a different toast, and other codes are ignored.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import an1.mellevia.popwindow.Discussiongroup.view.ThemModel_Chirld;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

class CommentListHandler extends Handler
{
    final TaoLunActivity activity;

    CommentListHandler(TaoLunActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        case 6:
            // on the first page of a topic, drop the replies shown so far
            if(TaoLunActivity.firstLoad)
            {
                List list = (List)activity.answerLists.get(activity.clickedIndex);
                // The null check covers a topic whose reply list is missing, and the size check
                // avoids reading item 0 of an empty list.
                if(list != null && list.size() > 0)
                {
                    ((ThemModel_Chirld)((List)activity.answerLists.get(activity.clickedIndex)).get(0)).getContent();
                    ((List)activity.answerLists.get(activity.clickedIndex)).clear();
                }
            }
            try
            {
                // A null obj throws NullPointerException here, which the catch below logs, so
                // parseAnswers is skipped for that message.
                msg.obj.toString();
                activity.parseAnswers(msg.obj.toString());
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            // This toast also shows when parsing threw.
            Toast.makeText(activity.getApplicationContext(), "獲取評論列表成功", Toast.LENGTH_SHORT).show();
            break;
        case 7:
            Toast.makeText(activity.getApplicationContext(), "獲取評論列表失敗", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
