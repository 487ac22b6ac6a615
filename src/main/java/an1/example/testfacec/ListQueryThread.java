/*
 * Background thread that runs only when the activity reports a network. It sends a request with
 * the key and parameters through HttpHelper and posts a non-null response string to uiHandler as
 * message 1. A null response posts nothing from here. With no network, checkNetwork posts its own
 * error message.
 */
package an1.example.testfacec;

import app.totalset.HttpHelper;

import android.os.Message;

import java.util.List;

public class ListQueryThread extends Thread
{
	String key;
	List params;
	final MyListBuildActivity activity;

	public ListQueryThread(MyListBuildActivity listBuildActivity,
			String keystr, List paramlist)
	{
		super();
		activity = listBuildActivity;
		key = keystr;
		params = paramlist;
	}

	public void run()
	{
		if (activity.checkNetwork())
		{
			HttpHelper helper = HttpHelper.getInstance();
			String res = helper.getRequestWithParams(key, params);
			if (res != null)
			{
				Message msg = Message.obtain(activity.uiHandler, 1, res);
				msg.sendToTarget();
			}
		}
	}
}
