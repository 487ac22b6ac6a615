/*
 * Runnable that asks the held MainFaceActivity to run reportGooglePlayChange, printing the stack
 * trace of any exception instead of letting it escape the thread.
 */
package an1.example.testfacec;

class ActivityLoadRunnable
	implements Runnable
{
	final MainFaceActivity activity;

	ActivityLoadRunnable(MainFaceActivity mainfaceactivity)
	{
		super();
		activity = mainfaceactivity;
	}

	public void run()
	{
		try
		{
			activity.reportGooglePlayChange();
			return;
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
