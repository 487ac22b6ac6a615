/*
 * Launches the payment activity for pay types other than m_Fami, with no prior server request, and
 * shows a toast saying whether it started. Request values come from GlobalConfig, the launcher's
 * pay type and the user status. States 1000 and 1001 bracket the work as in FamPayTask.
 */
package app.payment;

import an1.example.testfacec.R;
import an1.mellevia.popup.UserInfo;

import app.totalset.GlobalConfig;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import calvator.paymentStuff.lzpaymentsdkdemo.paymentMainActivity;

class JoinCardPayTask extends AsyncTask<String, Integer, String> {

	final PaymentLauncher launcher;
	
	JoinCardPayTask(PaymentLauncher owner)
	{
		this.launcher = owner;
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		launcher.notifyState(1000);
		
		String serverMsg;
		
		// isFam false marks this launch as the card path, unlike startPayment in PaymentLauncher,
		// which sets it true.
		Bundle bundle = new Bundle();
	    bundle.putString("passport", GlobalConfig.passport);
	    bundle.putString("gameCode", GlobalConfig.gameCode);
	    bundle.putString("serverCode", GlobalConfig.serverCode);
		bundle.putString("siteCode", GlobalConfig.siteCode);
		bundle.putString("pw", launcher.payType);
		bundle.putString("p", String.valueOf( UserInfo.getInstance().getStatus() ));
		bundle.putInt("theorientation", 800);
		bundle.putBoolean("isFam", false);
		
		if ( launcher.context != null ) {
		    
			// The context must be an Activity, since it is cast to start the activity; the result
			// arrives in that activity's onActivityResult under request code 50000.
			Intent intent = new Intent( launcher.context, paymentMainActivity.class);
	    	intent.putExtras(bundle);
	    	
	    	((Activity)launcher.context).startActivityForResult( intent , 50000);
	    	
	    	serverMsg = (launcher.context != null) ?
	    	launcher.context.getString(R.string.an1_lzpayment_strartup)
	    			 : "setup LzPayment";
	    		
		} else {
			
		    // Reached only with a null context, so the plain-text fallback is the message
		    // returned.
		    serverMsg = (launcher.context != null) 
		    			  ? launcher.context.getString(R.string.an1_lzpayment_contexterror)
		    			  : "context is null";
		}
		
		launcher.notifyState(1001);
				
		return serverMsg;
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
