/*
 * Runs a multi-step MyCard purchase, where each server reply arrives in onResult and is routed by
 * the tag given to HttpTask.configure. onCreate asks for the item list with an empty payment type.
 * That reply fills radio buttons for the channels and a list of amounts; checking a channel
 * reloads only the items. Tapping an amount converts its lpoint. A "004" reply yields token fields
 * for the auth-code request, and a "011" reply starts MyCardSDK payment. A successful result on
 * request code 9999 confirms the payment, and a "012" confirmation reports install-and-pay data.
 * The steps share items, selectedIndex, authCode and progressDialog.
 */
package app.cyrino;

import app.device.DeviceInfo;
import app.device.HttpTask;
import app.device.JsonParser;
import app.device.ResponseListener;
import an1.example.testfacec.R;
import an1.itemlist.DetailListAdapter;
import mellevia.popontop.part.staticDataForPop;
import an1.payfor_mycard_model.MycardIngame_mobile_DJ_model;
import app.totalset.GlobalConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.mycard.paymentsdk.MyCardSDK;
import tw.com.mycard.paymentsdk.baseLib.Config;

public class MycardADSL_mobile_DJ_Activity extends Activity implements ResponseListener {
	/**
	 * Created in onCreate and used only when an auth-code reply succeeds.
	 */
	private MyCardSDK mycardSdk ;
	private Button backButton;
	private ListView listView;
	/**
	 * Replaced by each HttpTask.showProgress call. The onResult branches dismiss it.
	 */
	ProgressDialog progressDialog = null ;
	private TextView titleView;
	/**
	 * Kept from the "011" auth-code reply so that onActivityResult can pass it to
	 * confirmPaySuccess.
	 */
	public String authCode ;
	/**
	 * Replaced by every item-list reply. The indices used by requestConvert, requestAuthCode and
	 * requestInstallInfo point into this list.
	 */
	public List items ;
	/**
	 * Set only once the auth-code request has actually been sent. requestInstallInfo later reads
	 * it to report the item code and amount.
	 */
	public int selectedIndex ;
	ArrayList channels = new ArrayList();
	/** 充值金额列表点击 */
	private View.OnClickListener clickListener = new app.cyrino.AdslItemClickListener(this, this);
	
