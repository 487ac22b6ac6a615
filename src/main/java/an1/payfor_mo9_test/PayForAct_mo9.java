/*
 * Runs a top-up flow through the MktPayment plugin. buildAdapter works out the user's country
 * once, picks the currency and cash flow, and then lets the superclass build the list. When an
 * entry is chosen, onMessage posts an order request. onResult takes the JSON reply, keeps the
 * order id and opens the payment activity with request code 100. When that activity returns result
 * code 10, onActivityResult polls the check endpoint using the kept order id. The fields orderId,
 * countryCode and currency carry state between these steps.
 */
package an1.payfor_mo9_test;

import an1.mellevia.popup.UserInfo;
import an1.example.testfacec.ListQueryThread;
import an1.example.testfacec.MyListBuildActivity;
import an1.example.testfacec.R;
import app.evlelin.use.ContentItem;
import app.evlelin.use.ShowListAdapter;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.Logger;
import app.totalset.PayHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.mokredit.payment.MktPayment;
import com.mokredit.payment.MktPluginSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayForAct_mo9 extends MyListBuildActivity
{
	
	/**
	 * Set only when an order reply has code "9". It is read later when the payment activity
	 * returns, so a failed order leaves the previous value in place.
	 */
	String orderId = null;
	/**
	 * Resolved lazily in buildAdapter and reused after that. It is sent to the server as the "lc"
	 * parameter.
	 */
	String countryCode = null;	
	/**
	 * Always overwritten with "CNY" or "USD" in buildAdapter, which runs before an order request
	 * can be made.
	 */
	String currency = "usd";
	
	/* 解析支付URL */
	private String parsePayUrl(String jsonResult){
		String payUrl = null;
		 try {
			JSONObject jsonobject = new JSONObject(jsonResult);
			// Only code "9" counts as success. Any other code shows the error popup and returns
			// null, and startPayment treats null as nothing to do. A missing key throws
			// JSONException, which is printed, and whatever payUrl holds at that point is
			// returned.
			if(jsonobject.getString("code").equals("9")){
				payUrl = jsonobject.getString("url");
				orderId = jsonobject.getString("lpOrderId");	//Mo9结束支付后，去检查加值结果的时候需要用到
			}
			else{
				showPopup(R.string.Error_005,R.string.Error_005_w); 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payUrl;
	}
	
	/* 开启Mo9支付 */
	private void startPayment(String payUrl){
		if(payUrl == null) return;	// 没有支付URL（已提示错误）
		// The request code 100 set below is the one onActivityResult matches.
		MktPluginSetting setting = new MktPluginSetting(payUrl);  
		Intent it = new Intent();
		it.setClass(this, MktPayment.class);
		it.putExtra("mokredit_android",setting);
		startActivityForResult(it, 100);
	}
	
	@Override
	public void onEvent(int event,Object arg){
		//非Mo9支付，需要選擇其他付款
		Toast.makeText(this, "此渠道不能儲值，請換一個儲值渠道", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onResult(Object arg){
		//取得Mo9支付URL
		String jsonStr = (String)arg;
		startPayment(parsePayUrl(jsonStr));
	}

	@Override
	public void onMessage(int event,Object arg){
		// arg is cast to the selected ContentItem, and its amount is sent as "money".
		ContentItem selItem = (ContentItem)arg;
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("passport",GlobalConfig.passport));															//passport
		params.add(new BasicNameValuePair("money",selItem.amount));																			//商品金额
		params.add(new BasicNameValuePair("currency",currency));																			//货币（USD,CNY）
		params.add(new BasicNameValuePair("siteCode",GlobalConfig.siteCode));																					//站台代码
		params.add(new BasicNameValuePair("gameCode",GlobalConfig.gameCode));																					//游戏代码
		params.add(new BasicNameValuePair("serverCode",GlobalConfig.serverCode));																					//游戏伺服器代码
		params.add(new BasicNameValuePair("packageName",GlobalConfig.packageName));																		//游戏包名
		params.add(new BasicNameValuePair("payType",GlobalConfig.platform));																				//支付平台
		params.add(new BasicNameValuePair("payTag","payGpointAndLpoint"));
		params.add(new BasicNameValuePair("payGameLpoint",UserInfo.getInstance().getDefaultValue()));																				//游戏币余额
		params.add(new BasicNameValuePair("lc",countryCode));																												//用户所在国家代码
		
		// onResult expects the reply to this request as a JSON string.
		new ListQueryThread(this,"http://pay.gameshop.example/store/mo9/initmo9pay_url.jsp" ,params).start();
	}
	
	/**
	 * 构造快速加值列表
	 */
	@Override
    public ShowListAdapter buildAdapter(){
		// The SIM, network or locale lookup runs only on the first build.
		if(countryCode == null){
			countryCode = getSimCountry().trim();
		}
		
		if(null == countryCode){				// simTelephone Country null / del sim card
			uiHandler.obtainMessage(2, 1, 0, 1).sendToTarget();
			return null;
		}
		
		// The country is compared without regard to case, so "cn" gives CNY and Mo9CNY, while any
		// other code such as "TW" gives USD and Mo9USD.
		if(countryCode.equals("CN") || countryCode.equals("cn") || countryCode.equals("Cn") || countryCode.equals("cN")){
			currency = "CNY";
			// cashFlow is set before super.buildAdapter() is called.
			cashFlow = "Mo9CNY";
		}else{
			currency = "USD";
			cashFlow = "Mo9USD";
		}
		
    	return super.buildAdapter();
    }
	
	/**
	 * 获取SIM卡电话所在国家或IP所在国家
	 */
	private String getSimCountry(){
		String country;

		TelephonyManager telMgr = (TelephonyManager)PayForAct_mo9.this.getSystemService(Context.TELEPHONY_SERVICE);
		//simtelephone
		if(telMgr.getSimState() == TelephonyManager.SIM_STATE_READY){
    		country = telMgr.getSimCountryIso();
    	}else{
    		// IP country
    		country = this.getCountryByIp();
    		
    		// default system country
    		if(null == country){
    			country = Locale.getDefault().getCountry();
    		}
    	}
		return country;
	}
	

	/**
	 * 获取IP所在国家
	 */
	public String getCountryByIp(){
		String country = null;
		// Posts tag=mo9 to the IP-check endpoint. A reply of "0" means no country, which leaves
		// null so that the caller falls back to the locale.
		if(new PayHelper().isNetworkAvailable(this)){
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("tag","mo9"));
	        String result = HttpHelper.getInstance().postForm("http://port.gameshop.example/ipcheck/index.jsp", parameters);
	        if(!result.equals("0")) country =  result;
		}
		return country;
	}
	
	@Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
		Logger.getInstance().log("onActivityResult", "RESULT reqCode:" + reqCode + ",resCode:" + resCode);
		
	   switch (reqCode) {
		case 100:	// Mo9支付返回結果
			// Only result code 10 starts polling. Every other result code is ignored without a
			// message.
			if (resCode == 10) {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("lpOrderId",orderId));
				params.add(new BasicNameValuePair("passport",GlobalConfig.passport));
				PayHelper payHelper = new PayHelper(uiHandler);
				// Polling reports back through uiHandler and sends the orderId kept from
				// parsePayUrl.
				payHelper.startPolling("http://pay.gameshop.example/store/mo9/checkmo9pay_url.jsp",params);
			}
			
			break;

		default:
			break;
		}
	 
	}
	
	@Override
	public void onResume(){
		// Resets cashFlow before super.onResume(); buildAdapter later sets it to the Mo9 value.
		cashFlow = GlobalConfig.currencyCode;
		super.onResume();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		// Assigned before super.onCreate, so the value is already in place for anything that
		// super.onCreate does.
		cashFlow = GlobalConfig.currencyCode;		// 遊戲點餘代號
  
        super.onCreate(savedInstanceState);
     
        Logger.getInstance().log("onCreate", "it'ok");
    }
}
