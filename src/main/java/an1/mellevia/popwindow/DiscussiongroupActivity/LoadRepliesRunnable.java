package an1.mellevia.popwindow.DiscussiongroupActivity;

/**
 * Background task that sends the reply text stored in extraText. Failures are only logged.
 */
class LoadRepliesRunnable implements Runnable
{
    final TaoLunActivity activity;

    LoadRepliesRunnable(TaoLunActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            activity.postAnswer(activity.extraText);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