	/**
	 * 初始化组件
	 */
	private void initViews(){
		progressDialog = new ProgressDialog(this);
		listView = (ListView) this.findViewById(R.id.lv_mycard_content);
		titleView = (TextView) this.findViewById(R.id.tv_paytitle);
		backButton = ((Button) findViewById(R.id.btn_back));
		backButton.setOnClickListener(new AdslBackClickListener(this));
		
	}
	/**
	 * 米币兑换ATM点数
	 */
	void requestConvert(int newIndex){
		List parameters = new ArrayList();
		// Sends the lpoint of the chosen item. The convert branch of onResult passes its newIndex
		// on to requestAuthCode.
		parameters.add(new BasicNameValuePair("lpoint",String.valueOf(((MycardIngame_mobile_DJ_model)items.get(newIndex)).getLpoint())));	
		parameters.add(new BasicNameValuePair("siteCode",GlobalConfig.siteCode));										//站台代号
		parameters.add(new BasicNameValuePair("passport",staticDataForPop.getGameid()));	
	
		HttpTask huTask = new HttpTask();
		boolean isNetConner = HttpTask.isNetworkAvailable(this);
		if(isNetConner)
		{
			progressDialog = huTask.showProgress(this,progressDialog);
			huTask.configure("getMycardConvertMobile",parameters,"https://pay.gameshop.example/openWeb/payListConvert.do?method=mycardConvertMobile",newIndex);
			huTask.setListener(this);
			huTask.execute();
			
		}else Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 从服务器获取付款验证码
	 * @param token
	 * @param checkCode
	 */
	private void requestAuthCode(String token,String checkCode,String lpoint,String gameid,String siteCode,int newIndex)
	{
		// The call from the convert branch fills token, checkCode, lpoint, gameid and siteCode
		// from token fields 0 to 4, in that order. The item at newIndex supplies the payment type
		// and item code.
		List parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("lpoint",lpoint));						//支付米币
		parameters.add(new BasicNameValuePair("siteCode",siteCode));					//站点代码
		parameters.add(new BasicNameValuePair("passport",gameid));						//游戏角色注册ID
		parameters.add(new BasicNameValuePair("t",token));								//令牌（在兑换成功之后返回）
		parameters.add(new BasicNameValuePair("ck",checkCode));						//验证码（在兑换成功之后返回）
		parameters.add(new BasicNameValuePair("paymentType",String.valueOf(((MycardIngame_mobile_DJ_model)items.get(newIndex)).getPaymentType())));				//mycard子支付代码
		parameters.add(new BasicNameValuePair("itemCode",String.valueOf(((MycardIngame_mobile_DJ_model)items.get(newIndex)).getItemCode())));				//MYCARD商品代码
		parameters.add(new BasicNameValuePair("packageName",GlobalConfig.packageName));									//包名
		parameters.add(new BasicNameValuePair("payType","paytolpoint"));
		parameters.add(new BasicNameValuePair("gameCode",GlobalConfig.gameCode));							//游戏代码
		parameters.add(new BasicNameValuePair("serverCode",staticDataForPop.getServerCode()));						//伺服器代码
		parameters.add(new BasicNameValuePair("payGameLpoint","0"));				
		HttpTask huTask = new HttpTask();
		boolean isNetConner = HttpTask.isNetworkAvailable(this);
		if(isNetConner)
		{
			progressDialog = huTask.showProgress(this,progressDialog);
			huTask.configure("getAuthCode",parameters,"https://pay.gameshop.example/store/mycard/dj/getAuthCode_lp.jsp",newIndex);
			huTask.setListener(this);
			huTask.execute();
			// Recorded only when the network is available and the request has been started.
			selectedIndex = newIndex;
			
		}else Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 显示可用支付渠道
	 * 	
	 */
	private void showPaymentChannels(ArrayList payTypeNames,ArrayList paymentTypes){
		RadioGroup layout = (RadioGroup) findViewById(R.id.an1_RadioGroup_web);
		// payTypeNames and paymentTypes are read as parallel lists: the label at index i goes with
		// the payment type at index i. Each call adds new buttons to the group.
		for(int index = 0;index<payTypeNames.size();index++)
		{
			RadioButton radio = (RadioButton)LayoutInflater.from(MycardADSL_mobile_DJ_Activity.this).inflate(R.layout.an1_myradiobutton_web,null);
			radio.setText((CharSequence)payTypeNames.get(index));
			String pType = (String)paymentTypes.get(index);
			radio.setOnCheckedChangeListener(new AdslCheckedChangeListener(this, pType));
			layout.addView(radio);
		
		}
	}
	
	/**
	 * 显示List获取的付款列表
	 * 	
	 */
	private void showItems(List items){
		// Callers pass only non-empty lists. An empty list changes nothing, and the progress
		// dialog stays open.
		if(items.size()>0)
		{
			DetailListAdapter adapter = new DetailListAdapter(this,items,clickListener);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
            progressDialog.dismiss();
			// Tapping a row only marks it as selected in the adapter. Conversion starts from the
			// adapter's click listener instead.
			listView.setOnItemClickListener(new AdslItemSelectListener(this, adapter));
		}
	}

	/**
	 * 安装后付款记录
	 * 	
	 */
	private void requestInstallInfo(){
		//install and pay
		DeviceInfo deviceInfo = new DeviceInfo();
		// Reports which item was paid for after a confirmed success, using the item at
		// selectedIndex. onResult has no branch for the "jianTing" tag, so the reply is checked
		// only for status and emptiness.
		String androidId = deviceInfo.getAndroidId(this);
    	String deviceType = deviceInfo.getDeviceModel();
    	String netType = deviceInfo.getActiveNetworkType(this);
    	String osVersion = deviceInfo.getOsVersion();
    	String packageName = GlobalConfig.packageName;
		String appCode = GlobalConfig.gameCode;
		String device_id = androidId;
		String language = "TW";
		String device_os = "android";
		String versionCode = String.valueOf(DeviceInfo.getVersionCode(this));      
	    String versionName = DeviceInfo.getVersionName(this);

		List parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("adv_code",""));	
		parameters.add(new BasicNameValuePair("game",appCode));	
		parameters.add(new BasicNameValuePair("server",staticDataForPop.getServerCode()));	
		parameters.add(new BasicNameValuePair("packagename",packageName));	
		parameters.add(new BasicNameValuePair("device_id",device_id));
		parameters.add(new BasicNameValuePair("language",language));	
		parameters.add(new BasicNameValuePair("device_os",device_os));	
		parameters.add(new BasicNameValuePair("device_type",deviceType));	
		parameters.add(new BasicNameValuePair("net_type",netType));	
		parameters.add(new BasicNameValuePair("op_version",osVersion));	
		parameters.add(new BasicNameValuePair("pay_item",String.valueOf(((MycardIngame_mobile_DJ_model)items.get(selectedIndex)).getItemCode())));	
		parameters.add(new BasicNameValuePair("pay_money",String.valueOf(((MycardIngame_mobile_DJ_model)items.get(selectedIndex)).getPayMoney())));	
		parameters.add(new BasicNameValuePair("cashFlow","MycardADSL_mobile_DJ"));	
		parameters.add(new BasicNameValuePair("app_version",versionCode));	
		parameters.add(new BasicNameValuePair("app_version_name",versionName));
		

		HttpTask huTask = new HttpTask();
		boolean isNetConner = HttpTask.isNetworkAvailable(this);
		if(isNetConner)
		{
			huTask.configure("jianTing",parameters,"http://mobile160116.gameshop.example/mobileadv.do?method=installAndPayInfo",1000);
			huTask.setListener(this);
			huTask.execute();
			
		}else Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		
	}
	
