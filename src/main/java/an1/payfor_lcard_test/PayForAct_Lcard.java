/*
 * Card payment screen. initUi wires the close button and title, creates the UiHandler and starts
 * KeyFetchThread; a good key reply stores token and ck and enables the pay button. Pressing pay
 * runs submitCard on a worker thread, which posts the card and key to the store and routes each
 * result through the handler to showMessage.
 */
package an1.payfor_lcard_test;

import an1.mellevia.popup.UserInfo;
import an1.example.testfacec.R;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.Logger;
import app.totalset.PayHelper;
import app.totalset.showdialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayForAct_Lcard extends Activity {
	
	/**
	 * Set in onCreate and cleared by the next onResume, so the first resume after creation skips
	 * initUi and later resumes run it again.
	 */
	static boolean created = false;// 用来判断activity是否处于运行状态中
	/**
	 * Key values from the key reply, sent as ck and t with each card submission.
	 */
	String ck;
	String token;

	// 日志打印
	String lastEvent; // 最后一个调起的事件
	UiHandler handler;

	// 更新提示信息
	final void showMessage(int showStyle, Object message) {
		// showStyle 0 or 1 builds a showdialog, 2 a confirm dialog, and any other value shows
		// nothing. message is either an int[] of two string resource ids or a String[] of title
		// and text.
		String[] titles;
		if (message instanceof int[]) {
			// 资源ID转为文字
			int[] ids = (int[]) message;
			titles = new String[] { getString(ids[0]), getString(ids[1]) };
		} else {
			titles = (String[]) message;
		}
		switch (showStyle) {
		case 0:
			new showdialog(this, titles[0], titles[1]);
			break;
		case 1:
			new showdialog(this, titles[0], titles[1]);
			break;
		case 2:
			new showdialog().showConfirmDialog(this, titles[0], titles[1], 0);
			break;
		}
	}

	// 结果转JSONObject
	final boolean parseKeyResponse(String responsestr) {
			// Returns false unless the reply's code field reads as the text 4; on a match, t and
			// ck are stored as token and ck.
			JSONObject dataObj;
			try {
				dataObj = new JSONObject(responsestr);
				if (dataObj.isNull("code") || !dataObj.getString("code").equals("4")) {
					return false;
				}
				//得到token和ck
				this.token = dataObj.getString("t");
				this.ck = dataObj.getString("ck");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return true;
	}

	// 提交卡值信息
	final void submitCard() {
		// Runs on PaySubmitThread; the base fields match the key request, plus doTag and the point
		// value from UserInfo.
		List<NameValuePair> paylist = new ArrayList<NameValuePair>();
		paylist.add(new BasicNameValuePair("passport", GlobalConfig.passport));
		paylist.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		paylist.add(new BasicNameValuePair("serverCode",
				GlobalConfig.serverCode));
		paylist.add(new BasicNameValuePair("siteCode", GlobalConfig.siteCode));
		paylist.add(new BasicNameValuePair("doTag", "payGpointAndLpoint"));
		paylist.add(new BasicNameValuePair("payGameLpoint", UserInfo
				.getInstance().getDefaultValue()));

		String cardnumberstr = ((EditText) findViewById(R.id.an1_editText1_lca))
				.getText().toString();
		String password = ((EditText) findViewById(R.id.an1_editText2_lca))
				.getText().toString();
		// An empty card number or password posts a style 0 message and sends nothing.
		if (cardnumberstr.length() == 0 || password.length() == 0) {
			String[] s = new String[2];
			s[0] = "輸入錯誤";
			s[1] = "卡號或密碼為空\n請重新輸入";
			handler.obtainMessage(1, 0, 0, s).sendToTarget();
		} else {
			paylist.add(new BasicNameValuePair("cardnumber", cardnumberstr));
			paylist.add(new BasicNameValuePair("cardpassword", password));
			paylist.add(new BasicNameValuePair("t", token));
			paylist.add(new BasicNameValuePair("ck", ck));
			if (!new PayHelper().isNetworkAvailable(this)) {
				handler.obtainMessage(1, 1, 0,
						new int[] { R.string.Error_002, R.string.Error_002_w })
						.sendToTarget();
			} else {
				String postresult = HttpHelper.getInstance().postForm(
						"https://billing.store.example/store/lcard/mobile/store_mobile_lcard.jsp",
						paylist);
					JSONObject dataObj;
					try {
						dataObj = new JSONObject(postresult);
					
						// Code 2000 shows a style 0 dialog with the LPoint value appended; any
						// other code shows a style 2 confirm dialog with the server msg; a missing
						// code shows the Error_005 pair.
						if (!dataObj.isNull("code") && dataObj.getString("code").equals("2000")) {
							//成功的情况下弹出Alert 成功获得xxxL点
							handler.obtainMessage(
									1,
									0,
									0,
									new String[] {getResources().getString(R.string.Error_003),getResources().getString(R.string.Error_003_w)+ "\n" +"您已儲值"+ dataObj.getString("LPoint")+"L點" }).sendToTarget();
						} else if (!dataObj.isNull("code")) {
							//失败情况下给出错误提示
							handler.obtainMessage(
									2,
									2,
									0,
									new String[] {
											getResources().getString(R.string.Error_004),
											dataObj.getString("msg") + "\n" +getResources().getString(R.string.Error_004)}).sendToTarget();
						} else {
							handler.obtainMessage(
									1,
									0,
									0,
									new int[] { R.string.Error_005,
											R.string.Error_005_w })
									.sendToTarget();
						}
					
					} catch (JSONException e) {
						e.printStackTrace();
					}

			}
		}
	}
	
	
	void initUi(){
		// 关闭退出按钮
		findViewById(R.id.an1_mytitlebut).setOnClickListener(
				new CloseClickListener(this));
		
		//设置标题
		setTitle(PayHelper.lastKey);
		
		// The handler must exist before KeyFetchThread starts, because the thread posts its
		// results to it.
		handler = new UiHandler(this); // 初始化句柄
		new KeyFetchThread(this).start();
		
	}
	
	void setTitle(String title){
		((TextView) findViewById(R.id.an1_mypayonetitle))
		.setText(title);
	}
	
	void closeActivity(){
		finish();
	}
	
	void showPayButton(){
		Button okButton = (Button) findViewById(R.id.an1_button1_lcard);
		okButton.setEnabled(true);
		okButton.setOnClickListener(new PayClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.an1_activity_main_lcard);
		
		initUi();

		created = true;
		this.lastEvent = "onCreate";
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.getInstance().log("onPause", this.lastEvent);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Example: onCreate sets created to true, so the first onResume skips initUi and resets
		// it; any later onResume finds false and rebuilds the screen.
		if (!created) { // 重新加载界面
			initUi();
		}
		created = false;
		Logger.getInstance().log("onResume", this.lastEvent);
	}

	@Override
	public void onStop() {
		super.onStop();
		this.lastEvent = "onStop";
		Logger.getInstance().log("onStop", this.lastEvent);
	}
}
