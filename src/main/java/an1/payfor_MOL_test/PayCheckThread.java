/*
 * Thread that runs the activity's computeLayout off the caller's thread, then posts message 103 to
 * its messageHandler once that call completes.
 */
package an1.payfor_MOL_test;

class PayCheckThread extends Thread
{
	private final PayForAct_MOL_PW activity;
	
	PayCheckThread(PayForAct_MOL_PW activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.computeLayout();
		activity.messageHandler.obtainMessage(103).sendToTarget();
	}
}
