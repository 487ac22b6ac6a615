/*
 * Starts a payment for one of four pay types and reports progress to an optional ResultListener.
 * start() sends m_Fami through FamPayTask, which calls requestPayment to get order data from the
 * payment server and then startPayment to open the payment activity. Every other type goes through
 * JoinCardPayTask, which opens the activity directly. Both tasks read payType and context from
 * this object, call notifyState with 1000 and 1001 around their work, and need the context to be
 * an Activity to open the payment screen.
 */
package app.payment;

import an1.example.testfacec.R;
import an1.mellevia.popup.UserInfo;

import app.totalset.EventReporter;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.Logger;
import app.evlelin.use.ResultListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import calvator.paymentStuff.lzpaymentsdkdemo.paymentMainActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentLauncher {

	/**
	 * Always one of the four values accepted by normalizePayType once the constructor has run.
	 */
	String payType = "m_JoinCard";
	Context context = null;
	
	private ResultListener callback = null;
	
	/**
	 * Unknown types fall back to m_JoinCard, so a misspelled type selects the card path; a null
	 * payType throws on equals.
	 */
	private String normalizePayType(String payType) {
		if ( payType.equals("m_JoinCard")
				|| payType.equals("m_MobileAPT")
				|| payType.equals("m_MobileFET") 
				|| payType.equals("m_Fami") ) {
			return payType;
		}
		else
			return "m_JoinCard";
	}
	
	public PaymentLauncher (String payType, Context context, ResultListener callback) {
		this.payType = normalizePayType(payType);
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Expects eight values in a fixed order: orderId, tid, p, v_code, sdk_url, pw, aoid, pw_url.
	 * Fewer than eight returns the missing-values message and opens nothing, and values past the
	 * eighth are ignored.
	 */
	private String startPayment(String ...params) {
		
		if (params.length >= 8) {
			
				Bundle bundle = new Bundle();
			
			    bundle.putString("orderId", params[0]);
			    bundle.putString("tid", params[1]);
			    bundle.putString("p", params[2]);
			    bundle.putString("v_code", params[3]); 
			    bundle.putString("sdk_url", params[4]); 
			    bundle.putString("pw", params[5]); 
			    bundle.putString("aoid", params[6]); 
			    bundle.putString("pw_url", params[7]); 
			    bundle.putString("lang", "1");
			    bundle.putInt("theorientation", 800);
			    bundle.putBoolean("isFam", true);
			    
			    if ( context != null ) {
    			    Intent intent = new Intent(context , paymentMainActivity.class);
    		    	intent.putExtras(bundle);
    		    	((Activity)context).startActivityForResult( intent, 50000);
    		    	
    		    	return (context != null)
    		    			 ? context.getString(R.string.an1_lzpayment_strartup)
    		    			 : "setup LzPayment";
			    } 
			    else  
			    	return (context != null) 
		    			 ? context.getString(R.string.an1_lzpayment_contexterror)
		    			 : "context is null";
		}
		else {
			
			return (context != null)
	    			 ? context.getString(R.string.an1_lzpayment_lostnums)
	    			 : "lost prams";
		}
	}
	
	/**
	 * The listener receives the value as the result code, with null data and view, and is called
	 * on the task's worker thread.
	 */
	void notifyState(int value) {
		
		if (callback != null )
			callback.onResult(value, null, null);
	}
	
	final String requestPayment(final String pw)
	{

		// The same form is both reported as an event and posted to the payment server, so both
		// receive identical fields.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		pairs.add(new BasicNameValuePair("passport", GlobalConfig.passport));
		pairs.add(new BasicNameValuePair("pw", pw));
		pairs.add(new BasicNameValuePair("p", String.valueOf(UserInfo.getInstance().getStatus())));
		pairs.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		pairs.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));
		pairs.add(new BasicNameValuePair("siteCode", GlobalConfig.siteCode));
		
		EventReporter.reportEvent( "https://pay.store.example/store/rockpay/mobile/mobile_init.jsp", pairs );
		
		
		String urlJson = HttpHelper.getInstance().postForm("https://pay.store.example/store/rockpay/mobile/mobile_init.jsp", pairs);

		Logger.getInstance().log("runForStrart", urlJson);

		String serverMsg = null;

		try {

			JSONObject Result = new JSONObject(urlJson);

			// Code "8" is the only success; any other code returns the server's msg text, or
			// "error" when msg is missing.
			if (Result != null && Result.isNull("code") == false
					&& Result.getString("code").equals("8")) {
					
					
				// All seven fields must be present and non-null; otherwise the call ends with the
				// server-error message and no activity is opened.
				if (Result.isNull("aoid") == false
						&& Result.isNull("tid") == false
						&& Result.isNull("p") == false
						&& Result.isNull("v_code") == false
						&& Result.isNull("sdk_url") == false
						&& Result.isNull("pw") == false
						&& Result.isNull("appid") == false) {
					
					String appid = Result.getString("appid");
					String accountId = Result.getString("aoid"); 
					String  tId = Result.getString("tid"); 
					String  p = Result.getString("p");  
					String  v_code = Result.getString("v_code"); 
					String  sdk_url = Result.getString("sdk_url"); 
					
					String  serverPw = Result.getString("pw");
					String  pw_url = "http://pay.store.example/store/rockpay/mobile/mobile_getpskkey.jsp";
					
					// Arguments follow startPayment's positional order, so the response's aoid
					// fills the orderId slot and appid fills the aoid slot.
					serverMsg = startPayment(accountId, tId ,p ,v_code, sdk_url, serverPw, appid, pw_url);
					
				} else {

					serverMsg = (context != null) 
							  ? context.getString(R.string.an1_google_plus_servererror) 
							  : "SERVER ERROR"; 
				}

			} else {

				if (Result != null && Result.isNull("msg") == false) {
					
					serverMsg = Result.getString("msg");
				} else {
					
					serverMsg = "error";
				}
			}

		} catch (JSONException e) {
			// Malformed JSON returns the JSON-error message instead of throwing, so the task
			// always gets a string to show.
			serverMsg = (context != null) 
					  ? context.getString(R.string.an1_google_plus_jsonerror) 
					  : "JSON ERROR"; 
			
			e.printStackTrace();
		}
				
		return serverMsg;
	}
	
	private void runFamPayment() {
		
		FamPayTask task = new FamPayTask(PaymentLauncher.this);
		task.execute(payType);
	}
	
	private void startJoinCardPayment() {
		
		JoinCardPayTask task = new JoinCardPayTask(PaymentLauncher.this);
		task.execute(payType);
	}
	
	/**
	 * Returns at once; the chosen task runs in the background and shows its result as a toast.
	 */
	public void  start() {
		
		if (payType.equals("m_Fami") )
			runFamPayment();
		else
			startJoinCardPayment();
	}
}
