/*
 * Background thread that sends message 5 and builds the list adapter through the activity, storing
 * it there. It sends message 0 only when the build returned an adapter.
 */
package an1.example.testfacec;

public class ListBuildThread extends Thread
{
	final MyListBuildActivity activity;

	public ListBuildThread(MyListBuildActivity listBuildActivity)
	{
		super();
		activity = listBuildActivity;
	}

	public void run()
	{
		activity.uiHandler.obtainMessage(5, 0, 0).sendToTarget();
		activity.listAdapter = activity.buildAdapter();
		if (activity.listAdapter != null)
		{
			activity.uiHandler.sendEmptyMessage(0);
		}
	}
}
