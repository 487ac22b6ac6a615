package an1.mellevia.popwindow.DiscussiongroupActivity;

/**
 * Background task that sends the reply text stored in unusedServerField. Failures are only logged.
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
            activity.postAnswer(activity.unusedServerField);
        }
        catch(Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
