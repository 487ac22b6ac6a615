package an1.mellevia.popwindow.DiscussiongroupActivity;

/**
 * Background task that sends a new topic from the fields that PostClickListener stored on the
 * activity.
 */
class SendPostRunnable implements Runnable
{
    final TaoLunActivity activity;

    SendPostRunnable(TaoLunActivity param)
    {
        activity = param;
    }

    public void run()
    {
        try
        {
            // unusedField holds the title and unusedServerField the body, in that order.
            activity.postQuestion(activity.unusedField, activity.unusedServerField);
        }
        catch(Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
