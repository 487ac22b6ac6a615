/*
 * Lets the user pick a payment channel and an amount before opening payfor_webway_web.
 * buildAdapter downloads one cash-flow response, parsePayTypes turns its pay type array into
 * payTypeMap and posts it to uiHandler, and the same body is parsed into the amount list. onEvent
 * builds the pay-type radio buttons, or picks the first type by default, and PayTypeCheckListener
 * keeps selectedPayType current. onMessage then copies the chosen amount's lpoint and the selected
 * channel into GlobalConfig before starting the web activity.
 */
package an1.payfor_webway_test;

import an1.example.testfacec.MyListBuildActivity;
import an1.example.testfacec.R;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.Logger;
import app.totalset.PayHelper;
import app.evlelin.use.ContentItem;
import app.evlelin.use.ShowListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class payfor_webway extends MyListBuildActivity {
	
	public String selectedPayType = null; // 記錄選擇的支付方式類型
	/**
	 * Keys are PayHelper.keyIdKey followed by 0, 1, 2 and so on in server order. onEvent and
	 * PayTypeCheckListener rebuild keys the same way, so the sequence must have no gaps; null
	 * means no usable pay types.
	 */
	HashMap payTypeMap = null;
	/*
	 * 解析支付方式
	 */
	private void parsePayTypes(String body) {
		int isShowPayType = -1;
		try {
			JSONObject json = new JSONObject(body);
			if(!json.isNull("payTypeArray")) {
				// Any value other than 0 becomes 1, so 0 gives 0 and 2 gives 1; the flag stays -1
				// only when the array is missing, and in that case nothing is posted.
				isShowPayType = Integer.valueOf(json.getString("isShowPayTypeCode")) == 0 ? 0 : 1;
				payTypeMap = new HashMap();
				JSONArray contentjson = json.getJSONArray("payTypeArray");
				for(int i = 0; i < contentjson.length(); i++) {
					JSONObject object = contentjson.getJSONObject(i);
					ContentItem item = new ContentItem();
					item.code = object.getString("payTypeCode");
					item.displayText = object.getString("payTypeName");
					
					payTypeMap.put(PayHelper.keyIdKey + i , item);

				}
			}
			else{
				payTypeMap = null;
			}
		}catch (JSONException e){
			payTypeMap = null;
			e.printStackTrace();
		}
		if(payTypeMap != null) {
			Message.obtain(uiHandler, 2, isShowPayType, 0,
					payTypeMap).sendToTarget();
		}
	}
	
	@Override
	public void onEvent(int what, Object obj ) {
		switch (what) {
		case 0:
			RadioGroup radioGroup = (RadioGroup)findViewById(R.id.an1_RadioGroup_web);
			radioGroup.removeAllViews();
			// Buttons are added in key order, and the listener is attached before setChecked, so
			// checking the first button also runs PayTypeCheckListener.
			for(int i = 0; i< payTypeMap.size(); i++) {
				final String key = PayHelper.keyIdKey + i;
				RadioButton radioButton = (RadioButton)LayoutInflater.from(payfor_webway.this).inflate(R.layout.an1_myradiobutton_web, null);
				radioButton.setText(((ContentItem)payTypeMap.get(key)).displayText);
				radioButton.setOnCheckedChangeListener(new PayTypeCheckListener(this, i));
				radioGroup.addView(radioButton);
				if(i == 0) {
					selectedPayType = ((ContentItem)payTypeMap.get(key)).code;
					radioButton.setChecked(true);
				}
			}
			break;
		case 1:
			selectedPayType = ((ContentItem)payTypeMap.get(PayHelper.keyIdKey + 0)).code;
			break;
		default:
			break;
		}
	}
	
	/*
	 * 對佈局文件進行設置
	 */
	@Override
	public void showLayout() {
		setContentView(R.layout.an1_activity_main_fri_n2);
	}
	
	@Override
	public void onMessage (int what, Object message) {
		ContentItem item = (ContentItem)message;
		// GlobalConfig carries the choice to the next activity: payfor_webway_web reads lpoint and
		// channel in its onCreate.
		GlobalConfig.lpoint = item.lpoint;
		GlobalConfig.channel = selectedPayType;
		Logger.getInstance().log("payfor_webway", "getclickdata = " + GlobalConfig.channel);
		startActivity(new Intent(this, payfor_webway_web.class));
	}
	
	/*
	 * 建立Adapter
	 */
	@Override
	public ShowListAdapter buildAdapter() {
		PayHelper helper = new PayHelper();
		String url = helper.buildCashFlowUrl(cashFlow); // 獲取支付方式隨同金流一起返回
		ShowListAdapter adapter = null;
		if (checkNetwork()) {
			// A null URL posts message 4 with the Error_001 strings and refreshes without making a
			// request; a failed availability check posts Error_002 instead.
			if(url == null) {
				Message.obtain(uiHandler, 4, new int[] {R.string.Error_001, R.string.Error_001_w }).sendToTarget();
				sendRefresh();
				return adapter;
			}
			if (!new PayHelper().isNetworkAvailable(this)) {
				uiHandler.obtainMessage(4, 0, 0, new int[] {R.string.Error_002, R.string.Error_002_w }).sendToTarget();
			} else {
				responseBody = HttpHelper.getInstance().getRequest(url);
				Logger.getInstance().log("MyAdapter", "httpstuf");
				sendRefresh();
				parsePayTypes(responseBody); // 解析出支付方式
				// The amount list is built only when pay types were parsed, so a response without
				// payTypeArray yields a null adapter.
				if(payTypeMap != null) {
					HashMap map = new PayHelper().parseCashFlowItems(responseBody);
					if(map != null) adapter = new ShowListAdapter(this, uiHandler, map);
				}
			}
		}
		return adapter;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the currency code is already in place for whatever the base
		// class runs during creation; buildAdapter reads it.
		cashFlow = GlobalConfig.currencyCode;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		cashFlow = GlobalConfig.currencyCode;
		super.onResume();
	}
	
	

	
}
