/*
 * Runs the server request for the m_Fami pay type off the main thread and shows its result message
 * as a toast. The launcher is notified with state 1000 before the request and 1001 after it, both
 * from the worker thread.
 */
package app.payment;

import android.os.AsyncTask;
import android.widget.Toast;

class FamPayTask extends AsyncTask<String, Integer, String>{
	
	final PaymentLauncher launcher;
	
	FamPayTask(PaymentLauncher owner)
	{
		this.launcher = owner;
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		launcher.notifyState(1000);
		
		// params[0] is the launcher's pay type, which is sent to the server as pw.
		String msg = launcher.requestPayment(params[0]);
		
		launcher.notifyState(1001);
		
		return msg;
	}

	@Override
	protected void onPostExecute(String txt) {
		Toast.makeText(this.launcher.context, txt, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onProgressUpdate(Integer... status) {
		switch (status[0]) {
		
			case 0:
			{
				Toast.makeText(this.launcher.context, "", Toast.LENGTH_SHORT).show();
			}
			break;
			
			default:
			break;
		
		}
	}
}
