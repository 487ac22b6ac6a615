package an1.mellevia.popwindow.DiscussiongroupActivity;

/**
 * Background task that sends the reply text stored in postContent. Failures are only logged.
 */
class SendReplyRunnable implements Runnable
{
    final TaoLunActivity activity;

    SendReplyRunnable(TaoLunActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            activity.postAnswer(activity.postContent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
