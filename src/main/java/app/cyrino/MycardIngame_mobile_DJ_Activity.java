/*
 * Runs a MyCard payment flow in a full-screen activity. onCreate loads the item list, and
 * showItemList displays it. convertToMobile sends the chosen row; its reply yields five token
 * fields that requestAuthCode sends on. That reply's auth code launches the MyCard SDK payment
 * screen. A successful SDK result calls requestPaySuccess, and a successful reply to that shows a
 * message and calls reportInstallInfo. Every HTTP reply returns to onResult, which branches on the
 * tag given to HttpTask.configure. The steps share items, selectedIndex, authCode and
 * progressDialog.
 */
package app.cyrino;

import an1.example.testfacec.R;
import an1.payfor_mycard_model.MycardIngame_mobile_DJ_model;
import an1.itemlist.MycardListAdapter;
import app.device.DeviceInfo;
import app.device.HttpTask;
import app.device.JsonParser;
import app.device.ResponseListener;
import app.totalset.GlobalConfig;
import mellevia.popontop.part.staticDataForPop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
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

//mycard 手机端 兑换方式
public class MycardIngame_mobile_DJ_Activity extends Activity implements ResponseListener{
    /**
     * One shared loading dialog. Each request replaces it with the value returned by showProgress,
     * and onResult dismisses it only on certain success branches.
     */
    ProgressDialog progressDialog = null;
	private ListView listView;
	private Button backButton; 
	private TextView descView;
	private TextView payTitleView;
	private MyCardSDK paySdk;
	/**
	 * Raw list of MycardIngame_mobile_DJ_model rows, filled by the item-list reply in onResult. It
	 * stays null until then, and the request methods index into it without a check.
	 */
	public List items; 
	private View.OnClickListener itemClickListener; 
	/**
	 * Row whose auth code was requested last. reportInstallInfo reads it after payment, because
	 * the paySuccess request carries 1000 rather than a row position.
	 */
	public int selectedIndex;
	/**
	 * Kept from the getAuthCode reply so onActivityResult can send it to requestPaySuccess after
	 * the SDK screen closes.
	 */
	public String authCode;
	
	
	/**
	 * The row click listener is built once, before onCreate, and every adapter made in
	 * showItemList reuses it.
	 */
	public MycardIngame_mobile_DJ_Activity(){
		this.itemClickListener = new IngameTagClickListener(this,this);
	}
	
	//请求兑换手机点数
    void convertToMobile(int pos){
    	// Form fields are the tapped row's lpoint, the configured site code and the passport from
    	// staticDataForPop.
    	List<NameValuePair> dataList = new ArrayList<NameValuePair>();
    	dataList.add(new BasicNameValuePair("lpoint", String.valueOf(((MycardIngame_mobile_DJ_model)items.get(pos)).getLpoint())));
    	dataList.add(new BasicNameValuePair("siteCode", GlobalConfig.siteCode));
    	dataList.add(new BasicNameValuePair("passport", staticDataForPop.getGameid()));

    	// Every request checks the network first; when offline it shows only a toast and starts
    	// neither the dialog nor the request.
    	HttpTask baseTask = new HttpTask();
		if(HttpTask.isNetworkAvailable(this)){
			progressDialog = baseTask.showProgress(this, progressDialog);
			String url = "https://pay.vendor.example/openWeb/payListConvert.do?method=mycardConvertMobile";
			//请求map,唯一请求标示，地址，选择位置(方便调用返回时识别谁调用了方便数据同步).
			baseTask.configure("getMycardConvertMobile",dataList,url,pos);
        	baseTask.setListener(this);
        	baseTask.execute();
		}else{
			Toast.makeText(MycardIngame_mobile_DJ_Activity.this, "網絡異常，請再次嘗試！", Toast.LENGTH_SHORT).show();
		}
    }
	
