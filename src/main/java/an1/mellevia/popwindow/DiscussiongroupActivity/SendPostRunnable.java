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
            // spareText holds the title and extraText the body, in that order.
            activity.postQuestion(activity.spareText, activity.extraText);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