	/**
	 * 显示返回信息对话框
	 */
	private void showMessageDialog(String msg)
	{
		LayoutInflater mInflater = LayoutInflater.from(this);
		View item = mInflater.inflate(R.layout.mycard_dialog, null);
		TextView textView = (TextView)item.findViewById(R.id.tv_msg);
		textView.setText(msg);
		// The positive button closes the activity, while the negative button only dismisses the
		// dialog.
		new AlertDialog.Builder(MycardADSL_mobile_DJ_Activity.this)
		.setTitle("返回信息").setView(item).setPositiveButton("關閉",new AdslDialogClickListener(this))
		.setNegativeButton("取消", null).create().show();
	}
	
	/**
	 * 支付确认
	 * @param authCode
	 */
	private void confirmPaySuccess(String authCode)
	{
		// Sends the auth code kept from the "011" reply after MyCardSDK reports a completed
		// payment.
		List parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("authCode",authCode));
		parameters.add(new BasicNameValuePair("language","TW"));		
		HttpTask huTask = new HttpTask();
		boolean isNetConner = HttpTask.isNetworkAvailable(this);
		if(isNetConner)
		{
			progressDialog = huTask.showProgress(this,progressDialog);
			huTask.configure("paySuccess",parameters,"https://pay.gameshop.example/store/mycard/dj/paysuccess_lp.jsp?",1000);
			huTask.setListener(this);
			huTask.execute();
			
		}else Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
	}
	
	
	
	/**
	 * 获取Atm--itemList
	 */
	public void requestAtmItems(String otherpaymentType)
	{
		// onCreate calls this with an empty payment type. The request body is the same as in
		// requestOtherItems, and only the tag differs: this tag also builds the channel radio
		// buttons and sets the title.
		List parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("cashFlow","MycardADSL_mobile_DJ"));			
		parameters.add(new BasicNameValuePair("gameCode",GlobalConfig.gameCode));
		parameters.add(new BasicNameValuePair("serverCode",staticDataForPop.getServerCode()));
		parameters.add(new BasicNameValuePair("packageName",GlobalConfig.packageName));
		parameters.add(new BasicNameValuePair("paymentType",otherpaymentType));
		parameters.add(new BasicNameValuePair("language","TW"));		
		parameters.add(new BasicNameValuePair("lp_device","android"));
	
		HttpTask huTask = new HttpTask();
		boolean isNetConner = HttpTask.isNetworkAvailable(this);
		if(isNetConner)
		{
			progressDialog = huTask.showProgress(this,progressDialog);
			huTask.configure("getMycardATM_mobile_DJ_itemlist",parameters,"http://appsmobile.gameshop.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?",1000);
			huTask.setListener(this);
			huTask.execute();
			
		}else Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		
	}
	
	@Override	
	/**来自服务器的回复"result in tag"*/
	public void onResult(String result,int statusCode,String tag,int newIndex)
	{   
		// A reply that is empty, the text "null", or has a status other than 200 gets the retry
		// toast. A reply that is not valid JSON gets the same toast.
		if(!"".equals(result)&&!"null".equals(result)&&statusCode==200)
		{
			JSONObject jsonobject = null ;
			try{
				jsonobject = new JSONObject(result);
			} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(this, "請五秒后再嘗試！", Toast.LENGTH_SHORT).show();
					return;
			}
			// optString gives "" for a missing key, so in that case no code check below matches
			// and the failure toast is shown.
			String msg = jsonobject.optString("msg").trim();
			String code = jsonobject.optString("code").trim();
			
			if(tag.equals("getMycardATM_mobile_DJ_itemlist"))
			{
				titleView.setText(new JsonParser().parseGameName(result));
				// "003" is the success code for both item-list replies.
				if("003".equals(code))
				{
					ArrayList payTypeNames = new JsonParser().parsePayTypeNames(result);
					ArrayList paymentTypes = new JsonParser().parsePaymentTypes(result);
					
					// Channels and items are checked separately, so a reply without channels can
					// still show items.
					if(!"null".equals(payTypeNames)&&payTypeNames.size()>0)
					{
						if(!"null".equals(paymentTypes)&&paymentTypes.size()>0)
							showPaymentChannels(payTypeNames, paymentTypes);
						else
							Toast.makeText(this, msg+code, Toast.LENGTH_SHORT).show();
					}
					else Toast.makeText(this, msg+code, Toast.LENGTH_SHORT).show();
					
					
					items = new JsonParser().parseCashFlowItems(result);
					if(!"null".equals(items)&&items.size()>0)
						showItems(items);
					else Toast.makeText(this, msg+code, Toast.LENGTH_SHORT).show();
				}
				else Toast.makeText(this, msg+code, Toast.LENGTH_SHORT).show();
			}
			
			else if(tag.equals("getMycardATM_mobile_DJ_itemlist_other"))
			{
				if("003".equals(code))
				{
					items = new JsonParser().parseCashFlowItems(result);
					if(!"null".equals(items)&&items.size()>0)
						showItems(items);
					else Toast.makeText(this, msg+code, Toast.LENGTH_SHORT).show();
				}
				else
					Toast.makeText(this, msg+code, Toast.LENGTH_SHORT).show();
			}
			else if(tag.equals("getMycardConvertMobile"))
			{
				// "004" marks a successful conversion, and the token fields feed the auth-code
				// request.
				if("004".equals(code))
				{
					ArrayList tokenFields = new JsonParser().parseTokenFields(result);
					requestAuthCode((String)tokenFields.get(0), (String)tokenFields.get(1), (String)tokenFields.get(2), (String)tokenFields.get(3)
							, (String)tokenFields.get(4), newIndex);
				}
				else 
					Toast.makeText(this, msg+code, Toast.LENGTH_SHORT).show();
			}
			else if(tag.equals("getAuthCode"))
			{ 
				try {
					JSONObject statusJsonobject = new JSONObject(result);
					code = statusJsonobject.optString("code").trim();
					msg = statusJsonobject.optString("msg").trim();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// "011" is success. authFields[0] == "0" selects sandbox mode, and authFields[1]
				// is the auth code; for example, ["0","abc"] starts a sandbox payment with "abc".
				if("011".equals(code))
				{
					progressDialog.dismiss();
					ArrayList authFields = new JsonParser().parseAuthCode(result);
					//导新页面
					authCode = (String)authFields.get(1);
					Boolean sandboxMode = "0".equals((String)authFields.get(0))?true:false ;
					if(!"null".equals(authCode)&&authCode.length()>0)
					{
						// onActivityResult handles only request code 9999 for the outcome of this
						// payment.
						mycardSdk.StartPayActivityForResult(sandboxMode, authCode);
					}
					
					else 
						Toast.makeText(this, msg+code, Toast.LENGTH_SHORT).show();
				}
				else 
				{
					Toast.makeText(this, msg+code, Toast.LENGTH_SHORT).show();
			       
				}
			}
			
			else if(tag.equals("paySuccess"))
			{
				// The dialog is dismissed and a message shown whatever the code. Only "012" also
				// triggers the install-and-pay report.
				progressDialog.dismiss();
				if("012".equals(code))
				{
					showMessageDialog(msg+code);
					
					requestInstallInfo();
					
				}
				else 
					showMessageDialog(msg+code);
			}
			
		}
		else  Toast.makeText(this, "請五秒后再嘗試！", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Sends the same parameters as requestAtmItems under its own tag, so the reply replaces only
	 * the item list and leaves the channel buttons alone.
	 */
	public void requestOtherItems(String otherpaymentType)
	{
		List parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("cashFlow","MycardADSL_mobile_DJ"));			
		parameters.add(new BasicNameValuePair("gameCode",GlobalConfig.gameCode));
		parameters.add(new BasicNameValuePair("serverCode",staticDataForPop.getServerCode()));
		parameters.add(new BasicNameValuePair("packageName",GlobalConfig.packageName));
		parameters.add(new BasicNameValuePair("paymentType",otherpaymentType));
		parameters.add(new BasicNameValuePair("language","TW"));		
		parameters.add(new BasicNameValuePair("lp_device","android"));
		
		HttpTask huTask = new HttpTask();
		boolean isNetConner = HttpTask.isNetworkAvailable(this);
		if(isNetConner)
		{
			progressDialog = huTask.showProgress(this,progressDialog);
			huTask.configure("getMycardATM_mobile_DJ_itemlist_other",parameters,"http://appsmobile.gameshop.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?",1000);
			huTask.setListener(this);
			huTask.execute();
			
		}else Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		
	}
	
	@Override
	/**来自mycard返回的结果*/
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		// Payment is confirmed only when the result is RESULT_OK and the JSON has returnCode "1"
		// and payResult "3". For example, returnCode "1" with payResult "0" shows the failure
		// toast, and any other result code shows the cancel toast.
		if(requestCode == 9999){
			if ( Activity.RESULT_OK == resultCode ) {				
				String ReturnPayResult=data.getStringExtra(Config.PaySDK_Result);
				try{
					JSONObject jsonObj=new JSONObject(ReturnPayResult);
					String returnCode=jsonObj.optString("returnCode");  
					String payResult=jsonObj.optString("payResult");
					if ( "1".equals(returnCode) && "3".equals(payResult)){
						confirmPaySuccess(this.authCode);
					}
					else{
						Toast.makeText(this, "交易失敗", Toast.LENGTH_SHORT).show();
					}
				}catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
			else{
				Toast.makeText(this, "取消交易", Toast.LENGTH_SHORT).show();
			}
	    }		
	}
	
	@Override
	public void onBackPressed()
	{
		MycardADSL_mobile_DJ_Activity.this.finish();
		progressDialog.dismiss();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView. The layout must
		// be set before initViews looks up its views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mycarphone_mobile_dj);
		
		// Created before the first request, so it exists by the time any auth-code reply arrives.
		mycardSdk = new MyCardSDK(this);  
		
		initViews();		
		requestAtmItems("");		
	}
	
	
	/**
	 * Holds the payment type of one radio button.
	 */
	class AdslCheckedChangeListener implements OnCheckedChangeListener{
		String otherpaymentType;

		public AdslCheckedChangeListener(
				MycardADSL_mobile_DJ_Activity activity,
				String pType) {
			this.otherpaymentType = pType;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			// Fires only for the button that becomes checked, so the button being unchecked does
			// not send a second request.
			if(isChecked){
				requestOtherItems(otherpaymentType);
			}
		}
	}

	/**
	 * Moves the adapter's highlighted row to the tapped position and redraws the list.
	 */
	class AdslItemSelectListener implements OnItemClickListener{
		private DetailListAdapter adapt;

		public AdslItemSelectListener(
				MycardADSL_mobile_DJ_Activity activity,
				DetailListAdapter adapter) {
			this.adapt = adapter;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			adapt.setSelectedPosition(position);
			adapt.notifyDataSetChanged();
		}
	}

	/**
	 * Closes the activity when the result dialog's positive button is pressed.
	 */
	class AdslDialogClickListener implements android.content.DialogInterface.OnClickListener{
		public AdslDialogClickListener(MycardADSL_mobile_DJ_Activity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			MycardADSL_mobile_DJ_Activity.this.finish();
		}
	}

	/**
	 * Closes the activity when the on-screen back button is pressed.
	 */
	class AdslBackClickListener implements android.view.View.OnClickListener{
		public AdslBackClickListener(MycardADSL_mobile_DJ_Activity activity) {
		}

		@Override
		public void onClick(View v) {
			MycardADSL_mobile_DJ_Activity.this.finish();
		}
	}

	class AdslItemClickListener implements OnClickListener{
		public AdslItemClickListener(
				MycardADSL_mobile_DJ_Activity activity,
				MycardADSL_mobile_DJ_Activity owner) {
		}

		@Override
		public void onClick(View v) {
			// The view tag must be an Integer item index, because any other tag makes the cast
			// throw.
			int newIndex = (Integer)v.getTag(); 		//索引点
			requestConvert(newIndex);
		}
	}
}
