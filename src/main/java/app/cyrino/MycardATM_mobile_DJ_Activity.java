/*
 * Runs a point-purchase screen that loads a list of purchasable items, asks the server for a
 * payment token and an auth code for the chosen item, hands that code to the payment SDK, and
 * confirms the outcome. Every network call goes through an HttpTask that reports back to onResult,
 * and onResult branches on the task's tag string to start the next step. The chain is
 * requestItemList, then requestConvert, requestAuthCode, the SDK screen, onActivityResult,
 * requestPaySuccess and finally requestInstallInfo. The steps share state through the fields
 * items, selectedIndex and authCode, so each step depends on the previous reply having filled
 * them.
 */
package app.cyrino;

import an1.example.testfacec.R;
import an1.itemlist.DetailListAdapter;
import mellevia.popontop.part.staticDataForPop;
import an1.payfor_mycard_model.MycardIngame_mobile_DJ_model;
import app.device.DeviceInfo;
import app.device.HttpTask;
import app.device.JsonParser;
import app.device.ResponseListener;
import app.totalset.GlobalConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.mycard.paymentsdk.MyCardSDK;
import tw.com.mycard.paymentsdk.baseLib.Config;

public class MycardATM_mobile_DJ_Activity extends Activity  implements ResponseListener
{	
	private MyCardSDK mycardSdk;	
	private ListView listView;
	private TextView titleView;	
	private Button backButton;
	/**
	 * Raw list of MycardIngame_mobile_DJ_model entries from parseCashFlowItems; it stays null
	 * until the first item-list reply arrives, and every later step looks items up by position in
	 * it.
	 */
	public List items;
	ArrayList rows=new ArrayList();
	/**
	 * One listener instance is handed to every DetailListAdapter that showItems builds, so all
	 * rows share it.
	 */
	private android.view.View.OnClickListener clickListener=new AtmTagClickListener(this,this);	

	/**
	 * Filled from the getAuthCode reply and read again in onActivityResult, so it must survive
	 * until the SDK screen returns.
	 */
	public String authCode;
	/**
	 * Set by requestAuthCode and read by requestInstallInfo to report which item was paid for.
	 */
	public int selectedIndex;
	
	//確認交易成功
	private void requestPaySuccess(String authCode) 
	{
		// Confirms the payment with the auth code that the SDK accepted; a code 012 reply leads to
		// the result dialog and the install report.
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("authCode", authCode));
		paramList.add(new BasicNameValuePair("language", "TW"));
		
		HttpTask paySuccess = new HttpTask();
		// When offline, nothing is sent and the chain stops here with a toast; the user has to
		// retry from the start.
		if(HttpTask.isNetworkAvailable(this))
		{				
			// Passes 1000 in place of an item index; the paySuccess branch of onResult never reads
			// the index.
			paySuccess.configure("paySuccess",
					paramList,"https://pay.gameshop.example/store/mycard/dj/paysuccess_lp.jsp?" ,1000);	
					paySuccess.setListener(this);
					paySuccess.execute();
		}
		else
		{
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}
	
