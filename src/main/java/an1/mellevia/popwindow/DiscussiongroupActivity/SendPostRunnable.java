package an1.mellevia.popwindow.DiscussiongroupActivity;

/**
 * Background task that sends a new topic from the fields that PostClickListener stored on the
 * activity.
 */
class SendPostRunnable implements Runnable
{
    final TaoLunActivity activity;

    SendPostRunnable(TaoLunActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            // postTitle holds the title and postContent the body, in that order.
            activity.postQuestion(activity.postTitle, activity.postContent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
