/*
 * Demo activity that starts the payment screen for one of five payment ways and shows what it
 * sends back. Buttons button0 to button4 call getDataThread with their index. On a worker thread
 * it posts an amount and a way to a server, turns the JSON reply into a Bundle, adds order and
 * orientation extras, and starts paymentMainActivity with request code 100. onActivityResult then
 * shows the returned id and value. button40 and button50 set the orientation that later launches
 * carry. button60 runs a resource test in the background and then shows a dialog.
 */
package calvator.paymentStuff.testFace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import calvator.paymentStuff.httpstuff.LogShow;
import calvator.paymentStuff.httpstuff.httpstuff;
import calvator.paymentStuff.lzpaymentsdkdemo.paymentMainActivity;
import calvator.paymentStuff.totoleJob.baseOutLog;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.keepData;
import calvator.paymentStuff.totoleJob.storeData;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class testActivity extends Activity {

	/**
	 * Sent as "theorientation" with each launch. It starts as landscape and is changed by button40
	 * and button50.
	 */
	private int ORIENTATIONid = storeData.BUNDLE_STRINGANME_ORIENTATION_VALUE_LAND;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and every view id are resolved by name at runtime through getIdStuff rather
        // than through generated constants.
        setContentView(new getIdStuff().getLayoutIdByName(this, "activity_main"));
        
        // Hands this activity to the keepData singleton before any button can start a payment.
        keepData.getMyKind().putin(this,null);
        
        /**
         * set the button click call back;
         */
        View.OnClickListener temp = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		        
				// The tag is the Integer index set in the loop below, which getData uses as the
				// payment way type.
				testActivity.this.getDataThread((Integer)v.getTag());
				
			}
        	
        };
        
        // Each of button0 to button4 must exist in the layout, since vi is used without a null
        // check.
        for(int i = 0;i < 5;i++){
        	
        	View vi = findViewById(new getIdStuff().getIdByName(this, "button" + i));
        	vi.setTag(i);
        	vi.setOnClickListener(temp);
        }
        

        findViewById(new getIdStuff().getIdByName(this, "button40")).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				ORIENTATIONid = storeData.BUNDLE_STRINGANME_ORIENTATION_VALUE_LAND;
				
			}
        });
        
        findViewById(new getIdStuff().getIdByName(this, "button50")).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Only launches started after this click pick up the new value, because
				// getDataThread reads ORIENTATIONid when it builds the bundle.
				ORIENTATIONid = storeData.BUNDLE_STRINGANME_ORIENTATION_VALUE_PORT;
			}
        });
        
        findViewById(new getIdStuff().getIdByName(this, "button60")).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// testString runs off the UI thread and its result is only logged. The dialog
				// appears whether it returned true or false.
				new AsyncTask<Integer, Integer, Integer>(){

					@Override
					protected Integer doInBackground(Integer... params) {
						boolean flage = new testresource().testString();
						
						if(flage){
							
							LogShow.mykind().loginfo("main test", "true");
							
						}else{
							
							LogShow.mykind().loginfo("main test", "false");
						}
						return null;
					}
					
					@Override
					protected void onPostExecute(Integer id){
						
						new baseOutLog().myAlertDialog_onebotton(testActivity.this, "test","mytest");
						
					}
					
				}.execute();
				

			}
        	
        });
        
        TextView vi = (TextView)findViewById(new getIdStuff().getIdByName(this, "textView1"));
        testpart(this,vi);
        

    }
    
    /**
     * Builds a fixed test bundle per way index, 0 to 4, mirroring the keys that getDataThread
     * sends. An index outside 0 to 4 yields a bundle holding only pw_url and theorientation.
     */
    Bundle dealAction(int id){
    	
    	Bundle tempa = new Bundle();
        
        switch(id){
        
        case 0:
    		  
    		  tempa.putString("aoid", "1234");
    		  tempa.putString("orderId", "testOrderId005978");
    		  tempa.putString("tid", "1405930062testfbe5");
    		  tempa.putString("p", "10");
    		  tempa.putString("pw", "m_JoinCard");
    		  tempa.putString("v_code", "b27813c2562a31f478407359e513e823");
    		  tempa.putString("sdk_url", "https://rockpays.com/sdkMobile/joincard.aspx");
    		  tempa.putString("lang", "1");
    		  
    		  break;
    		  
        case 1:
        	
  		  tempa.putString("aoid", "1234");
  		  tempa.putString("orderId", "testOrderId005978");
  		  tempa.putString("tid", "1406514256t69551ad");
  		  tempa.putString("p", "1050|POIM8876MSNG");
  		  tempa.putString("pw", "m_Fami");
  		  tempa.putString("v_code", "830b730a01d47630b87430f7c3d50116");
  		  tempa.putString("sdk_url", "https://rockpays.com/sdkMobile/joincard.aspx");
  		  tempa.putString("lang", "1");
    		  
    		  break;
    		  
        case 2:
        	
      		  tempa.putString("aoid", "1234");
      		  tempa.putString("orderId", "testOrderId005978");
      		  tempa.putString("tid", "1407144683teste6e8");
      		  tempa.putString("p", "10");
      		  tempa.putString("pw", "m_MobileAPT");
      		  tempa.putString("v_code", "b27813c2562a31f478407359e513e823");
      		  tempa.putString("sdk_url", "https://rockpays.com/sdkmobile/mobile.aspx");
      		  tempa.putString("lang", "1");
      		  
      		  break;
      		  
        case 3:
        	
    		  tempa.putString("aoid", "1234");
    		  tempa.putString("orderId", "testOrderId005978");
    		  tempa.putString("tid", "1406626636test7d34");
    		  tempa.putString("p", "10");
    		  tempa.putString("pw", "m_MobileFET");
    		  tempa.putString("v_code", "b27813c2562a31f478407359e513e823");
    		  tempa.putString("sdk_url", "https://rockpays.com/sdkmobile/mobile.aspx");
    		  tempa.putString("lang", "1");
    		  
    		  break;
    		  
        case 4:
    		  
    		  tempa.putString("aoid", "1234");
    		  tempa.putString("orderId", "testOrderId005978");
    		  tempa.putString("tid", "1410773692testded4");
    		  tempa.putString("p", "1");
    		  tempa.putString("pw", "m_Alipay");
    		  tempa.putString("v_code", "7a614f8b07dd31ed15ed7dcc705a34ed");
    		  tempa.putString("sdk_url", "https://rockpays.com/sdkmobile/LAlipayGo.aspx");
    		  tempa.putString("lang", "1");
      		  
      		  break;
        }
        
		  // Added after the switch, so every index gets these two extras.
		  tempa.putString("pw_url", "https://rockpays.com/sdkMobile/joincard.aspx");
          
          tempa.putInt("theorientation", ORIENTATIONid);
          
          return tempa;
    	
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	// 100 matches the request code used in getDataThread. The reply carries an int under
    	// SENTBACK_IDNAME and a string under SENTBACK_VALUENAME, and a null intent or no extras
    	// shows nothing.
    	if(requestCode == 100){
    	
    		Bundle bundle = data != null ? data.getExtras() : null;
    		if(bundle != null){

    			new AlertDialog.Builder(this).setTitle("SENTBACK_IDNAME = " + bundle.getInt("SENTBACK_IDNAME")).setMessage("SENTBACK_VALUENAME = " + bundle.getString("SENTBACK_VALUENAME")).setPositiveButton("确定", null).show();
    			
    		}
    	
    	}else{
        	// Any other request code is only logged together with its result code.
        	Log.i("requestCode", requestCode + ";" + resultCode);
    	}
    }
    
    
    /**
     * get the data from the web server;
     * @param value
     * @param type
     * @return
     */
    private String[] getData(int value,int type){

		String pw = "m_JoinCard";
    	
        switch (type) {

        case 0:
        	pw = "m_JoinCard";
        	
            break;
        case 1:
        	pw = "m_Fami";
        	
            break;
        case 2:
        	pw = "m_MobileAPT";
        	
            break;
        case 3:
        	pw = "m_MobileFET";
        	
            break;
        case 4:
        	pw = "m_Alipay";
        	
            break;
        }
        
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("p", ""+value));
        params.add(new BasicNameValuePair("pw", "" + pw));
        
        // The caller reads slot 0 as a numeric status compared with httpstuff.RESULTSIGNAL_OK and
        // slot 1 as the response body.
        return new httpstuff().setbypost("https://activity.sdk-host.example/rojo/rojopay.jsp", params);
    }
    
    
    /**
     * deal the string of json,and return the string for call to the intent function;
     * @param str
     * @return
     */
    private Bundle dealString(String str){
    	
		Bundle temp = null;
    	
		try {
			
			JSONObject obj = new JSONObject(str);
			
			if(!obj.isNull("status")){
				
				if(obj.getString("status").equals("OK")){

					temp = new Bundle();
					
					/**
					 * _aoid、_tid、_p、_pw、_v_code、_sdk_url
					 */
					temp.putString("aoid", obj.getString("aoid"));
					temp.putString("tid", obj.getString("tid"));
					temp.putString("p", obj.getString("p"));
					temp.putString("pw", obj.getString("pw"));
					temp.putString("v_code", obj.getString("v_code"));
					temp.putString("sdk_url", obj.getString("sdk_url"));
					
				}
			}
	        
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return temp;
    }
    
    
    /**
     * Runs the whole fetch, parse and launch sequence on a worker thread, with id passed through
     * as params[0].
     */
    private void getDataThread(int id){

    	/**
    	 * 1:get the data from network;
    	 * 2:deal the data;send back;
    	 */
    	new AsyncTask<Integer,Integer,Integer>(){
    		
    		@Override
    		protected Integer doInBackground(Integer ... params){
    			
    			// The amount is fixed at 105, and the way comes from the pressed button's index.
    			String[] str = getData(105, params[0]);
    	        
    	        // The length check guards the read of str[1]. Integer.valueOf throws if slot 0 is
    	        // not numeric.
    	        if(str != null && str.length >= 2 && Integer.valueOf(str[0]) == httpstuff.RESULTSIGNAL_OK){
    	        	
        	        // Trimmed so surrounding whitespace in the response body does not reach the
        	        // JSON parser.
        	        Bundle tempa = dealString(str[1].trim());

        	        if (tempa != null) {

        	  		  // Each launch gets a fresh order id built from the current time in
        	  		  // milliseconds, such as "demo" followed by the millis value.
        	  		  tempa.putString("orderId", "demo"+System.currentTimeMillis());
        	  		  tempa.putString("lang", "1");
        	  		  tempa.putString("pw_url", "https://activity.sdk-host.example/rojo/rojo.jsp");
        	  		  tempa.putInt("theorientation", ORIENTATIONid);
        	  		  tempa.putBoolean("isFam", true);
        	  		  
        	            Intent temp = new Intent(testActivity.this,paymentMainActivity.class);
        	            
        	            temp.putExtras(tempa);
        	            
        	            testActivity.this.startActivityForResult(temp, 100);
        			}
    	        }

    			// The returned value is never read, because no onPostExecute is defined.
    			return 0;
    		}
    		
    	}.execute(id);
        
    	
    }
    
    /**
     * Each setText replaces the one before, so the view ends up showing only the
     * LUNQIPAYMENT_PAYMENTNAME_LZVALUELOST string. Every name must resolve to a string resource
     * for getString to succeed.
     */
    private void testpart(Context context,TextView vi){
    	String strValue = context.getString(new getIdStuff()
				.getStringIdByName(context,
						"LUNQIPAYMENT_STRING_HTTP_ERROR"));	
        vi.setText(strValue);
    	
		strValue = context.getString(new getIdStuff()
				.getStringIdByName(context,
						"LUNQIPAYMENT_PAYMENTNAME_GETBASEDATAOK"));
        vi.setText(strValue);
        
    	strValue = context.getString(new getIdStuff()
				.getStringIdByName(context,
						"LUNQIPAYMENT_STRING_HTTP_JSON_ERROR"));
        vi.setText(strValue);
        
        
        strValue = context.getString(new getIdStuff().getStringIdByName(context,
        "LUNQIPAYMENT_ALIPAY_PAYOK")) + "\n msg : "+"ok";
        vi.setText(strValue);
        
        strValue = context.getString(new getIdStuff().getStringIdByName(context,
        "LUNQIPAYMENT_LOGOUT_HTTPERROR")) + "\n msg : "+"lost msg";
        vi.setText(strValue);
				
		strValue = context.getString(new getIdStuff()
        .getStringIdByName(context,
        		"LUNQIPAYMENT_PAYMENTNAME_GETBASEDATAOK"))+"\n msg : status";
        vi.setText(strValue);
        
		strValue = context.getString(new getIdStuff()
				.getStringIdByName(context,
						"LUNQIPAYMENT_PAYMENTNAME_GETBASEDATAOK"))+"\n msg : lzJsonError";
		vi.setText(strValue);
		
		strValue = context.getString(new getIdStuff()
				.getStringIdByName(context,
						"LUNQIPAYMENT_PAYMENTNAME_LZVALUELOST"));
		vi.setText(strValue);
        
    }
    
}
