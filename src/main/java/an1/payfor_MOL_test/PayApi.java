/*
 * Wraps four form POSTs to the pay server. Each returns 0 when the reply JSON carries that
 * request's success code, 2 for any other code, and 1 when the network is unavailable or the body
 * is not valid JSON. The network and parse failures are also sent to the caller's Handler as
 * message 2 with a text. After a success, the first three requests keep the parsed reply in a
 * shared field that getResponse exposes, so a caller reads it right after a 0 return.
 * checkMolPayOrder never stores its reply.
 */
package an1.payfor_MOL_test;

import app.totalset.HttpHelper;
import app.totalset.PayHelper;
import an1.mellevia.popup.UserInfo;
import an1.example.testfacec.R;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayApi {

	private JSONObject result = null;

	PayApi() {}
	
	/**
	 * Posts gameCode and packageName. Success is the string code "001", and only then is the whole
	 * reply kept for getResponse.
	 */
	public int requestAppCode(Context context, Handler uiHandler,
			String gameCode, String packageName){
		
		// Starts at 1 so that a JSON parse failure falls through to the final return with 1; only
		// the branches below change it.
		int result = 1;
		
		List<NameValuePair>  paramList = new LinkedList<NameValuePair>();
		
		paramList.add(new BasicNameValuePair("gameCode",gameCode));  
		paramList.add(new BasicNameValuePair("packageName",packageName)); 
		
		// With no network no request is sent: the caller gets 1, and message 2 carries the
		// Error_002 and Error_002_w strings joined by a full-width comma.
		if(!new PayHelper().isNetworkAvailable(context)){//网络异常
			
			uiHandler.obtainMessage(2, 
					context.getResources().getString(R.string.Error_002)+"，"
					+context.getResources().getString(R.string.Error_002_w))
					.sendToTarget();
		}else{								//网络正常
			
			// 向服务器请求
			String userInfo = HttpHelper.getInstance().postForm(
					"http://pay.gamestore.example/store/mol/mobile_v2/getApplicationCode.jsp", paramList);
			JSONObject json;
			try {
				json = new JSONObject(userInfo);
				String code = json.getString("code");
				
				if (code.equals("001")) {
					
					result = 0;
					// Only a success overwrites the field, so after a 1 or 2 return getResponse
					// still gives whatever an earlier successful call stored.
					this.result = json;
				}else{
					result = 2;
				}				
			} catch (JSONException e) {
				// The parse error text goes to the handler while result keeps its initial 1.
				uiHandler.obtainMessage(2,
						"JSON 解析错误").sendToTarget();
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Posts cashFlow, gameCode, serverCode and packageName plus a fixed payTag. Here success is
	 * the string code "003", not "001".
	 */
	public int requestCashFlowItems(Context context, Handler uiHandler,
			   String cashFlow, String gameCode, String serverCode, String packageName)
	{
		
		int result = 1;
		
		List<NameValuePair>  paramList = new LinkedList<NameValuePair>();
		
		paramList.add(new BasicNameValuePair("cashFlow",cashFlow));
		paramList.add(new BasicNameValuePair("gameCode",gameCode));  
		paramList.add(new BasicNameValuePair("serverCode",serverCode)); 
		paramList.add(new BasicNameValuePair("packageName",packageName));  
		
		paramList.add(new BasicNameValuePair("payTag", "payGpointAndLpoint"));
		
		if(!new PayHelper().isNetworkAvailable(context)){//网络异常
			
			uiHandler.obtainMessage(2, 
					context.getResources().getString(R.string.Error_002)+"，"
							+context.getResources().getString(R.string.Error_002_w))
							.sendToTarget();
		}else{								//网络正常
			
			// 向服务器请求
			String userInfo = HttpHelper.getInstance().postForm(
					"http://appsmobile.gamestore.example/store/mobile/dict/mobile_store_cashFlow_items.jsp", paramList);
			JSONObject json;
			try {
				json = new JSONObject(userInfo);
				String code = json.getString("code");
				
				if (code.equals("003")) {
					
					result = 0;
					this.result = json;
				}else{
					result = 2;
				}				
			} catch (JSONException e) {
				uiHandler.obtainMessage(2,
						"JSON 解析错误").sendToTarget();
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Starts a MOL payment from the order fields. The reply code is read as an int, and success is
	 * 9.
	 */
	public int requestMolPayInit(Context context, Handler uiHandler, String packageName, 
			String passport,String money,String siteCode,String gameCode,String serverCode,
			String kind){
		
		int result = 1;

		List<NameValuePair>  paramList = new LinkedList<NameValuePair>();
		
		paramList.add(new BasicNameValuePair("packageName", packageName));
		paramList.add(new BasicNameValuePair("passport",passport));
		paramList.add(new BasicNameValuePair("money",money));
		paramList.add(new BasicNameValuePair("siteCode", siteCode));
		paramList.add(new BasicNameValuePair("gameCode",gameCode));
		paramList.add(new BasicNameValuePair("serverCode",serverCode));
		paramList.add(new BasicNameValuePair("kind",kind));
		paramList.add(new BasicNameValuePair("payTag", "payGpointAndLpoint"));
		// payGameLpoint is read from UserInfo's default value at call time, not passed in by the
		// caller.
		paramList.add(new BasicNameValuePair("payGameLpoint", UserInfo.getInstance().getDefaultValue()));

		
		if(!new PayHelper().isNetworkAvailable(context)){	//网络异常
			
			uiHandler.obtainMessage(2, 
					context.getResources().getString(R.string.Error_002)+"，"
					+context.getResources().getString(R.string.Error_002_w))
					.sendToTarget();
			
			// Returns at once with the same 1 that a fall-through would produce.
			return 1;
		}else{												//网络正常
			// 向服务器请求
			String userInfo = HttpHelper.getInstance().postForm(
					"http://pay.gamestore.example/store/mol/mobile_v2/molpay_init.jsp", paramList);
			JSONObject json;
			try {
				json = new JSONObject(userInfo);
				int code = json.getInt("code");		
				
				// Any integer other than 9 gives 2. A code that is missing or not numeric makes
				// getInt throw, which ends in the catch below.
				if (code == 9) {
					result = 0;
					this.result = json;
				}else{
					result = 2;
				}
				
			} catch (JSONException e) {
				uiHandler.obtainMessage(2,
						"JSON 解析错误").sendToTarget();
				e.printStackTrace();
				
				// result is still 1 here, because the assignments above happen only after a
				// successful parse.
				return result;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the reply of the latest successful requestAppCode, requestCashFlowItems or
	 * requestMolPayInit on this instance, or null if none has succeeded.
	 */
	public JSONObject getResponse(){
		return result;
	}

	/**
	 * Checks an order by passport and lpOrderId. Success is integer code 1, and the reply is not
	 * stored, so getResponse is unaffected.
	 */
	public int checkMolPayOrder(Context context, Handler uiHandler, String userKey, String orderId) {

		int result = 1;

		List<NameValuePair>  paramList = new LinkedList<NameValuePair>();

		paramList.add(new BasicNameValuePair("passport",userKey));
		paramList.add(new BasicNameValuePair("lpOrderId",orderId));

		if(!new PayHelper().isNetworkAvailable(context)){	//网络异常

			uiHandler.obtainMessage(2,
					context.getResources().getString(R.string.Error_002)+"，"
							+context.getResources().getString(R.string.Error_002_w))
					.sendToTarget();

			return 1;
		}else{												//网络正常
			// 向服务器请求
			String userInfo = HttpHelper.getInstance().postForm(
					"http://pay.gamestore.example/store/mol/mobile_v2/molpay_check.jsp", paramList);
			JSONObject json;
			try {

				json = new JSONObject(userInfo);
				int code = json.getInt("code");

				// Like requestMolPayInit, any other integer code gives 2; no handler message is
				// sent for that case.
				if (code == 1) {

					result = 0;

				}else{

					result = 2;
				}

			} catch (JSONException e) {
				uiHandler.obtainMessage(2,
						"JSON 解析错误").sendToTarget();
				e.printStackTrace();

				// Returns 1 explicitly, the same value as the initial result.
				return 1;
			}
		}

		return result;
	}
}
