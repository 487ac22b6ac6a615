/*
 * Activity that shows a list of cash flow items. onCreate sets the layout and calls initialize.
 * initialize wires the close button and the title and, when payments are ready, creates the
 * loading dialog and uiHandler and then starts ListBuildThread. That thread calls buildAdapter
 * away from the main thread and reports progress, refreshes and errors back to uiHandler as
 * message codes. onResume runs initialize again, except right after onCreate.
 */
package an1.example.testfacec;

import app.totalset.ActivityHandler;
import app.totalset.HttpHelper;
import app.totalset.LoadingDialog;
import app.totalset.Logger;
import app.totalset.PayHelper;
import app.totalset.showdialog;
import app.evlelin.use.ShowListAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

public class MyListBuildActivity extends Activity
{
	ShowListAdapter listAdapter;
	String lastEvent;
	public boolean justCreated = false;
	private LoadingDialog controller;
	public Handler uiHandler;
	public String responseBody = null;
	public static String cashFlow;

	/**
	 * Must run after showLayout, because setupListeners and showTitle look up views in that
	 * layout. When checkPayReady fails, no dialog, handler or build thread is created.
	 */
	public void initialize()
	{
		setupListeners(1, null);
		showTitle(PayHelper.lastKey);
		PayHelper helper = new PayHelper(this);
		if (helper.checkPayReady())
		{
			controller = new LoadingDialog(this, true);

			// 초기화를 할 때 Handler를 생성한다.
			createHandler();
			// The handler must exist before the thread starts, because the thread posts to
			// uiHandler at once.
			startBuildThread();
		}
	}

	/**
	 * Code 0 shows the loading dialog and code 1 dismisses it if it is showing. This needs
	 * controller, which exists only after a ready initialize.
	 */
	public void handleControl(int code)
	{
		switch (code)
		{
		case 0:
			controller.show();
			break;
		case 1:
			controller.dismissIfShowing();
			break;
		default:
			break;
		}
	}

	public void showPopup(int titleId, int textId)
	{
		new showdialog(this, titleId, textId);
	}

	public void onEvent(int eventType, Object param)
	{
	}

	public void onResult(Object o)
	{
	}

	public void showTitle(String text)
	{
		TextView txview = (TextView) findViewById(R.id.an1_mypayonetitle);
		txview.setText(text);
	}

	public void showLayout()
	{
		setContentView(R.layout.an1_activity_main_fri_n);
	};

	public void onMessage(int code, Object obj)
	{
	};

	public void createHandler()
	{
		uiHandler = new ActivityHandler(this);
	}

	/**
	 * Only code 0 also dismisses the loading dialog. Any code other than 0 or 1 changes nothing.
	 */
	public void setupListeners(int code, Object tag)
	{
		switch (code)
		{
		case 0:
			handleControl(1);
			// falls through: the close button listener is set in both cases
		case 1:
			findViewById(R.id.an1_mytitlebut).setOnClickListener((new CloseClickListener(this)));
			break;
		default:
			break;
		}
	}

	public void startBuildThread()
	{
		ListBuildThread buildThread = new ListBuildThread(this);
		buildThread.start();
	};

	/**
	 * Called from ListBuildThread. Returns null when there is no network, when no URL can be built
	 * (after posting message 4 with the Error_001 ids and a refresh), or when the response does
	 * not parse into an item map. A refresh is posted after every request, before parsing.
	 */
	public ShowListAdapter buildAdapter()
	{
		String cashFlowUrl = "";
		ShowListAdapter listAdapter = null;
		cashFlowUrl = new PayHelper().buildCashFlowUrl(cashFlow);
		if (checkNetwork())
		{
			if (cashFlowUrl == null)
			{
				int[] errorIds = new int[2];
				errorIds[0] = R.string.Error_001;
				errorIds[1] = R.string.Error_001_w;
				Message msg = Message.obtain(uiHandler, 4, errorIds);
				msg.sendToTarget();
				sendRefresh();
				return listAdapter;
			}
			HttpHelper helper = HttpHelper.getInstance();
			responseBody = helper.getRequest(cashFlowUrl);
			Logger.getInstance().log("MyAdapter", "httpstuf");
			sendRefresh();
			PayHelper helper2 = new PayHelper();
			HashMap itemMap = helper2.parseCashFlowItems(responseBody);
			if (itemMap != null)
			{
				listAdapter = new ShowListAdapter(this, uiHandler, itemMap);
			}
		}
		return listAdapter;
	};

	public void sendRefresh()
	{
		Message msg = Message.obtain(uiHandler, 6, 0, 0);
		msg.sendToTarget();
	}

	public void setupListView()
	{
		ListView testlist = (ListView) findViewById(R.id.an1_testlist);
		testlist.setAdapter(listAdapter);
		testlist.setDivider(null);
		testlist.setOnItemClickListener(new ItemSelectListener(this));
	};

	/**
	 * Returns false when PayHelper reports no network, after posting message 4 with the Error_002
	 * title and text ids. Callers therefore do not report this error themselves.
	 */
	public boolean checkNetwork()
	{
		boolean ok = true;
		PayHelper helper = new PayHelper();
		if (!helper.isNetworkAvailable(this))
		{
			ok = false;
			int[] errorIds = new int[2];
			errorIds[0] = R.string.Error_002;
			errorIds[1] = R.string.Error_002_w;
			Message msg = Message.obtain(uiHandler, 4, errorIds);
			msg.sendToTarget();
		}
		return ok;
	}

	public void showErrorDialog()
	{
		new showdialog(this, R.string.Error_004, R.string.Error_004_w, 0);
	}

	void closeScreen()
	{
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		showLayout();
		initialize();
		// Set after initialize, so the onResume that follows creation skips a second initialize.
		justCreated = true;
		lastEvent = "onCreate";
	}

	@Override
	protected void onDestroy()
	{
		PayHelper.showPositive = false;
		if (controller != null)
		{
			controller.release();
		}
		super.onDestroy();
		Logger.getInstance().log("onDestroy", "MyListBuildActivity");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		lastEvent = "onPause";
		Logger.getInstance().log("onPause", lastEvent);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		PayHelper.showPositive = true;
		// Returning to this screen, for example after another activity, runs initialize again. The
		// first resume after onCreate does not, and resetting the flag lets later resumes do so.
		if (!justCreated)
		{
			initialize();
		}
		justCreated = false;
		Logger.getInstance().log("onResume", lastEvent);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		lastEvent = "onStop";
		Logger.getInstance().log("onStop", lastEvent);
	}
}
