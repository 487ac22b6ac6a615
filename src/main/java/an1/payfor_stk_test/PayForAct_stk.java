/*
 * Shows a payment web page for a pay type fetched from the server. onCreate checks readiness with
 * PayHelper, shows a loading dialog, wires the title button to close the screen and starts
 * PayTypeThread. That thread stores payTypeCode and posts to PayHandler, which calls buildPayUrl
 * and loadPage on the UI thread. The web clients then show and hide payController while pages
 * load, and onDestroy releases it.
 */
package an1.payfor_stk_test;

import an1.example.testfacec.R;
import an1.mellevia.popup.UserInfo;
import app.totalset.GlobalConfig;
import app.totalset.LoadingDialog;
import app.totalset.PayHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class PayForAct_stk extends Activity {

	PayHandler handler;
	LoadingDialog payController;
	Button titleButton;
	/**
	 * payTypeCode is written by PayTypeThread and stays null unless the server answers with code
	 * 003; cashFlow holds the currency code that the thread passes to PayHelper.
	 */
	String payTypeCode, cashFlow;

	/**
	 * Appends the UTF-8 form-encoded query to a fixed endpoint; lpoint is always 0 here, and the
	 * passport, site, server and game codes are read from GlobalConfig at call time.
	 */
	public String buildPayUrl(String myPayTypeCode) {
		String url = "http://pay2.gamepay.example/store/gash/mobile/index_vn.jsp?";
		List<NameValuePair> qparams = new ArrayList<NameValuePair>();

		qparams.add(new BasicNameValuePair("passport",GlobalConfig.passport));
		qparams.add(new BasicNameValuePair("siteCode",GlobalConfig.siteCode));
		qparams.add(new BasicNameValuePair("serverCode",GlobalConfig.serverCode));
		qparams.add(new BasicNameValuePair("gameCode",GlobalConfig.gameCode));
		qparams.add(new BasicNameValuePair("payType",myPayTypeCode));
		qparams.add(new BasicNameValuePair("lpoint", "0"));
		qparams.add(new BasicNameValuePair("payTag", "payGpointAndLpoint"));
		qparams.add(new BasicNameValuePair("payGameLpoint", UserInfo.getInstance().getDefaultValue()));

		url = url + URLEncodedUtils.format(qparams, "UTF-8");
		return url;
	}


	void closeActivity() {
		finish();
	}

	void loadPage(String url) {
		WebView web = (WebView) findViewById(R.id.an1_yibaotestweb);
		web.getSettings().setJavaScriptEnabled(true);
		web.loadUrl(url);
		web.setWebViewClient(new PayWebViewClient(this));
		web.setWebChromeClient(new PayWebChromeClient(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setProgressBarIndeterminateVisibility(true);
		setContentView(R.layout.an1_main_yibao);

		PayHelper payhelpers = new PayHelper(PayForAct_stk.this);
		// The handler and payController, which the other classes dereference, are created only
		// when the pay setup is ready.
		if(payhelpers.checkPayReady() == true ){
			cashFlow = GlobalConfig.currencyCode;
			handler = new PayHandler(this);

			payController = new LoadingDialog(this, false);
			payController.show();

			titleButton = (Button) findViewById(R.id.an1_mytitlebut);
			titleButton.setOnClickListener(new FinishClickListener(this));
			new PayTypeThread(this).start();
		}
	}

	@Override
	protected void onDestroy() {
		if (payController != null) payController.release();
		super.onDestroy();
	}
}
