package app.miderel;

import an1.example.testfacec.R;
import an1.part.appsflyer.appsflyer_control;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.totalset.EventReporter;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.Logger;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登入状态报告
 * */
public class LoginDataSender implements Runnable {

	public static String loginBaseTag = "Login_base";//一般登入
	public static String loginFbTag = "Login_fb";//fb登入
	public static String loginNewTag = "Login_new";//新手登入
	public static String loginGPlusTag = "Login_GPlus";//GPlus登入
	public static String registerBaseTag = "Register_base";//一般注册
	
	public static String loginBaseBandTag = "Login_base_band";//一般登入
	public static String loginFbBandTag = "Login_fb_band";//fb登入
	public static String loginNewBandTag = "Login_new_band";//新手登入
	public static String loginGPlusBandTag = "Login_GPlus_band";//GPlus登入
	public static String registerBaseBandTag = "Register_base_band";//一般注册
	
	private static int retryCount = 0;
	protected static String emptyText = "";
	private static String errorEventName = "EOORO_DEAL";
	private static String defaultText = "";
	protected String jsonData;
	protected String loginType = "Login";
	private Context context = null;

	private void logEvent(String logpre)
	{		
	}
	
	private String nullToDefault(String s) {
		return s != null ? s : emptyText;
	}
	
	public String getDeviceInfo(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		String deviceInfo = "";
		
		//获取设备唯一标识码，手机上是IMEI，平板上是MEID
		String deviceId = nullToDefault(tm.getDeviceId());
		deviceInfo += deviceId;
		
		//获取设备的软件版本号
		String deviceSoftVersion = nullToDefault(tm.getDeviceSoftwareVersion());
		deviceInfo += "|" + deviceSoftVersion;
		
		//获取手机号码
		String lineNumber = nullToDefault(tm.getLine1Number());
		deviceInfo += "|" + lineNumber;
		
		 /** 获取设备所注册的运营商的名字 **/		
        String simOperatorname = null;                                           
        /** 获取SIM状态(如何知道该SIM是否可用) **/		                                
        int simState = tm.getSimState();                                                              	 
        /** 对SIM状态进行判定 **/                       
      		                    
        if (simState == TelephonyManager.SIM_STATE_READY) {        //有SIM可用                       
		     simOperatorname = tm.getSimOperatorName(); 
        }
		
		String operatorName = nullToDefault(simOperatorname);
		deviceInfo += "|" + operatorName;
		
		return deviceInfo;
	}
	/**
	 * 发送手机信息
	 * */
	public void sendPhoneData() {
		if (retryCount <= 2 && jsonData != null) {
			// 按发送次数递增
			synchronized (LoginDataSender.class) {
				retryCount++;
			}
			Logger.getInstance().log("getPhoneData", "次數 = " + retryCount);

			logEvent("getPhoneData");
			
			String[] loginData = parsePassportAndPnCode(this.jsonData);
			if (loginData != null && loginData.length >= 2) {
				
				String phoneInfo = getDeviceInfo(context);
				
				this.sendAppsFlyerEvent(context, 
						loginData[1] + "_" + context.getString(R.string.an1_appsflyertype) + "_" + this.loginType + "_" + loginData[0], this.loginType);
				
				postAdvData(loginData[0], loginData[1], loginType, phoneInfo);
			}
			
			synchronized (LoginDataSender.class) {
				retryCount--;
			}
		} else {
			Logger.getInstance().log("getPhoneData", "超出次數 = " + retryCount);
		}
		this.jsonData = null;
	}
	
    private void sendAppsFlyerEvent(Context context , String orderId , String type)
    {
			appsflyer_control appscontrol = new appsflyer_control() ;
			if(type != null)
			{				
				if(type.endsWith("|" + registerBaseTag))
				{
					appscontrol.sentEvent(context, "registration", orderId) ;//注册事件
				}else{
					appscontrol.sentEvent(context, "login", orderId) ;
				}
				appscontrol.sentEvent(context, type, orderId) ;
			}
			else
			{
				//---------如果是错误类型------------------
				appscontrol.sentEvent(context, errorEventName, "") ;
			}
			
    }
	
	/**
	 * 启动一个thread发送
	 * */
	public void start(Context context, String jsonData, String loginType) {
		this.context = context;
		this.jsonData = jsonData;
		this.loginType = loginType;

		Thread thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * 上报账号
	 * */
	public void postAdvData(String passport, String pnCode, String loginType, String phoneInfo)
	{
		String url = "https://fbevent.gamevendor.example/adv/adv_mobile.jsp";

		// Prepare POST parameters
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("passport", passport));
		params.add(new BasicNameValuePair("sitCode", pnCode));
		params.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		params.add(new BasicNameValuePair("type", loginType));
		params.add(new BasicNameValuePair("info",phoneInfo));
		//添加包名
		params.add(new BasicNameValuePair("packname",this.context.getPackageName()));
		
		EventReporter.reportEvent(url, params);
		HttpHelper.getInstance().postFormWithTimeout(url, params);
	}
	
	/**
	 * 使用json解析出passport和pnCode
	 * */
	public String[] parsePassportAndPnCode(String jsonData) {
		String[] result = null;
		try {
			JSONObject json = new JSONObject(jsonData);
			if (!json.isNull("passport") && !json.isNull("pnCode")) {
				result = new String[2];
				result[0] = json.getString("passport");
				result[1] = json.getString("pnCode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void run() {
		sendPhoneData();
	}
}
