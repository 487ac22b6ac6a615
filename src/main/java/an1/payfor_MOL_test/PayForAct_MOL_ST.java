/*
 * Payment web screen. onCreate sets up a progress window, checks PayHelper.checkPayReady, then
 * loads the page built by buildUrls into the WebView and shows a loading dialog. Because buildUrls
 * is called virtually, a subclass such as PayForAct_MOL_LP_WEB changes the target page and form
 * body just by overriding it. loadPage posts url[1] as the request body when it is present and
 * otherwise does a plain GET of url[0].
 */
package an1.payfor_MOL_test;

import an1.mellevia.popup.UserInfo;
import app.device.DeviceInfo;
import an1.example.testfacec.R;
import app.totalset.GlobalConfig;
import app.totalset.LoadingDialog;
import app.totalset.Logger;
import app.totalset.PayHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import org.apache.http.util.EncodingUtils;

public class PayForAct_MOL_ST extends Activity {

	Button titleButton;
	LoadingDialog loadingDialog;

	void loadPage(String[] urls) {
		WebView webView = (WebView) findViewById(R.id.an1_yibaotestweb);
		webView.getSettings().setJavaScriptEnabled(true);
		if (urls[1] != null) {
			webView.postUrl(urls[0],
					EncodingUtils.getBytes(urls[1], "BASE64"));
		} else {
			webView.loadUrl(urls[0]);
		}
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new PayWebChromeClient(this));
	}
	
	/**
	 * Returns a two-element array: url[0] is the endpoint and url[1] the POST body. The body joins
	 * GlobalConfig values with seven comma-separated device fields.
	 */
	public String[] buildUrls() {
		
		DeviceInfo deviceInfo = new DeviceInfo();
		String strAndroidId = deviceInfo.getAndroidId(this);
		String strDeviceModel = deviceInfo.getDeviceModel();
		String strNetworkType = deviceInfo.getActiveNetworkType(this);
		String strOsVersion = deviceInfo.getOsVersion();
		String strVersionCode = String.valueOf(deviceInfo.getVersionCode(this));
		String strVersionName = deviceInfo.getVersionName(this);	
		
		String[] url = new String[2];
		url[0] = "https://pay.shop.example/store/mol/mobile/index_pin.jsp?";
		url[1] = new StringBuilder("passport=").append(GlobalConfig.passport)
				.append("&gameCode=")
				.append(GlobalConfig.gameCode)
				.append("&serverCode=")
				.append(GlobalConfig.serverCode)
				.append("&siteCode=")
				.append(GlobalConfig.siteCode)
				.append("&payTag=payGpointAndLpoint")
				.append("&payGameLpoint=").append(UserInfo.getInstance().getDefaultValue())
				.append("&device_information=")
				.append(strAndroidId).append(",")
				.append(strDeviceModel).append(",")
				.append(strNetworkType).append(",")
				.append(strOsVersion).append(",")
				.append("android").append(",")
				.append(strVersionCode).append(",")
				.append(strVersionName)
				.append("&packageName=").append(GlobalConfig.packageName)
				.toString();

		return url;
	}

	void closeScreen() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, otherwise Android throws an exception.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setProgressBarIndeterminateVisibility(true);
		setContentView(R.layout.an1_main_yibao);
		PayHelper payChecker = new PayHelper(this);
		// When the check fails, no page loads and loadingDialog stays null, which onDestroy checks
		// before releasing.
		if (!payChecker.checkPayReady()) {
			return;
		}
		loadPage(buildUrls());
		loadingDialog = new LoadingDialog(this,false);
		titleButton = (Button) findViewById(R.id.an1_mytitlebut);
		titleButton.setOnClickListener(new RefreshClickListener(this));
		loadingDialog.show();
	}

	@Override
	protected void onDestroy() {
		if(loadingDialog!=null){
			loadingDialog.release();
		}
		super.onDestroy();
		Logger.getInstance().log("onDestroy", "ok");
	}
}
