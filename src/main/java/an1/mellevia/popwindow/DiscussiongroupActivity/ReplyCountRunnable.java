package an1.mellevia.popwindow.DiscussiongroupActivity;

import an1.mellevia.popwindow.Discussiongroup.view.ThemModel;

import android.os.Message;

/**
 * Loads the next page of replies for the topic at clickedIndex. unusedNull records the last
 * request as "<getId()>,<page>", e.g. "17,2".
 */
class ReplyCountRunnable implements Runnable
{
    final TaoLunActivity activity;

    ReplyCountRunnable(TaoLunActivity param)
    {
        activity = param;
    }

    public void run()
    {
        try
        {
            // No earlier request: load page 1 and record "<getId()>,1".
            if(activity.unusedNull == null)
            {
                String s3 = String.valueOf(((ThemModel)activity.questionModels.get(activity.clickedIndex)).getId());
                activity.loadAnswers("1");
                StringBuilder stringbuilder = new StringBuilder(String.valueOf(s3));
                activity.unusedNull = stringbuilder.append(",1").toString();
                activity.firstLoad = true;
            } else
            {
                String as[] = activity.unusedNull.split(",");
                String s1 = as[0];
                String s2 = as[1];
                String s3 = String.valueOf(((ThemModel)activity.questionModels.get(activity.clickedIndex)).getId());
                // Same topic as last time: ask for the next page. For example, "17,2" asks for
                // page 3.
                if(s1.equals(s3))
                {
                	int i = Integer.parseInt(s2) + 1;
                    // totalPage must parse as an int. A NumberFormatException is caught below, and
                    // then nothing is loaded.
                    if(i <= Integer.valueOf(activity.totalPage))
                    {
                        activity.loadAnswers(String.valueOf(i));
                        activity.unusedNull = (new StringBuilder(String.valueOf(s3))).append(",").append(i).toString();
                        activity.firstLoad = false;
                    } else
                    {
                        // Past the last page, mainHandler gets what 4 instead of a load.
                        Message message = new Message();
                        message.what = 4;
                        activity.mainHandler.sendMessage(message);
                    }
                } else
                {
                    // Different topic: start over at page 1 for it.
                    String s4 = String.valueOf(((ThemModel)activity.questionModels.get(activity.clickedIndex)).getId());
                    activity.loadAnswers("1");
                    StringBuilder stringbuilder = new StringBuilder(String.valueOf(s4));
                    activity.unusedNull = stringbuilder.append(",1").toString();
                    activity.firstLoad = true;
                }
            }
        }
        catch(Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