	//交易安裝数据
	private void requestInstallInfo() 
	{		
		//物理设备ID android_id  .取得AndroidId     
		String adv_code = "";
		// Gathers device and app details for the install/payment report that is sent after a
		// confirmed payment.
		String deviceid= new DeviceInfo().getAndroidId(this);
		//設備型號
		String deviceType=new DeviceInfo().getDeviceModel();
		//網路類型
		String networkType=new DeviceInfo().getActiveNetworkType(this);
		String opVersion=new DeviceInfo().getOsVersion();
		//取版本号
		DeviceInfo deviceInfo=new DeviceInfo();
		String appVersionCode=String.valueOf(deviceInfo.getVersionCode(this));
		//取版本名
		String appVersionName=deviceInfo.getVersionName(this);
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		
		// The adv_code parameter is always sent empty from here.
		paramList.add(new BasicNameValuePair("adv_code", adv_code));
		paramList.add(new BasicNameValuePair("game", GlobalConfig.gameCode));
		paramList.add(new BasicNameValuePair("server", staticDataForPop.getServerCode()));
		paramList.add(new BasicNameValuePair("packagename", GlobalConfig.packageName));
		paramList.add(new BasicNameValuePair("device_id", deviceid));
		paramList.add(new BasicNameValuePair("language", "TW"));
		paramList.add(new BasicNameValuePair("device_os","android"));
		paramList.add(new BasicNameValuePair("device_type", deviceType));
		paramList.add(new BasicNameValuePair("net_type", networkType));
		paramList.add(new BasicNameValuePair("op_version",opVersion));
		// Uses selectedIndex from requestAuthCode, so items must still hold the same list that the
		// purchase started from.
		paramList.add(new BasicNameValuePair("pay_item", String.valueOf(((MycardIngame_mobile_DJ_model) items.get(selectedIndex)).getItemCode())));
		paramList.add(new BasicNameValuePair("pay_money", String.valueOf(((MycardIngame_mobile_DJ_model) items.get(selectedIndex)).getPayMoney())));
		paramList.add(new BasicNameValuePair("cashFlow","MycardADSL_mobile_DJ"));
		paramList.add(new BasicNameValuePair("app_version", appVersionCode));
		paramList.add(new BasicNameValuePair("app_version_name", appVersionName));
		 
		HttpTask installInfo = new HttpTask();
		if(HttpTask.isNetworkAvailable(this))
		{				
			installInfo.configure("jianTing",
					paramList,"http://mobile160116.gameshop.example/mobileadv.do?method=installAndPayInfo" ,1000);	
					installInfo.setListener(this);
					installInfo.execute();
		}
		else
		{
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sends the five token fields from the convert reply in the order t, ck, lpoint, passport,
	 * siteCode, together with the chosen item's payment type and code; index goes to configure so
	 * the reply can refer to the same item.
	 */
	private void requestAuthCode(String t, String ck,String lpoint,String passport,String siteCode, int index) 
	{
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("lpoint", lpoint));		
		paramList.add(new BasicNameValuePair("siteCode", siteCode));
		paramList.add(new BasicNameValuePair("passport", passport));
		paramList.add(new BasicNameValuePair("t", t));
		paramList.add(new BasicNameValuePair("ck", ck));
		paramList.add(new BasicNameValuePair("paymentType", String.valueOf(((MycardIngame_mobile_DJ_model) items.get(index)).getPaymentType())));
		paramList.add(new BasicNameValuePair("itemCode", String.valueOf(((MycardIngame_mobile_DJ_model) items.get(index)).getItemCode())));
		paramList.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
		paramList.add(new BasicNameValuePair("payType", "paytolpoint"));
		paramList.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		paramList.add(new BasicNameValuePair("serverCode", staticDataForPop.getServerCode()));
		paramList.add(new BasicNameValuePair("payGameLpoint", "0"));
		

		HttpTask authcode = new HttpTask();
		if(HttpTask.isNetworkAvailable(this))
		{				
			authcode.configure("getAuthCode",
					paramList,"https://pay.gameshop.example/store/mycard/dj/getAuthCode_lp.jsp" ,index);	
			authcode.setListener(this);
			authcode.execute();
			// Recorded only after the request is dispatched, so an offline attempt leaves the
			// previous selection in place.
			this.selectedIndex = index;
		}
		else
		{
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * First purchase step for the item at index; a code 004 reply under tag getMycardConvertMobile
	 * calls requestAuthCode with the same index.
	 */
	void requestConvert(int index) 
	{
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		// Throws if items is still null or index is out of range; the item's lpoint is sent, with
		// the game id as passport.
		paramList.add(new BasicNameValuePair("lpoint",String.valueOf(((MycardIngame_mobile_DJ_model) items.get(index)).getLpoint())));
		paramList.add(new BasicNameValuePair("siteCode",GlobalConfig.siteCode));
		paramList.add(new BasicNameValuePair("passport", staticDataForPop.getGameid()));
		
		HttpTask getMycardConvertMobile = new HttpTask();
		if(HttpTask.isNetworkAvailable(this))
		{				
			getMycardConvertMobile.configure("getMycardConvertMobile",
					paramList,"https://pay.gameshop.example/openWeb/payListConvert.do?method=mycardConvertMobile" ,index);	
			getMycardConvertMobile.setListener(this);
			getMycardConvertMobile.execute();
			
		}
		else
		{
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void initViews() 
	{
		listView = (ListView) findViewById(R.id.lv_mycard_content);
		titleView = (TextView) findViewById(R.id.tv_paytitle);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new AtmFinishClickListener(this));
	}

	private void addPaymentOptions(ArrayList payTypes,ArrayList paymentTypes)
	{
		// Adds one radio button per payment-type name, pairing name i with paymentTypes entry i,
		// so paymentTypes must be at least as long as payTypes; existing buttons are not removed
		// first.
		RadioGroup cashFlowRadioGroup = (RadioGroup) findViewById(R.id.an1_RadioGroup_web);
		for (int i = 0; i < payTypes.size(); i++) 
		{
			RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.an1_myradiobutton_web, null);
			radioButton.setText((CharSequence) payTypes.get(i));
			String paymentType= (String) paymentTypes.get(i);
			// Each button keeps its own paymentType string for its change listener.
			radioButton.setOnCheckedChangeListener(new AtmCheckedChangeListener(this, paymentType));
			cashFlowRadioGroup.addView(radioButton);
		}	
	}
	
	private void showItems(List items)
	{
		// An empty list leaves whatever adapter was set before unchanged.
		if (items.size() > 0)
		{
			DetailListAdapter adapter = new DetailListAdapter(this, items,clickListener);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listView.setOnItemClickListener(new AtmItemClickListener(this, adapter));
		}
	}

	private void showResultDialog(String msg) 
	{
		// The close button is handled by AtmDialogClickListener; the cancel button has no listener
		// and only dismisses the dialog.
		View layout = LayoutInflater.from(this).inflate(R.layout.mycard_dialog, null);
		TextView tv_msg= (TextView)layout.findViewById(R.id.tv_msg);
		tv_msg.setText(msg);
		new AlertDialog.Builder(this)
		      .setTitle("返回信息")
		      .setView(layout)
		      .setPositiveButton("關閉",new AtmDialogClickListener(this))
		      .setNegativeButton("取消", null)
		      .create()
		      .show();
	}
	
	@Override
	public void onResult(String data,int statusCode,String tag,int index) 
	{
		// An empty body, the literal text "null" or any status other than 200 ends the flow with a
		// retry toast.
		if (!"".equals(data) && !"null".equals(data) && 200 == statusCode)
		{
			JSONObject jsonObject=null; 
			try {
				jsonObject = new JSONObject(data);
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(this,"請五秒后再嘗試！",Toast.LENGTH_SHORT).show();
				return;
			} 
			    // msg and code are shown together in most failure toasts, e.g. a message followed
			    // by its code.
			    String msg= jsonObject.optString("msg").trim();
				String code= jsonObject.optString("code").trim();
					 if(tag.equals("getMycardATM_mobile_DJ_itemlist"))
					 {
						 // The title is set from the reply even when the code is not 003.
						 titleView.setText(new JsonParser().parseGameName(data));
						 if("003".equals(code))
						 {	
						  ArrayList payTypes=new JsonParser().parsePayTypeNames(data);
						  ArrayList paymentTypes=new JsonParser().parsePaymentTypes(data);
						  // Radio options are added only when both the name list and the type list
						  // are non-empty.
						  if (!"null".equals(payTypes) && payTypes.size()>0 )
						  {
							 if (!"null".equals(paymentTypes) && paymentTypes.size()>0  ) 
							 {
								 addPaymentOptions(payTypes,paymentTypes);
							 }
							 else
							 {
								Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
							 }

						  }
						  else
						  {
							 Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
						  }
						  // Items are parsed and shown whether or not the payment options could be
						  // added.
						  items=new JsonParser().parseCashFlowItems(data);
						  if (!"null".equals(items) && items.size()>0)
						  {
							  showItems(items);
						  }
						  else
						  {
							  Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
						  }
						 }
						 else
						 {
							 Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
						 }
					 }
					 else if(tag.equals("getMycardATM_mobile_DJ_itemlist_other"))
					 {	
						 if("003".equals(code))
						 {
							 // This reply only replaces items and the list; the title and radio
							 // buttons stay as they were.
							 items=new JsonParser().parseCashFlowItems(data);  
  						     if (!"null".equals(items) && items.size()>0)
						          {
							         showItems(items);
						          }
						     else
						          {
					                 Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
					              }
						  
				         }
						 else
						 {
							 Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
						 }
					 }
					 else if(tag.equals("getMycardConvertMobile"))
					 {
						 if("004".equals(code))
						 {	  
							 // Expects at least five entries, which map in order onto
							 // requestAuthCode's t, ck, lpoint, passport and siteCode.
							 ArrayList tokenFields=new JsonParser().parseTokenFields(data);
							 requestAuthCode((String) tokenFields.get(0),(String) tokenFields.get(1) ,(String) tokenFields.get(2) ,(String) tokenFields.get(3),
									 (String) tokenFields.get(4) ,index);
                         } 
						 else
						 {
								Toast.makeText(this,"请求数据失败！" + code,	Toast.LENGTH_SHORT).show();
						 }
					 }
					 else if(tag.equals("getAuthCode"))
					 {
						 try {
							 // Re-reads code and msg from the same body; if that parse fails, the
							 // values read above are kept.
							 JSONObject jo = new JSONObject(data);
							 code= jo.optString("code").trim();
							 msg= jo.optString("msg").trim();
						}catch (JSONException e) {
							e.printStackTrace();
						} 
						 if("011".equals(code))
						 {
							 ArrayList authcodes=new JsonParser().parseAuthCode(data);
							 authCode=(String) authcodes.get(1);
							 // A first field of "0" selects test mode: for ["0","abc"], isTestMode
							 // is true and authCode is "abc"; any other first value gives false.
							 Boolean isTestMode= "0".equals((String)authcodes.get(0)) ? true:false;
							 // An empty auth code never reaches the SDK, so no payment screen
							 // opens.
							 if (!"null".equals(authCode) && authCode.length()>0 )
							 {
								 mycardSdk.StartPayActivityForResult(isTestMode, authCode);
							 }
							 else
							 {
								 Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
							 }
							
						 }
						 else
						 {
							 Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
						 }
						 
					 }
					 else if(tag.equals("paySuccess"))
					 {
						 if("012".equals(code))
						 {
                             // The dialog is shown first and the install report is sent straight
                             // after, without waiting for the user.
                             showResultDialog(msg);  
                             requestInstallInfo(); 
						 }
						 else
						 {
							 Toast.makeText(this, msg + code, Toast.LENGTH_SHORT).show();
						 }	
					}
		}
		else
		{
			Toast.makeText(this,"請五秒后再嘗試！",Toast.LENGTH_SHORT).show();
	    }
	}

	/**
	 * Initial load, called from onCreate with an empty type; its tag selects the branch in
	 * onResult that also fills the title and the payment options.
	 */
	public void requestItemList(String type)
	{
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("cashFlow", "MycardATM_mobile_DJ"));
		paramList.add(new BasicNameValuePair("gameCode",	GlobalConfig.gameCode));
		paramList.add(new BasicNameValuePair("serverCode", staticDataForPop.getServerCode()));
		paramList.add(new BasicNameValuePair("packageName",	GlobalConfig.packageName));
		paramList.add(new BasicNameValuePair("paymentType", type));
		paramList.add(new BasicNameValuePair("language", "TW"));
		paramList.add(new BasicNameValuePair("lp_device", "android"));
		
		HttpTask getMycardATM_mobile_DJ_itemlist = new HttpTask();
		if (HttpTask.isNetworkAvailable(this)) 
		{	
			getMycardATM_mobile_DJ_itemlist.configure("getMycardATM_mobile_DJ_itemlist", paramList,"http://appsmobile.gameshop.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?" ,1000);
			getMycardATM_mobile_DJ_itemlist.setListener(this);
			getMycardATM_mobile_DJ_itemlist.execute();
		} 
		else 
		{
			Toast.makeText(this, "網絡異常，請再次嘗試",Toast.LENGTH_SHORT).show();
	    }
	}

	 /**
	  * Sends the same parameters as requestItemList, but its tag selects the onResult branch that
	  * refreshes only the item list.
	  */
	 public void requestItemListOther(String type) 
	 {
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("cashFlow", "MycardATM_mobile_DJ"));
		paramList.add(new BasicNameValuePair("gameCode",	GlobalConfig.gameCode));
		paramList.add(new BasicNameValuePair("serverCode", staticDataForPop.getServerCode()));
		paramList.add(new BasicNameValuePair("packageName",	GlobalConfig.packageName));
		paramList.add(new BasicNameValuePair("paymentType", type));
		paramList.add(new BasicNameValuePair("language", "TW"));
		paramList.add(new BasicNameValuePair("lp_device", "android"));

		HttpTask getMycardATM_mobile_DJ_itemlist_other = new HttpTask();
		if (HttpTask.isNetworkAvailable(this)) 
		{	
			getMycardATM_mobile_DJ_itemlist_other.configure("getMycardATM_mobile_DJ_itemlist_other", paramList,"http://appsmobile.gameshop.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?" ,1000);
			getMycardATM_mobile_DJ_itemlist_other.setListener(this);
			getMycardATM_mobile_DJ_itemlist_other.execute();
		} 
		else 
		{
			Toast.makeText(this, "網絡異常，請再次嘗試",	Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{		
		// 9999: request code of the MyCard payment screen
		if (requestCode == 9999) 
		{	
			if (Activity.RESULT_OK == resultCode) 
			{							
				try 
				{
					JSONObject json = new JSONObject(
							data.getStringExtra(Config.PaySDK_Result));
					// Only returnCode "1" together with payResult "3" counts as paid; any other
					// pair shows a failure toast.
					if ("1".equals(json.optString("returnCode"))
							&& "3".equals(json.optString("payResult"))) 
					{	
						requestPaySuccess(authCode); 
					}
					else
					{
						Toast.makeText(this,"交易失敗",	Toast.LENGTH_SHORT).show();
					}
				} 
				catch (JSONException e) 
				{
					// A malformed SDK result is only logged, so the user sees no toast and no
					// confirmation is sent.
					e.printStackTrace();
				}				
			}
			else 
			{
				Toast.makeText(this,"取消交易", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mycarphone_mobile_dj);
		// Created before any request is sent, so it exists by the time a getAuthCode reply needs
		// it.
		mycardSdk = new MyCardSDK(this);
		initViews();
		// Starts the chain; nothing can be purchased until this reply fills items.
		requestItemList("");
	}
}
