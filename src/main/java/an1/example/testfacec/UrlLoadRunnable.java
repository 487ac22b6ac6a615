/*
 * Runnable that downloads the apk from the activity's lastResponse, the URL that PayResultHandler
 * stores from a parsed reply.
 */
package an1.example.testfacec;

class UrlLoadRunnable
	implements Runnable
{
	final MainFaceActivity activity;

	UrlLoadRunnable(MainFaceActivity mainfaceactivity)
	{
		super();
		activity = mainfaceactivity;
	}

	public void run()
	{
		activity.downloadApk(activity.lastResponse);
	}
}
