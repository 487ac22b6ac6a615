/*
 * Drives one payment method's screen and its server calls. buildFace fills the shared payment view
 * and wires the send button. The private helpers post form parameters through httpstuff and read
 * back a two-element array: a status code, where 20000 is the success path, followed by a JSON
 * body. getSecendData polls a feedback endpoint and reports final outcomes to the main thread
 * through baseHandler, whose messages land in dealMoreViewCtr. Results are shared with other
 * screens through the nextRoot_privateTempData singleton, and the _test methods return fixed data
 * in the same array layouts as their network counterparts.
 */
package calvator.paymentStuff.zfb;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import calvator.paymentStuff.baseRoot.baseRoot_center;
import calvator.paymentStuff.baseRoot.baseRoot_totoleRecatData;
import calvator.paymentStuff.httpstuff.LogShow;
import calvator.paymentStuff.httpstuff.httpstuff;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.nextRoot.nextRoot_controler;
import calvator.paymentStuff.nextRoot.nextRoot_privateData;
import calvator.paymentStuff.nextRoot.nextRoot_privateTempData;
import calvator.paymentStuff.testFace.getKeyStuff;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.keepData;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class zfb_center implements baseHandlerDealWithMessage {

	/**
	 * Created with this object, so every message it sends is delivered on the main thread to this
	 * class's dealMoreViewCtr.
	 */
	private baseHandler<zfb_center> myHarndler = new baseHandler<zfb_center>(this);
	public zfb_center(){	
	}
	public void dealClick(){

	}
	
	/**
	 * A value already cached in nextRoot_privateTempData skips the network and comes back as
	 * {"20000", value}; otherwise tid, p and v_code are posted to the SDK URL and the httpstuff
	 * result is returned as is.
	 */
	private String[] getSetUpData(String vcode){
		String[] strary = null ;
		String aplipaytemp = nextRoot_privateTempData.getMyKind().getAlipayTemp(); 
		if (aplipaytemp == null){
			String url = privateData_atAll.getMyKind().getSDKUrl();
					
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
	
			params.add(new BasicNameValuePair("tid",privateData_atAll.getMyKind().getTranId()));
			params.add(new BasicNameValuePair("p",privateData_atAll.getMyKind().getMoneyValue()));
			params.add(new BasicNameValuePair("v_code",vcode));
			httpstuff sebService = new httpstuff();
			strary = sebService.setbypost(url,params);
		}else{
			strary = new String[]{"20000",aplipaytemp};
		}
		return strary;
	}
	/**
	 * Posts rst=1 to a fixed test endpoint and returns the raw result.
	 */
	private String[] getSetUpData_test(){
		String url = "http://pay.vendor.example/store/alipay/mobile/test_01.jsp";
				
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("rst","1"));
		httpstuff sebService = new httpstuff();
		String[] strary = sebService.setbypost(url,params);
		return strary;
		
	}
	//返回自己服务器
	private String[] getSecendData(String res){
		// Polls with rst set to res and returns {code, status text, first element of the last
		// reply, body on success}. Code 1 is success, 0 means still pending after the last round,
		// 2 any other server code, 3 a non-number, 4 bad JSON and 5 a non-20000 reply. Only codes
		// 1 and 2 also post the text to myHarndler.
		String url = "http://pay.vendor.example/store/alipay/mobile/mobilefeedback_url.jsp";
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("rst",res));
		int idd = 0;
		int code = 0;
		String strdata = "";
		String strsignforreturn = "";
		String strdataforreturn = "";
		// wait() requires this monitor to be held, and it releases the monitor during each
		// two-second pause between rounds.
		synchronized(this){
			// A pending reply adds 1 to idd in its branch and 1 more at the loop end, so there are
			// at most three posts (idd 0→2→4→6); any final outcome sets idd to 6 and ends the loop
			// at once.
			do{
				if(idd>0){
					try {
						wait(1000*2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				httpstuff sebService = new httpstuff();
				String[] strary = sebService.setbypost(url,params);
				strsignforreturn = strary[0];
				if (strary != null &&  Integer.valueOf( strary[0]) == 20000){
					try {
						JSONObject obj = new JSONObject(strary[1]);
						
						// Code 1 is the success case: the body becomes the fourth result entry and
						// the text is posted to the main thread.
						if (Integer.valueOf( obj.getString("code")) == 1){
							idd = 6;
							code = 1;
							strdata = "支付成功";
							strdataforreturn = strary[1];
							myHarndler.obtainMessage(0, strdata).sendToTarget();
							LogShow.mykind().loginfo("totlejob_sentback", "支付成功");
						}else if (Integer.valueOf( obj.getString("code")) == 0 && idd<5){
							// idd is 0, 2 or 4 when checked, so a code-0 reply always lands here;
							// after the third such reply the loop ends with code 0 and no message
							// is posted.
							idd++;
							code = 0;
							strdata = "正在轮询";
							LogShow.mykind().loginfo("totlejob_sentback", "正在轮询");
						}else{
							idd = 6;
							code = 2;
							strdata = "支付与轮询失败";
							LogShow.mykind().loginfo("totlejob_sentback", "支付与轮询失败");
							myHarndler.obtainMessage(0, strdata).sendToTarget();
						}
					} catch (NumberFormatException e) {
						idd = 6;
						code = 3;
						strdata = "意外錯誤";
						e.printStackTrace();
					} catch (JSONException e) {
						idd = 6;
						code = 4;
						strdata = "輪詢json錯誤";
						e.printStackTrace();
					}
				}else{
					idd = 6;
					code = 5;
					strdata = "遞交信息錯誤";
				}
				idd++;
			}while(idd<5);
		}
		
		String[] callbackstatus = new String[]{code+"",strdata,strsignforreturn,strdataforreturn};
		return callbackstatus;
		
	}
	/**
	 * Fixed result in getSecendData's array layout; its fourth entry is a JSON body carrying all
	 * seven fields that getJsonData reads.
	 */
	private String[] getSecendData_test(String res){
		String temp = "{\"amount\":1,\"t\":\"1410418259518\",\"alipayOrderid\":\"2014082953862475\",\"orderID\":\"1410409459test3892\",\"ck\":\"b5b405a1b093254e2ad5818f18dab4be\",\"code\":1,\"passport\":\"test11\"}";
		String[] callbackstatus = new String[]{"1","","20000",temp};
		return callbackstatus;
		
	}
	/**
	 * Copies seven fields of the JSON body into form parameters. Unparseable text returns null,
	 * while a missing key stops the copy and returns the fields added so far; a missing ck, for
	 * example, leaves amount, t, alipayOrderid and orderID.
	 */
	private List<BasicNameValuePair> getJsonData(String strObj){
		List<BasicNameValuePair> params = null;

		try {
			JSONObject obj = new JSONObject(strObj);
			params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("amount",obj.getString("amount")));
			params.add(new BasicNameValuePair("t",obj.getString("t")));
			params.add(new BasicNameValuePair("alipayOrderid",obj.getString("alipayOrderid")));
			params.add(new BasicNameValuePair("orderID",obj.getString("orderID")));
			params.add(new BasicNameValuePair("ck",obj.getString("ck")));
			params.add(new BasicNameValuePair("code",obj.getString("code")));
			params.add(new BasicNameValuePair("passport",obj.getString("passport")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return params;
	}
	/**
	 * Posts the given parameters to a fixed check endpoint and returns the raw httpstuff result.
	 */
	private String[] getBackData(List<BasicNameValuePair> params){
		
		//rockpay反回判定
		String url = "https://rockpays.com/sdkmobile/LAlipayCheck.aspx";
		
		httpstuff sebService = new httpstuff();
		
		String[] strary = sebService.setbypost(url,params);
		return strary;
	}
	/**
	 * Publishes the result as a map with status set to OK and Value holding strdata.
	 */
	public void keepSentBack(String strdata){
		HashMap<String,String> temp = new HashMap<String,String>();
		temp.put("status","OK");
		temp.put("Value",strdata);

		nextRoot_privateTempData.getMyKind().setInResultDataHashMap_zfb(temp);
	}
	/**
	 * Fills the payment view through nextRoot_controler: no editable field, a label from entry 4
	 * of payMentName plus the order id, and the image from entry 4 of payMentImageName. The money
	 * value goes through Integer.valueOf, so "0100" shows as "100" and non-numeric text throws.
	 */
	public void buildFace(View vi){
		nextRoot_controler temp = new nextRoot_controler();
		temp.buildEditText(vi, baseRoot_totoleRecatData.NEXTROOT_EDITYPE_NOEDIT);
		
		temp.setLabel(vi,true,true,new getIdStuff().getStringByName(keepData.getMyKind().getContext(),nextRoot_privateData.payMentName[4]),privateData_atAll.getMyKind().getOrderId());
		
		temp.setImageViewImg(vi,new getIdStuff().getDrawableIdByName(vi.getContext(),nextRoot_privateData.payMentImageName[4]));
		temp.setMoneyValue(vi, String.valueOf(Integer.valueOf(privateData_atAll.getMyKind().getMoneyValue())));
		
		View vitemp = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_sendbutton"));
		// The send button only calls dealClick and shows a fixed toast; no payment request starts
		// from this click.
		vitemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dealClick();
				Toast.makeText(v.getContext(), "alipay is not supported",Toast.LENGTH_SHORT).show();
			}
		});
	}
	@Override
	public void dealMoreViewCtr(Message msg) {
	}
	/**
	 * An id of 0 hides both the fill scene and the loading view, 1 shows both, and any other id
	 * does nothing.
	 */
	private void theLoadingView(int id){
		switch(id){
			case 0:{
		        baseRoot_center temp = new baseRoot_center();
		        temp.setFillSenceHide();
		        temp.setLoadingViewHide();
				break;
			}
			case 1:{
		        baseRoot_center temp = new baseRoot_center();
		        temp.setFillSenceShow();
		        temp.setLoadingViewShow();
				break;
			}
		}
	}
	/**
	 * Returns a fixed sample result string.
	 */
	public String getTestZFBData(){
		String temp = "result=resultStatus={9000};memo={};result={partner=\"YOUR_ALIPAY_PARTNER_ID\"&out_trade_no=\"1409301745545X4NB71RB\"&subject=\"test_pay\"&body=\"test_pay\"&total_fee=\"1\"&notify_url=\"http%3A%2F%2Fpay.vendor.example%2Fstore%2Falipay%2Fmobile%2Fnotify_url.jsp\"&service=\"mobile.securitypay.pay\"&_input_charset=\"UTF-8\"&payment_type=\"1\"&seller_id=\"YOUR_ALIPAY_PARTNER_ID\"&it_b_pay=\"1m\"&success=\"true\"&sign_type=\"RSA\"&sign=\"ANH/3GiYKLCjAGk/kRPcDa6XHn/xYAMSGil/g1bcJO0yalwtmXa9CASmE1faiYmP8N5jvz7gZm7Oc5p8qtsgLc8IpXlVFrvGeLRryAuWBtY3diThvHjKmMPZkqmm0RU2CtneXPylibZo62fxgx79Z5rGGiZfVEP0oNweejhKpc4=\"}";
		return temp;
		
	}
	/**
	 * Canned {status, body} pair in the same layout this class reads from httpstuff results.
	 */
	public String[] getTestStringArray(){
		String[] callbackstatus = new String[]{"20000",
				"{\"tid\":\"1410409459test3892\",\"status\":\"1\",\"SessionID\":\"\",\"ErrMsg\":\"\"}"};
		return callbackstatus;
	
	}
	/**
	 * Posts pwid=ps3 and a key built from the transaction id to the password URL. It returns
	 * {"20000", pw_forlzpayment} only when the reply status is 20000 and that field is present and
	 * not null; every other case returns null.
	 */
	public String[] getVcode(String ps){
		
		String[] strary = null;	
		String url = privateData_atAll.getMyKind().getPWurl();

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("pwid","ps3"));
		String str1 = getKeyStuff.getKey(privateData_atAll.getMyKind().getTranId());
		params.add(new BasicNameValuePair("pwvalue", str1));
		httpstuff sebService = new httpstuff();
		String[] strarytemp = sebService.setbypost(url,params);
		if (strarytemp != null){
			if (Integer.valueOf(strarytemp[0]) == 20000){
				try {
					JSONObject obj = new JSONObject(strarytemp[1]);
					if (!obj.isNull("pw_forlzpayment")){
						strary = new String[]{"20000",obj.getString("pw_forlzpayment")};
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return strary;
	}	
	/**
	 * Skips the network and returns the locally built key directly as {"20000", key}.
	 */
	public String[] getVcode_test(String ps){
		
		String[] strary = null;	
		String str1 = getKeyStuff.getKey(privateData_atAll.getMyKind().getTranId());
		strary = new String[]{"20000",str1};
		return strary;
	}	
	/**
	 * True only when obj parses as JSON with a non-null status equal to 1; for example
	 * {"status":"1"} gives true, while {"status":"2"}, null or malformed text give false.
	 */
	private boolean sendbackDataCheck(String obj){
		boolean pd = false;
		if (obj != null){
			try {
				JSONObject temp = new JSONObject( obj);
				if (!temp.isNull("status")){
					if (Integer.valueOf( temp.getString("status")) == 1){
						pd = true;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return pd;
	}
}
