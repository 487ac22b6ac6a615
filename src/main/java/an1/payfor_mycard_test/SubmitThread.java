/*
 * Worker thread that runs the activity's submitPayment, reached through the listener that started
 * it.
 */
package an1.payfor_mycard_test;

class SubmitThread extends Thread
{
	final SubmitClickListener parent;
	
	SubmitThread(SubmitClickListener listener){
		parent = listener;
	}
	
	public void run()
	{
		parent.activity.submitPayment();
	}
}
