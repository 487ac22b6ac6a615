/*
 * Alipay version of the amount list. Tapping an amount makes onMessage post the order parameters
 * to an init endpoint through ListQueryThread. The String that arrives in onResult is handed to
 * AlipayAsyncTask as the order JSON. That task calls checkFeedback from its background thread and
 * uses showDialog and payController for feedback, so payController must exist; onCreate creates it
 * after the base setup.
 */
package an1.payfor_zfb_test;

import an1.example.testfacec.ListQueryThread;
import an1.example.testfacec.MyListBuildActivity;
import an1.example.testfacec.R;
import an1.mellevia.popup.UserInfo;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.LoadingDialog;
import app.totalset.Logger;
import app.evlelin.use.ContentItem;
import app.evlelin.use.ShowListAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayForAct_zfb extends MyListBuildActivity {

	static String TAG = "PayForAct_zfb";
	
	LoadingDialog payController = null;

	/**
	 * Both buttons use listener classes; the negative button that leads to the error page is added
	 * only when display is true.
	 */
	final void showDialog(Context context, String title, String info, boolean display) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    builder.setTitle(title);
	    builder.setMessage(info);
	    builder.setPositiveButton(R.string.Ensure, new DismissDialogListener(this));
	    if (display) {
	    	builder.setNegativeButton(R.string.an1_dialog_go, new ErrorPageClickListener(this));
	    }
	    builder.show();
	}

	private void runAlipayTask(String orderInfo) {
		new AlipayAsyncTask(this).execute(orderInfo);
	}

	@Override
	public void onResult(Object obj) {
		startPay((String)obj);
	}

	/*
	 * 查詢支付結果，最多查詢5次
	 */
	public String[] checkFeedback(Context context, String content) throws JSONException {
		List<NameValuePair> qparams = new ArrayList<NameValuePair>();
		qparams.add(new BasicNameValuePair("rst", content));
		String check_url = "http://pay.gamepay.example/store/alipay/mobile/mobileFeedBack_url.jsp";
		String resultInfo;
		String[] message;
		message = new String[3];
		// Polls up to five times. Code 1 fills the success triple and stops; code 0 waits about a
		// second before the next try, except on the last try. Any other code writes the failure
		// triple but keeps polling. Codes 0,0,0,0,0 give four waits and then failure, while codes
		// 2,1 give failure and then success, so the array is always filled.
		for (int query = 0; query < 5; query++) {
			resultInfo = HttpHelper.getInstance().postForm(check_url, qparams);
			JSONObject json = new JSONObject(resultInfo);
			if(Integer.valueOf(json.getString("code")) == 1) {
				message[0] = "1";
				message[1] = context.getString(R.string.Error_003);
				message[2] = context.getString(R.string.Error_003_w);
				break;
			}
			if(Integer.valueOf(json.getString("code")) == 0 && query < 4) {
				sleepOnLock(this);
			}
			else {
				message[0] = "0";
				message[1] = context.getString(R.string.Error_004);
				message[2] = context.getString(R.string.Error_004_w);
			}
		}
		return message;
	}
	
	/**
	 * Waits on obj's monitor for up to 1000 ms; it is called here with the activity on the task's
	 * background thread, and an interrupt only ends the wait early.
	 */
	public void sleepOnLock(Object obj) {
		synchronized (obj) {
			try {
				obj.wait(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void startPay(String result) {
		runAlipayTask(result);
	}
	
	@Override
	public void onMessage(int what, Object message) {
		ContentItem item = (ContentItem)message;
		String url = "http://pay.gamepay.example/store/alipay/mobile/initAlipay_url.jsp";
		List<NameValuePair> qparams = new LinkedList<NameValuePair>();
		qparams.add(new BasicNameValuePair("passport",GlobalConfig.passport));
		qparams.add(new BasicNameValuePair("money", item.amount));
		qparams.add(new BasicNameValuePair("currency", GlobalConfig.currency));
		qparams.add(new BasicNameValuePair("siteCode",GlobalConfig.siteCode));
		qparams.add(new BasicNameValuePair("gameCode",GlobalConfig.gameCode));
		qparams.add(new BasicNameValuePair("serverCode",GlobalConfig.serverCode));
		qparams.add(new BasicNameValuePair("payTag", "payGpointAndLpoint"));
		qparams.add(new BasicNameValuePair("payGameLpoint", UserInfo.getInstance().getDefaultValue()));
		
		new ListQueryThread(this, url, qparams).start();
	}
	
	@Override
	public ShowListAdapter buildAdapter() {
		// Posts empty message 2 before the base class builds the list.
		uiHandler.sendEmptyMessage(2);
		return super.buildAdapter();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fixed cash-flow name is set before super.onCreate, and again before super.onResume,
		// so the base class always sees Alipay_mb.
		cashFlow = "Alipay_mb";
		
		super.onCreate(savedInstanceState);
		Logger.getInstance().log("onCreate", "PayForAct_zfb");
		payController = new LoadingDialog(this, true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.getInstance().log("onDestroy", "PayForAct_zfb");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDown = false;
		switch(keyCode){
			// Back finishes the screen and consumes the key; every other key returns false without
			// calling the base implementation.
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				isDown=true;
				break;
		}
		return isDown;
	}

	@Override
	public void onResume() {
		cashFlow = "Alipay_mb";
		super.onResume();
	}
	
	
}
