/*
 * Picks which page of replies to request for the topic at clickedIndex and records it in
 * lastAnswerRequest and firstLoad, which CommentListHandler reads when the page arrives. A new
 * topic, or no earlier request, starts at page 1. The same topic moves forward one page at a time
 * up to totalPage. Past totalPage, mainHandler gets what 4 instead of a request.
 */
package an1.mellevia.popwindow.DiscussiongroupActivity;

import an1.mellevia.popwindow.Discussiongroup.view.ThemModel;

import android.os.Message;

/**
 * Loads the next page of replies for the topic at clickedIndex. lastAnswerRequest records the last
 * request as "<getId()>,<page>", e.g. "17,2".
 */
class ReplyPageRunnable implements Runnable
{
    final TaoLunActivity activity;

    ReplyPageRunnable(TaoLunActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            // No earlier request: load page 1 and record "<getId()>,1".
            if(activity.lastAnswerRequest == null)
            {
                String topicId = String.valueOf(((ThemModel)activity.questionModels.get(activity.clickedIndex)).getId());
                activity.loadAnswers("1");
                StringBuilder stringbuilder = new StringBuilder(topicId);
                activity.lastAnswerRequest = stringbuilder.append(",1").toString();
                // true marks a page-1 load, so CommentListHandler clears the topic's shown replies
                // before parsing.
                activity.firstLoad = true;
            } else
            {
                // Splitting "17,2" gives ["17", "2"]; the id is compared as text with the current
                // topic's id.
                String lastRequest[] = activity.lastAnswerRequest.split(",");
                String lastTopicId = lastRequest[0];
                String lastPage = lastRequest[1];
                String topicId = String.valueOf(((ThemModel)activity.questionModels.get(activity.clickedIndex)).getId());
                if(lastTopicId.equals(topicId))
                {
                	// Example: with the last request "17,2" and totalPage "3", 3 <= 3, so page 3
                	// loads and "17,3" is stored; the next run gives 4 > 3 and sends what 4.
                	int nextPage = Integer.parseInt(lastPage) + 1;
                    // totalPage is a String parsed here; a non-numeric value throws
                    // NumberFormatException, caught below, and nothing loads.
                    if(nextPage <= Integer.valueOf(activity.totalPage))
                    {
                        activity.loadAnswers(String.valueOf(nextPage));
                        activity.lastAnswerRequest = (new StringBuilder(topicId)).append(",").append(nextPage).toString();
                        // false keeps the replies already shown, so the new page adds to them.
                        activity.firstLoad = false;
                    } else
                    {
                        Message message = new Message();
                        message.what = 4;
                        activity.mainHandler.sendMessage(message);
                    }
                } else
                {
                    // The topic changed, so loading restarts at page 1 and the record of the old
                    // topic is replaced.
                    String newTopicId = String.valueOf(((ThemModel)activity.questionModels.get(activity.clickedIndex)).getId());
                    activity.loadAnswers("1");
                    StringBuilder stringbuilder = new StringBuilder(newTopicId);
                    activity.lastAnswerRequest = stringbuilder.append(",1").toString();
                    activity.firstLoad = true;
                }
            }
        }
        catch(Exception e)
        {
            // Failures are only logged; if one happens before the assignment, lastAnswerRequest
            // keeps its previous value.
            e.printStackTrace();
        }
    }
}
