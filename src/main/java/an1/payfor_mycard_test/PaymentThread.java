/*
 * Runs the four-request card top-up on a worker thread and reports back only through the
 * activity's handler. A first convert call must answer code 004 with ck and t. A trade-type call
 * using those must answer 011 with lunplayTradeNo. A second convert call with that number must
 * answer 004 with fresh ck, t and lunplayTradeNo, and the last call sends the card number and
 * password with those values. Each request is preceded by a network check, and every branch that
 * ends the flow, including a JSON parse error, sends RECOVER_BUTTON so the submit button comes
 * back.
 */
package an1.payfor_mycard_test;

import an1.mellevia.popup.UserInfo;
import an1.example.testfacec.R;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.PayHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class PaymentThread extends Thread {

	final PayForAct_mycard activity;
	
	PaymentThread(PayForAct_mycard activity){
		this.activity = activity;
	}
	
	public void run()
	{
		////先进行呼叫兑换点数
		List<NameValuePair> convertPointParams = new ArrayList<NameValuePair>();
		// lpoint and siteCode are sent with the same fixed values in all four requests, as is
		// passport from GlobalConfig.
		convertPointParams.add(new BasicNameValuePair("method",	"mycardConvertMobile"));
		convertPointParams.add(new BasicNameValuePair("lpoint",	"0"));
		convertPointParams.add(new BasicNameValuePair("siteCode",	"lp_mobile"));
		convertPointParams.add(new BasicNameValuePair("passport",	GlobalConfig.passport));
		convertPointParams.add(new BasicNameValuePair("callback",	null));
		////判断是否有网络
		if ( !new PayHelper().isNetworkAvailable(activity) ){
			activity.handler.obtainMessage(
					PayHandler.SHOW_RESULT,
					1, 
					0, 
					new int[]{R.string.Error_002, R.string.Error_002_w}
					).sendToTarget();
			
			activity.handler.obtainMessage(PayHandler.RECOVER_BUTTON).sendToTarget();	
		} else {
		// The string from postForm is parsed as JSON, and a body that is not valid JSON jumps to
		// the catch at the end.
		String convertPointResponseStr = HttpHelper.getInstance().postForm("https://pay.gameportal.example/openWeb/payListConvert.do", convertPointParams);
		try{
			////呼叫兑换方法
			JSONObject responseJsonObject = new JSONObject(convertPointResponseStr);
			// Only code 004 continues, and any other code ends with the step1 toast; a missing
			// code key throws JSONException instead.
			if (responseJsonObject.getString("code").equals("004"))
			{
				////取得ck
				String ck = responseJsonObject.getString("ck");
				////取得t值
				String tValue = responseJsonObject.getString("t");
				////再呼叫购买点数，返回mycardTradeType
				List<NameValuePair> convertPointParams_getMycardTradeType = new ArrayList<NameValuePair>();				
				// This trade-type request adds gameCode and serverCode from GlobalConfig, plus
				// payType, payTag and payGameLpoint.
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("method",	"getMycardTradeType"));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("gameCode",	GlobalConfig.gameCode));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("serverCode",	GlobalConfig.serverCode));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("lpoint",	"0"));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("siteCode",	"lp_mobile"));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("passport",	GlobalConfig.passport));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("t",	tValue));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("ck",	ck));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("payType",	"paytogame"));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("callback",	null));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("payTag",	"payGpointAndLpoint"));
				convertPointParams_getMycardTradeType.add(new BasicNameValuePair("payGameLpoint",	UserInfo.getInstance().getDefaultValue()));
				////再判断是否有网络
				if ( !new PayHelper().isNetworkAvailable(activity) ){
					activity.handler.obtainMessage(
							PayHandler.SHOW_RESULT,
							1, 
							0, 
							new int[]{R.string.Error_002, R.string.Error_002_w}
							).sendToTarget();
					
					activity.handler.obtainMessage(PayHandler.RECOVER_BUTTON).sendToTarget();	
				} else {
				String getMycardTradeTypeStr = HttpHelper.getInstance().postForm("https://pay.gameportal.example/mycard/mycardingame.do", convertPointParams_getMycardTradeType);
				JSONObject getMycardTradeTypeJ = new JSONObject(getMycardTradeTypeStr);
				// Only code 011 continues; otherwise the step2 toast is shown.
				if ( getMycardTradeTypeJ.getString("code").equals("011") )
				{
					////取得lunplayTradeNo
					String lunplayTradeNo = getMycardTradeTypeJ.getString("lunplayTradeNo");
					////取得mycardTradeType
					String mycardTradeType = getMycardTradeTypeJ.getString("mycardTradeType");
					////再呼叫兑换方法，返回ck、t、lunplayTradeNo
					List<NameValuePair> convertPointParams_getLunplayTradeNo = new ArrayList<NameValuePair>();	
					convertPointParams_getLunplayTradeNo.add(new BasicNameValuePair("method", "mycardConvertMobile"));
					convertPointParams_getLunplayTradeNo.add(new BasicNameValuePair("lpoint",	"0"));
					convertPointParams_getLunplayTradeNo.add(new BasicNameValuePair("siteCode",	"lp_mobile"));
					convertPointParams_getLunplayTradeNo.add(new BasicNameValuePair("passport",	GlobalConfig.passport));
					// This convert call differs from the first by carrying lunplayTradeNo and
					// sending no callback.
					convertPointParams_getLunplayTradeNo.add(new BasicNameValuePair("lunplayTradeNo",	lunplayTradeNo));
					////再判断是否有网络
					if ( !new PayHelper().isNetworkAvailable(activity) ){
						activity.handler.obtainMessage(
								PayHandler.SHOW_RESULT,
								1, 
								0, 
								new int[]{R.string.Error_002, R.string.Error_002_w}
								).sendToTarget();
						
						activity.handler.obtainMessage(PayHandler.RECOVER_BUTTON).sendToTarget();	
					} else {
					String getLunplayTradeNoStr = HttpHelper.getInstance().postForm("https://pay.gameportal.example/openWeb/payListConvert.do", convertPointParams_getLunplayTradeNo);
					JSONObject getLunplayTradeNoJ = new JSONObject(getLunplayTradeNoStr);
					// Code 004 continues again, and the ck, t and lunplayTradeNo of this response
					// replace the earlier ones in the final request.
					if ( getLunplayTradeNoJ.getString("code").equals("004") )
					{
						////再call储值方法
						String ck1 = getLunplayTradeNoJ.getString("ck");
						String t1 = getLunplayTradeNoJ.getString("t");
						String lunplayTradeNo1 = getLunplayTradeNoJ.getString("lunplayTradeNo");
						
						List<NameValuePair> convertPointParams_storeTradeType = new ArrayList<NameValuePair>();	
						convertPointParams_storeTradeType.add(new BasicNameValuePair("method", "storeTradeType1"));
						// account and password are the trimmed inputs that submitPayment stored
						// before starting this thread.
						convertPointParams_storeTradeType.add(new BasicNameValuePair("cardNum",	activity.account));
						convertPointParams_storeTradeType.add(new BasicNameValuePair("cardPwd",	activity.password));
						convertPointParams_storeTradeType.add(new BasicNameValuePair("lpoint",	"0"));
						convertPointParams_storeTradeType.add(new BasicNameValuePair("siteCode",	"lp_mobile"));
						convertPointParams_storeTradeType.add(new BasicNameValuePair("passport",	GlobalConfig.passport));
						convertPointParams_storeTradeType.add(new BasicNameValuePair("t",	t1));
						convertPointParams_storeTradeType.add(new BasicNameValuePair("ck",	ck1));
						convertPointParams_storeTradeType.add(new BasicNameValuePair("lunplayTradeNo",	lunplayTradeNo1));
						convertPointParams_storeTradeType.add(new BasicNameValuePair("callback",	null));
						////再判断是否有网络
						if ( !new PayHelper().isNetworkAvailable(activity) ){
							activity.handler.obtainMessage(
									PayHandler.SHOW_RESULT,
									1, 
									0, 
									new int[]{R.string.Error_002, R.string.Error_002_w}
									).sendToTarget();
							
							activity.handler.obtainMessage(PayHandler.RECOVER_BUTTON).sendToTarget();	
						} else {
							// This final request goes to the same address as the trade-type call.
							String storeTradeTypeStr = HttpHelper.getInstance().postForm("https://pay.gameportal.example/mycard/mycardingame.do", convertPointParams_storeTradeType);
							JSONObject storeTradeTypeJ = new JSONObject(storeTradeTypeStr);
							
							// There are three outcomes: code 014 is success, any other non-null
							// code is a reported failure, and a missing or null code falls to the
							// Error_005 pair. isNull is checked first so that a null code does not
							// throw. On success with carPoint 150, the body is the Error_003_w
							// text followed by two lines naming 150 points stored and 150 points
							// gained.
							if (!storeTradeTypeJ.isNull("code") && storeTradeTypeJ.getString("code").equals("014"))
							{
								////存放返回结果的标题、内容
								String[] tmp = {
										activity.getResources().getString(R.string.Error_003), 
										new StringBuilder(activity.getResources().getString(
												R.string.Error_003_w)).append("\n").append("您已儲值").
												append(storeTradeTypeJ.getString("carPoint")).append("MY點").
												append("\n獲得").append(storeTradeTypeJ.getString("carPoint")).append("L點").toString()
								 			};
								////处理完毕，发消息，显示内容
								activity.handler.obtainMessage(
										PayHandler.SHOW_RESULT, 
										0, 
										0,
										tmp)
										.sendToTarget();					
							}
							else if (!storeTradeTypeJ.isNull("code"))
							{
								////存放返回结果的标题、内容
								String[] tmp = {
										activity.getResources().getString(R.string.Error_004), 
										new StringBuilder(storeTradeTypeJ.getString("msg")).append("\n").
										append(activity.getResources().getString(R.string.Error_004)).toString() 								
								 			};
								// Type 2 makes showResult use the confirm dialog, and the body
								// puts the server's msg first, followed by the Error_004 text.
								activity.handler.obtainMessage(
										PayHandler.SHOW_FAIL_RESULT,
										2,
										0,
										tmp).sendToTarget();
							}
							else{
								////存放返回结果的标题、内容
								int[] tmp = {
										R.string.Error_005, 
										R.string.Error_005_w									
								 			};
								// These are resource ids, which showResult resolves through
								// getString.
								activity.handler.obtainMessage(
										PayHandler.SHOW_RESULT, 
										0, 
										0, 
										tmp)
										.sendToTarget();							
							}
	
							// This runs after whichever of the three outcomes was reported.
							activity.handler.obtainMessage(PayHandler.RECOVER_BUTTON).sendToTarget();				
						}
					}
					else
					{
						// showToast posts to the handler, so the toast appears on the UI thread
						// even though it is called from this thread.
						activity.showToast("充值失敗，請檢查卡號、密碼；\n或換用其他充值方式(step3)");							
						activity.handler.obtainMessage(PayHandler.RECOVER_BUTTON).sendToTarget();						
					}
					}
				}				
				else
				{
					activity.showToast("充值失敗，請檢查卡號、密碼；\n或換用其他充值方式(step2)");							
					activity.handler.obtainMessage(PayHandler.RECOVER_BUTTON).sendToTarget();					
				}
				}
			}
			else
			{
				activity.showToast("充值失敗，請檢查卡號、密碼；\n或換用其他充值方式(step1)");							
				activity.handler.obtainMessage(PayHandler.RECOVER_BUTTON).sendToTarget();				
			}
		}catch (JSONException e) {
			e.printStackTrace();	
			// Any JSON error in any step, such as a missing key or a body that is not JSON, ends
			// here with the Error_0010 pair and the button restored.
			activity.handler.obtainMessage(PayHandler.SHOW_RESULT, 0, 0, new int[]{R.string.Error_0010, R.string.Error_0010_w}).sendToTarget();
			activity.handler.obtainMessage(PayHandler.RECOVER_BUTTON).sendToTarget();
		}
		}	
	}
	
}