    /**
     * The reply message is shown in a custom layout. "關閉" is handled by IngameDialogClickListener,
     * while "取消" only closes the dialog.
     */
    private void showMessage(String message){
    	View layout =  LayoutInflater.from(this).inflate(R.layout.mycard_dialog, null);
    	TextView resultMsgLabel = (TextView)layout.findViewById(R.id.tv_msg);
    	resultMsgLabel.setText(message);
    	new AlertDialog.Builder(MycardIngame_mobile_DJ_Activity.this)
		.setTitle("返回信息")//设置对话框标题
		.setView(layout)
		.setPositiveButton("關閉", new IngameDialogClickListener(MycardIngame_mobile_DJ_Activity.this))
		.setNegativeButton("取消", null)
		.create().show();
    }
    
	//请求兑换点数
    private void requestAuthCode(String t, String ck, String lpoint, String passport, String siteCode, int pos){
    	// t, ck, lpoint, passport and siteCode arrive from the conversion reply in that order.
    	// paymentType and itemCode are read from the row at pos.
    	List<NameValuePair> dataList = new ArrayList<NameValuePair>();
    	dataList.add(new BasicNameValuePair("lpoint", lpoint));
    	dataList.add(new BasicNameValuePair("siteCode", siteCode));
    	dataList.add(new BasicNameValuePair("passport", passport));
    	dataList.add(new BasicNameValuePair("t", t));
    	dataList.add(new BasicNameValuePair("ck", ck));
    	dataList.add(new BasicNameValuePair("paymentType", String.valueOf(((MycardIngame_mobile_DJ_model)items.get(pos)).getPaymentType())));
    	dataList.add(new BasicNameValuePair("itemCode", String.valueOf(((MycardIngame_mobile_DJ_model)items.get(pos)).getItemCode())));
    	dataList.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
    	
    	// payType and payGameLpoint are fixed values for this flow.
    	dataList.add(new BasicNameValuePair("payType", "paytolpoint"));
    	dataList.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
    	dataList.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));
    	dataList.add(new BasicNameValuePair("payGameLpoint", "0"));



    	HttpTask baseTask = new HttpTask();
		if(HttpTask.isNetworkAvailable(this)){
			progressDialog = baseTask.showProgress(this, progressDialog);
			String url = "https://pay.vendor.example/store/mycard/dj/getAuthCode_lp.jsp";
			//请求map,唯一请求标示，地址，选择位置(方便调用返回时识别谁调用了方便数据同步).
			baseTask.configure("getAuthCode",dataList,url,pos);
        	baseTask.setListener(this);
        	baseTask.execute();
        	// selectedIndex changes only when the request was sent, so an offline attempt leaves
        	// the earlier row in place.
        	selectedIndex = pos;
		}else{
			Toast.makeText(MycardIngame_mobile_DJ_Activity.this, "網絡異常，請再次嘗試！", Toast.LENGTH_SHORT).show();
		}
    }
	
	//显示商品
	private void showItemList(List items) {
		//大于0才更新内容.
		if (items.size() > 0) {
			//初始.
			MycardListAdapter adapter = new MycardListAdapter(this, items, this.itemClickListener);
            // notifyDataSetChanged follows setAdapter on a brand-new adapter. The loading dialog
            // from the item-list request is closed here, the only place that path dismisses it.
            listView.setAdapter(adapter);
        	adapter.notifyDataSetChanged();
        	//关闭loading.
            progressDialog.dismiss();
            //item点击事件
            listView.setOnItemClickListener(new IngameItemClickListener(MycardIngame_mobile_DJ_Activity.this, adapter));
		}
	}
	
	/**
	 * Creating the dialog first gives the first showProgress call and any later dismiss a non-null
	 * dialog.
	 */
	private void initViews(){
		progressDialog = new ProgressDialog(MycardIngame_mobile_DJ_Activity.this);
		listView = (ListView) findViewById(R.id.lv_mycard);
        backButton = (Button) findViewById(R.id.btn_back);
        descView = (TextView)findViewById(R.id.tv_showdes);
        descView.setText("請選擇與你購買的mycard面額對應的選項進行儲值");
        descView.setTextColor(R.color.red);
        // This second call sets the colour resolved from resources, and it replaces the colour set
        // on the line above.
        descView.setTextColor(this.getResources().getColor(R.color.red));
        payTitleView = (TextView)findViewById(R.id.tv_paytitle);
        //返回按钮事件
        backButton.setOnClickListener(new IngameFinishClickListener(MycardIngame_mobile_DJ_Activity.this));
	}
    
	//请求点数到帐
    private void requestPaySuccess(String authCode){
    	// authCode is the value stored from the getAuthCode reply. language is fixed to "TW".
    	List<NameValuePair> dataList = new ArrayList<NameValuePair>();
    	dataList.add(new BasicNameValuePair("authCode", authCode));
    	dataList.add(new BasicNameValuePair("language", "TW"));
    	
    	HttpTask baseTask = new HttpTask();
		if(HttpTask.isNetworkAvailable(this)){
			progressDialog = baseTask.showProgress(this, progressDialog);
			String url = "https://pay.vendor.example/store/mycard/dj/paysuccess_lp.jsp?";
			//请求map,唯一请求标示，地址，选择位置(方便调用返回时识别谁调用了方便数据同步).
			baseTask.configure("paySuccess",dataList,url,1000);
        	baseTask.setListener(this);
        	baseTask.execute();
		}else{
			Toast.makeText(MycardIngame_mobile_DJ_Activity.this, "網絡異常，請再次嘗試！", Toast.LENGTH_SHORT).show();
		}
    }
    
  //汇报安装激活信息
	private void reportInstallInfo() {
    	// A new DeviceInfo is created for each value read.
    	String androidId = new DeviceInfo().getAndroidId(MycardIngame_mobile_DJ_Activity.this);
    	String deviceModel = new DeviceInfo().getDeviceModel();
    	String activeNetworkType = new DeviceInfo().getActiveNetworkType(this);
    	String osVersion = new DeviceInfo().getOsVersion();
    	String versionCode = String.valueOf(new DeviceInfo().getVersionCode(this));
    	String versionName = new DeviceInfo().getVersionName(this);
		List<NameValuePair> dataList = new ArrayList<NameValuePair>();
		// adv_code is always sent empty.
		dataList.add(new BasicNameValuePair("adv_code", ""));
		dataList.add(new BasicNameValuePair("game", GlobalConfig.gameCode));
		dataList.add(new BasicNameValuePair("server", staticDataForPop.getServerCode()));
		dataList.add(new BasicNameValuePair("packagename", GlobalConfig.packageName));
		dataList.add(new BasicNameValuePair("device_id", androidId));
		dataList.add(new BasicNameValuePair("language", "TW"));
		dataList.add(new BasicNameValuePair("device_os", "android"));
		dataList.add(new BasicNameValuePair("device_type", deviceModel));
		dataList.add(new BasicNameValuePair("net_type", activeNetworkType));
		dataList.add(new BasicNameValuePair("op_version", osVersion));
		// The item and money come from selectedIndex, the row that produced authCode. items must
		// still hold that row.
		dataList.add(new BasicNameValuePair("pay_item", String.valueOf(((MycardIngame_mobile_DJ_model)this.items.get(selectedIndex)).getItemCode())));
		dataList.add(new BasicNameValuePair("pay_money", String.valueOf(((MycardIngame_mobile_DJ_model)this.items.get(selectedIndex)).getPayMoney())));
		dataList.add(new BasicNameValuePair("cashFlow", "MycardADSL_mobile_DJ"));
		dataList.add(new BasicNameValuePair("app_version", versionCode));
		dataList.add(new BasicNameValuePair("app_version_name", versionName));
		
		HttpTask baseTask = new HttpTask();
		// No loading dialog is shown for this report. Its reply, tagged "jianTing", matches none
		// of onResult's branches, so it only passes the status guard.
		if(HttpTask.isNetworkAvailable(this)){
			String url = "http://mobile160116.vendor.example/mobileadv.do?method=installAndPayInfo";
			baseTask.configure("jianTing", dataList, url, 1000);
        	baseTask.setListener(this);
        	baseTask.execute();
		}else{
			Toast.makeText(MycardIngame_mobile_DJ_Activity.this,"網絡異常，請再次嘗試",Toast.LENGTH_SHORT).show();
		}
	}

	//请求道具
	public void requestItemList() {
		List<NameValuePair> dataList = new ArrayList<NameValuePair>();
		// cashFlow names this payment flow for the item query. The reply tag makes onResult parse
		// it as the item list.
		dataList.add(new BasicNameValuePair("cashFlow", "MycardIngame_mobile_DJ"));
		dataList.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		dataList.add(new BasicNameValuePair("serverCode", GlobalConfig.serverCode));
		dataList.add(new BasicNameValuePair("packageName", GlobalConfig.packageName));
		dataList.add(new BasicNameValuePair("language", "TW"));
		dataList.add(new BasicNameValuePair("lp_device", "android"));
		HttpTask baseTask = new HttpTask();
		if(HttpTask.isNetworkAvailable(this)){	
			//显示loading.
			progressDialog = baseTask.showProgress(this, progressDialog);
			String url = "http://appsmobile.vendor.example/store/mobile/dict/mobile_store_cashFlow_items.jsp?";
			baseTask.configure("getMycardIngame_mobile_DJ_itemlist",dataList,url,1000);
	        baseTask.setListener(this);
	        baseTask.execute();
		}else{
			Toast.makeText(MycardIngame_mobile_DJ_Activity.this,"網絡異常，請再次嘗試！",Toast.LENGTH_SHORT).show();
		}		
	}

    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // Window features must be requested before setContentView, which comes after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setContentView(R.layout.mycardingame_mobile_dj);
        // The SDK object exists before any reply arrives, so the getAuthCode branch can start
        // payment.
        paySdk = new MyCardSDK(this);
        initViews();
        //请求道具列表
        requestItemList();
    }
    
	//请求回复.
	@Override
	public void onResult(String result, int statusCode, String tag, int pos) {
		// An empty body, the literal "null" or any status other than 200 shows the retry toast and
		// leaves the loading dialog open.
		if(!"".equals(result) && !"null".equals(result) && 200 == statusCode){
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(MycardIngame_mobile_DJ_Activity.this, "請五秒后再嘗試！", Toast.LENGTH_SHORT).show();
				return;
			}
			//信息
			String message = jsonObject.optString("msg").trim();
			//状态码
			String code = jsonObject.optString("code").trim();
			if(tag.equals("getMycardIngame_mobile_DJ_itemlist")){
				payTitleView.setText(new JsonParser().parseGameName(result));
				// "003" marks a good item list. Other codes toast msg followed by code, e.g. msg
				// "失敗" with code "005" shows "失敗005".
				if("003".equals(code)){
					items = new JsonParser().parseCashFlowItems(result);
		        	// A parsed list with no entries shows msg+code and leaves the list view
		        	// unchanged.
		        	if("null".equals(items) || items.size() <= 0){
		        		Toast.makeText(MycardIngame_mobile_DJ_Activity.this,message+code,Toast.LENGTH_SHORT).show();
		        	}else{
		        		showItemList(items);
		        	}
				}else{
					Toast.makeText(MycardIngame_mobile_DJ_Activity.this,message+code,Toast.LENGTH_SHORT).show();
				}
			}else if(tag.equals("getMycardConvertMobile")){//兑换手机点数
				// "004" marks a good conversion. The dialog closes here and requestAuthCode opens
				// it again.
				if("004".equals(code)){
					progressDialog.dismiss();
					ArrayList<String> tokenFields = new JsonParser().parseTokenFields(result);
		        	if("null".equals(tokenFields) || tokenFields.size() <= 0){
		        		Toast.makeText(MycardIngame_mobile_DJ_Activity.this,message+code,Toast.LENGTH_SHORT).show();
		        	}else{
		        		// Indexes 0 to 4 are read, so the reply must give at least five fields;
		        		// the size check rules out only an empty list.
		        		requestAuthCode(tokenFields.get(0), tokenFields.get(1), tokenFields.get(2), tokenFields.get(3), tokenFields.get(4), pos);
		        	}
				}else{
					Toast.makeText(MycardIngame_mobile_DJ_Activity.this,message+code,Toast.LENGTH_SHORT).show();
				}
			}else if(tag.equals("getAuthCode")){//获取兑换点数的校验码
				// "011" marks a good auth reply. Field 0 is the sandbox flag and field 1 the auth
				// code.
				if("011".equals(code)){
					ArrayList<String> authFields = new JsonParser().parseAuthCode(result);
					String sandboxFlag = authFields.get(0);
					authCode = authFields.get(1);
					Boolean sandboxMode = null;
					if("".equals(sandboxFlag) || "null".equals(sandboxFlag)){
						Toast.makeText(MycardIngame_mobile_DJ_Activity.this,message+code,Toast.LENGTH_SHORT).show();
					}else{
						// "0" selects sandbox and "1" selects production. Any other flag leaves
						// sandboxMode null, and that null is passed to the SDK.
						if("0".equals(sandboxFlag)){
							sandboxMode = true;
						}else if("1".equals(sandboxFlag)){
							sandboxMode = false;
						}
					}
					if("".equals(authCode) || "null".equals(authCode)){
						Toast.makeText(MycardIngame_mobile_DJ_Activity.this,message+code,Toast.LENGTH_SHORT).show();
					}else{
						progressDialog.dismiss();
						// The payment result comes back through onActivityResult, which acts only
						// on request code 9999.
						paySdk.StartPayActivityForResult(sandboxMode,authCode);
					}
		        }else{
		        	Toast.makeText(MycardIngame_mobile_DJ_Activity.this,message+code,Toast.LENGTH_SHORT).show();
		        }
			}else if(tag.equals("paySuccess")){
				// "012" marks a credited payment. Only that path reports install and payment data.
				if("012".equals(code)){
					progressDialog.dismiss();
					showMessage(message+code);
					//汇报
					reportInstallInfo();
		        }else{
		        	// On a failure code the message still shows, but the loading dialog is not
		        	// dismissed on this path.
		        	showMessage(message+code);
		        }
			}
		}else{
			Toast.makeText(MycardIngame_mobile_DJ_Activity.this, "請五秒后再嘗試！", Toast.LENGTH_SHORT).show();
		}
	}
	
	//调用mycard sdk返回
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with other request codes are ignored.
		if (requestCode == 9999) {
            if (Activity.RESULT_OK == resultCode) {
            	JSONObject jsonObject = null;
            	try {
					// With RESULT_OK, data is assumed to carry the SDK result string under
					// Config.PaySDK_Result.
					jsonObject = new JSONObject(data.getStringExtra(Config.PaySDK_Result));
					// Only returnCode "1" together with payResult "3" goes on to crediting; any
					// other pair shows "交易失敗".
					if("1".equals(jsonObject.optString("returnCode")) && "3".equals(jsonObject.optString("payResult"))){
					    //請求點數到帳.
						requestPaySuccess(authCode);
					}else{
						Toast.makeText(MycardIngame_mobile_DJ_Activity.this, "交易失敗", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A result that is not valid JSON is only printed, and the user sees no
					// message.
					e.printStackTrace();
				}
            } else {
            	// Any result code other than RESULT_OK is treated as a cancelled transaction.
            	Toast.makeText(MycardIngame_mobile_DJ_Activity.this, "取消交易", Toast.LENGTH_SHORT).show();
            }
        }
	}
}
