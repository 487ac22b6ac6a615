package an1.mellevia.popwindow.DiscussiongroupActivity;

/**
 * Background task that sends the reply text stored in extraText. Failures are only logged.
 */
class LoadRepliesRunnable implements Runnable
{
    final TaoLunActivity activity;

    LoadRepliesRunnable(TaoLunActivity param)
    {
        activity = param;
    }

    public void run()
    {
        try
        {
            activity.postAnswer(activity.extraText);
        }
        catch(Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
