/*
 * Runs an in-app purchase screen. It fetches purchasable items from the store server and lets the
 * user pick a payment type and an item. It then chains server calls until the payment SDK can be
 * launched. Every request goes through an HttpTask configured with a string tag and this activity
 * as listener, and onResult branches on that tag to pick the next step. The order is item list,
 * convert, auth code, the SDK's own activity, a pay-success report and finally a stats report;
 * itemList, selectedIndex, authCode and progressDialog carry state between these steps.
 */
package app.cyrino;

import an1.example.testfacec.R;
import app.device.DeviceInfo;
import app.device.HttpTask;
import app.device.JsonParser;
import app.device.ResponseListener;
import app.totalset.GlobalConfig;
import an1.itemlist.DetailListAdapter;
import mellevia.popontop.part.staticDataForPop;
import an1.payfor_mycard_model.MycardIngame_mobile_DJ_model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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

/**
 * Acts as the ResponseListener for every HttpTask it starts, so all network replies arrive in the
 * single onResult method below.
 */
public class MycardPHONE_mobile_DJ_Activity extends Activity implements ResponseListener{

	private ListView listView;
	private TextView titleText;
	private Button backButton;
	/**
	 * Index into itemList of the item being paid for. It is set by requestAuthCode once its
	 * request is sent and read later by sendInstallInfo after the payment has succeeded.
	 */
	public int selectedIndex;
	private MyCardSDK paySdk;
	/**
	 * Auth code from the getAuthCode reply, kept in a field because onActivityResult needs it
	 * again after the payment SDK returns.
	 */
	public String authCode;
	ArrayList mylist = new ArrayList();
	/**
	 * One progress dialog shared by all requests. Each request hands the current one to
	 * showProgress and stores what comes back, and the success paths in onResult dismiss it.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Items parsed from the latest item-list reply. Positions passed to requestConvert and
	 * requestAuthCode index into this list, so it must be filled before any item can be paid for.
	 */
	public List itemList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mycarphone_mobile_dj);
		paySdk = new MyCardSDK(this);
		initViews();
	    requestItemList("");
	}
	
	/**
	 * Must run after setContentView, since every findViewById here looks up views in that layout.
	 */
	private void initViews() {
		progressDialog = new ProgressDialog(this);
    	listView = (ListView)findViewById(R.id.lv_mycard_content);
    	titleText=(TextView)findViewById(R.id.tv_paytitle);
    	backButton=(Button)findViewById(R.id.btn_back);
    	backButton.setOnClickListener(new PhoneBackClickListener(this));
	}
	
	/**
	 * Built when the activity object is constructed, before onCreate, and handed to every
	 * DetailListAdapter that showItemList creates.
	 */
	private View.OnClickListener clickListener = new PhoneItemClickListener(this,this);
	

	/**
	 * Starts a purchase for the item at the given position by sending that item's lpoint value to
	 * the convert endpoint. It has package access rather than private, so code in this package can
	 * call it. The position given to configure comes back as the position argument of onResult,
	 * which hands it on to requestAuthCode.
	 */
	void requestConvert(int position){
		List params = new ArrayList();
		params.add(new BasicNameValuePair("lpoint", String.valueOf(((MycardIngame_mobile_DJ_model)itemList.get(position)).getLpoint())));
		params.add(new BasicNameValuePair("siteCode", GlobalConfig.siteCode));
		params.add(new BasicNameValuePair("passport", staticDataForPop.getGameid()));
		
		HttpTask task = new HttpTask();
		// With no network nothing is sent and only a toast is shown, so the purchase chain stops
		// here; every request method below follows the same pattern.
		if(task.isNetworkAvailable(this))	{	
    		progressDialog = task.showProgress(this, progressDialog);
    		task.configure("getMycardConvertMobile", params, "https://pay.gamestore.example/openWeb/payListConvert.do?method=mycardConvertMobile",position);
			task.setListener(this);
			task.execute();
		}
		else	{
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Second step of a purchase. The five strings are the fields parsed from the convert reply, in
	 * that order, and the chosen item's payment type and item code are read from itemList at
	 * position. The reply arrives in onResult under the tag getAuthCode.
	 */
	private void requestAuthCode(String t,String ck,String lpoint,String passport,String siteCode,int position){
		List params = new ArrayList();
		params.add(new BasicNameValuePair("lpoint", lpoint));	
		params.add(new BasicNameValuePair("siteCode", siteCode));
		params.add(new BasicNameValuePair("passport", passport));
		params.add(new BasicNameValuePair("t", t));
		params.add(new BasicNameValuePair("ck", ck));
		params.add(new BasicNameValuePair("paymentType", String.valueOf(((MycardIngame_mobile_DJ_model)itemList.get(position)).getPaymentType())));
		params.add(new BasicNameValuePair("itemCode", String.valueOf(((MycardIngame_mobile_DJ_model)itemList.get(position)).getItemCode())));
		params.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
		params.add(new BasicNameValuePair("payType", "paytolpoint"));
		params.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		params.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));
		params.add(new BasicNameValuePair("payGameLpoint", "0"));

		HttpTask task = new HttpTask();
		if(task.isNetworkAvailable(this))	{	
			progressDialog = task.showProgress(this, progressDialog);
			task.configure("getAuthCode", params, "https://pay.gamestore.example/store/mycard/dj/getAuthCode_lp.jsp",position);
			task.setListener(this);
			task.execute();
			// Recorded only after the request has been sent; without network, selectedIndex keeps
			// its previous value.
			selectedIndex=position;
		}
		else	{
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Adds one radio button per payment type name, pairing names and types by index, so
	 * paymentTypes must hold at least as many entries as payTypeNames. The group is not cleared
	 * first, so each call appends to the buttons already there.
	 */
	private void buildRadioButtons(ArrayList payTypeNames, ArrayList paymentTypes) {
		final RadioGroup group = (RadioGroup) findViewById(R.id.an1_RadioGroup_web);// 获得RadioGroup的对象
		for (int i = 0; i < payTypeNames.size(); i++) {
			RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.an1_myradiobutton_web, null);// 获得单选按钮的对象
			button.setText((CharSequence) payTypeNames.get(i));// 给单选按钮设置文字
			String paymentType = (String) paymentTypes.get(i);// 获得当前选项
			button.setOnCheckedChangeListener(new PhoneCheckedChangeListener(this,paymentType));
			group.addView(button);// 添加到RadioGroup里面
		}
	}
	

	/**
	 * Replaces the list adapter with a new one over the given items. An empty list leaves the old
	 * adapter and the progress dialog as they were.
	 */
	private void showItemList(List itemList){
		if(itemList.size()>0){
			DetailListAdapter adapter = new DetailListAdapter(MycardPHONE_mobile_DJ_Activity.this, itemList, clickListener);
	    	listView.setAdapter(adapter);
	    	adapter.notifyDataSetChanged();
	    	// Dismissed here instead of in onResult, so an item-list reply with no items keeps the
	    	// dialog showing.
	    	progressDialog.dismiss();
		listView.setOnItemClickListener(new PhoneItemSelectListener(this,adapter));
		}
	}
	
	
	/**
	 * Reports the device and the paid item to a stats endpoint after a payment succeeded. Unlike
	 * the other requests it shows no progress dialog. onResult has no branch for its tag, so its
	 * reply only ever goes through the status and JSON checks.
	 */
	private void sendInstallInfo(){
		String androidId=new DeviceInfo().getAndroidId(this);
    	String deviceModel=new DeviceInfo().getDeviceModel();
    	String accessNetWorkType=new DeviceInfo().getActiveNetworkType(this);
    	String version=new DeviceInfo().getOsVersion();
    	String versionCode = String.valueOf(new DeviceInfo().getVersionCode(MycardPHONE_mobile_DJ_Activity.this));
        String versionName = new DeviceInfo().getVersionName(MycardPHONE_mobile_DJ_Activity.this);
    	List params = new ArrayList();
    	params.add(new BasicNameValuePair("adv_code", ""));
    	params.add(new BasicNameValuePair("game", GlobalConfig.gameCode));
    	params.add(new BasicNameValuePair("server", staticDataForPop.getServerCode()));
    	params.add(new BasicNameValuePair("packagename", GlobalConfig.packageName));
    	params.add(new BasicNameValuePair("device_id", androidId));
    	params.add(new BasicNameValuePair("language","TW"));
    	params.add(new BasicNameValuePair("device_os", "android"));
    	params.add(new BasicNameValuePair("device_type", deviceModel));
    	params.add(new BasicNameValuePair("net_type", accessNetWorkType));
    	params.add(new BasicNameValuePair("op_version", version));
    	// Uses selectedIndex as set by requestAuthCode, so these values describe the item whose
    	// auth code was requested last.
    	params.add(new BasicNameValuePair("pay_item", String.valueOf(((MycardIngame_mobile_DJ_model)itemList.get(selectedIndex)).getItemCode())));
    	params.add(new BasicNameValuePair("pay_money", String.valueOf(((MycardIngame_mobile_DJ_model)itemList.get(selectedIndex)).getPayMoney())));
    	params.add(new BasicNameValuePair("cashFlow", "MycardADSL_mobile_DJ"));
    	params.add(new BasicNameValuePair("app_version", versionCode));
        params.add(new BasicNameValuePair("app_version_name", versionName));

    	HttpTask task = new HttpTask();
    	if(task.isNetworkAvailable(this))	{		
    		task.configure("jianTing", params, "http://stats.gamestore.example/mobileadv.do?method=installAndPayInfo", 1000);
			task.setListener(this);
			task.execute();
    	}
    	else 	{
    		Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
    	}
    }
	
	/**
	 * Shows the server message in a dialog. The positive button gets a PhoneDialogClickListener,
	 * while the negative button has no listener and only closes the dialog.
	 */
	private void showDialog(String result){
    	View view=LayoutInflater.from(this).inflate(R.layout.mycard_dialog, null);
		TextView tv_msg=(TextView)view.findViewById(R.id.tv_msg);
		tv_msg.setText(result);
		Dialog dialog = new AlertDialog.Builder(this)
	    .setTitle("返回信息")
	    .setView(view)
	    .setPositiveButton(
		      "關閉", new PhoneDialogClickListener(this))
		 .setNegativeButton("取消",null)
	    .create();
	    dialog.show();
    }
	
	/**
	 * Final step of a purchase, reporting the auth code of a payment the SDK reported as finished.
	 * The reply arrives in onResult under the tag paySuccess.
	 */
	private void requestPaySuccess(String authCode){
    	List params = new ArrayList();
    	params.add(new BasicNameValuePair("authCode", authCode));
    	params.add(new BasicNameValuePair("language","TW"));
    	HttpTask task = new HttpTask();
		if(task.isNetworkAvailable(this))	{	
			progressDialog = task.showProgress(this, progressDialog);				
			task.configure("paySuccess", params, "https://pay.gamestore.example/store/mycard/dj/paysuccess_lp.jsp?", 1000);
			task.setListener(this);
			task.execute();
    	}
    	else 	{
    		Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
    	}
    }

	/**
	 * Loads the item list for a payment type; onCreate calls it with an empty string. Its reply
	 * fills the title and the radio buttons as well as the list.
	 */
	public void requestItemList(String ItemSelect){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cashFlow", "MycardPHONE_mobile_DJ"));	
		params.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		params.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));
		params.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
		params.add(new BasicNameValuePair("paymentType", ItemSelect));
		params.add(new BasicNameValuePair("language","TW"));
		params.add(new BasicNameValuePair("lp_device","android"));
		HttpTask task = new HttpTask();
		if(task.isNetworkAvailable(this))	{	
			progressDialog = task.showProgress(this, progressDialog);
			task.configure("getMycardphone_mobile_DJ_itemlist", params, "http://apps.gamestore.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?", 1000);
			task.setListener(this);
			task.execute();
		}
		else	{
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Single handler for every HttpTask reply. A reply is acted on only when the body is neither
	 * empty nor the literal text null and the status is 200. For example, a 500 status, or a body
	 * that does not parse as JSON, ends in a toast and nothing else. Otherwise msg and code are
	 * read and the tag picks the branch; each branch goes on only for its own expected code and
	 * otherwise shows msg followed by code.
	 */
	@Override
	public void onResult(String requestResult, int statusCode , String tag, int position) {
		String msg="";
		String code="";
		String sandboxFlag="";
		// Boxed so it can stay null: it is set only when the auth reply's flag is exactly "0" or
		// "1".
		Boolean sandboxMode = null;
		
		JSONObject jObject = null;
		if(!"".equals(requestResult) && !"null".equals(requestResult) && statusCode == 200){
			try {
				jObject = new JSONObject(requestResult);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// response body was not JSON
			if(jObject == null){
				Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, "請五秒后再嘗試！", Toast.LENGTH_SHORT).show();
				return;
			}
			msg=jObject.optString("msg").trim();
			code=jObject.optString("code").trim();
			
			// The title is set from any JSON reply under this tag; the buttons and the items are
			// set only when code is "003".
			if(tag.equals("getMycardphone_mobile_DJ_itemlist")){
				titleText.setText(new JsonParser().parseGameName(requestResult));
				if("003".equals(code)){
					buildRadioButtons(new JsonParser().parsePayTypeNames(requestResult), new JsonParser().parsePaymentTypes(requestResult));	
					itemList=new JsonParser().parseCashFlowItems(requestResult);
					if(itemList.size()>0){
						showItemList(itemList);
					}
					else{
					    Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, msg+code, Toast.LENGTH_SHORT).show();
					}
				}
				else{
					Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, msg+code, Toast.LENGTH_SHORT).show();
				}
			}
			else if(tag.equals("getMycardphone_mobile_DJ_itemlist_other")){

				// Same as the branch above except that the title and the radio buttons are left
				// alone. This lets a reloaded list for another payment type replace the items
				// without adding a second set of buttons.
				if("003".equals(code)){
					itemList=new JsonParser().parseCashFlowItems(requestResult);
					if(itemList.size()>0){
						showItemList(itemList);
					}
					else{
					    Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, msg+code, Toast.LENGTH_SHORT).show();
					}
				}
				else{
					Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, msg+code, Toast.LENGTH_SHORT).show();
				}
			}
			else if(tag.equals("getMycardConvertMobile")){
				if("004".equals(code)){
				
				progressDialog.dismiss();
				// Entries 0 to 4 are passed on, in order, as t, ck, lpoint, passport and siteCode,
				// so a non-empty list must hold at least five.
				ArrayList paylist = new JsonParser().parseTokenFields(requestResult);
				if(paylist.size()>0){
				requestAuthCode((String)paylist.get(0),(String)paylist.get(1),(String)paylist.get(2),(String)paylist.get(3),(String)paylist.get(4),position);
				}
				else{
					Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, msg+code, Toast.LENGTH_SHORT).show();	
				}
				}
				else{
					Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, msg+code, Toast.LENGTH_SHORT).show();
				}
				
			}
		   else if(tag.equals("getAuthCode")){
			   if("011".equals(code)){
			// Entry 0 is the sandbox flag and entry 1 the auth code; a flag of "0" sets
			// sandboxMode to true and "1" sets it to false.
			ArrayList paylist = new JsonParser().parseAuthCode(requestResult);
			sandboxFlag=(String)paylist.get(0);
			authCode=(String)paylist.get(1);
			
			
			if(!"".equals(sandboxFlag) && !"null".equals(sandboxFlag)){
			if("0".equals(sandboxFlag))
			sandboxMode=true;
			else if("1".equals(sandboxFlag))
			sandboxMode=false;
			}
			else{
				Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, msg+code, Toast.LENGTH_SHORT).show();
			}
			
			// Only a non-empty auth code launches the SDK, and that code stays in the authCode
			// field for onActivityResult.
			if(!"".equals(authCode) && !"null".equals(authCode)){
				progressDialog.dismiss();				
			paySdk.StartPayActivityForResult(sandboxMode, authCode);
			}
			else{
				Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, msg+code, Toast.LENGTH_SHORT).show();
			}
			   }
			   else{
					Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, msg+code, Toast.LENGTH_SHORT).show();
				}
		}
		else if(tag.equals("paySuccess")){
			// On code "012" the message is shown and the stats report is sent. Any other code
			// still shows a dialog, with the code appended, and sends nothing.
			if("012".equals(code)){
			progressDialog.dismiss();
			showDialog(msg);
			sendInstallInfo();
			}
			else{
				showDialog(msg+code);
			}
		}
		
		}
		else {
			Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, "請五秒后再嘗試！", Toast.LENGTH_SHORT).show();			
		}
	}

	/**
	 * Same request as requestItemList apart from its tag, so onResult updates only the items and
	 * not the title or the buttons.
	 */
	public void requestOtherItemList(String ItemSelect){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cashFlow", "MycardPHONE_mobile_DJ"));	
		params.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		params.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));
		params.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
		params.add(new BasicNameValuePair("paymentType", ItemSelect));
		params.add(new BasicNameValuePair("language","TW"));
		params.add(new BasicNameValuePair("lp_device","android"));
		HttpTask task = new HttpTask();
		if(task.isNetworkAvailable(this))	{	
			progressDialog = task.showProgress(this, progressDialog);
			task.configure("getMycardphone_mobile_DJ_itemlist_other", params, "http://apps.gamestore.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?", 1000);
			task.setListener(this);
			task.execute();
		}
		else	{
			Toast.makeText(this, "網絡異常，請再次嘗試", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Handles the result of the payment SDK's activity, matched here by request code 9999. Only
	 * returnCode "1" together with payResult "3" counts as success and triggers requestPaySuccess
	 * with the stored authCode. Any other pair shows a failure toast, and a result other than
	 * RESULT_OK shows a cancel toast.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 9999) {
			if(RESULT_OK == resultCode){
				String result = data.getStringExtra(Config.PaySDK_Result);
				JSONObject ResponseData;
				try {
					ResponseData = new JSONObject(result);
					//返回碼
					String ReturnCode = ResponseData.optString("returnCode");
					//交易結果
					String PayResult = ResponseData.optString("payResult");
					if("1".equals(ReturnCode) && "3".equals(PayResult)){
						requestPaySuccess(authCode);
					}else {
						Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, "交易失敗", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}else{
				Toast.makeText(MycardPHONE_mobile_DJ_Activity.this, "取消交易", Toast.LENGTH_SHORT).show();
			}

		}
	}

}
