/*
 * Background thread that sends message 3, computes the grid sizes and loads the cash flow on the
 * activity. It sends message 0 only after both steps return.
 */
package an1.example.testfacec;

class InitThread extends Thread
{

	public void run()
	{
		activity.messageHandler.sendEmptyMessage(3);
		activity.computeGridSizes();
		activity.loadCashFlow();
		activity.messageHandler.sendEmptyMessage(0);
	}

	final MainFaceActivity activity;

	InitThread(MainFaceActivity mainfaceactivity)
	{
		super();
		activity = mainfaceactivity;
	}
}
