/*
 * Payment web screen that posts to index.jsp instead of index_pin.jsp and adds the lpoint chosen
 * on the list screen. Its onCreate runs the parent's onCreate, which already calls this override
 * through buildUrls and loads the page. It then builds another PayHelper and runs checkPayReady a
 * second time.
 */
package an1.payfor_MOL_test;

import an1.mellevia.popup.UserInfo;
import app.device.DeviceInfo;
import app.totalset.GlobalConfig;
import app.totalset.PayHelper;

import android.os.Bundle;

/**
 * 莫爾儲值網頁
 * 
 */
public class PayForAct_MOL_LP_WEB extends PayForAct_MOL_ST{

	/**
	 * Same as the parent request, but posts to index.jsp and adds the lpoint parameter taken from
	 * GlobalConfig.lpoint.
	 */
	@Override
	public String[] buildUrls() {
		DeviceInfo deviceInfo = new DeviceInfo();
		String strAndroidId = deviceInfo.getAndroidId(this);
		String strDeviceModel = deviceInfo.getDeviceModel();
		String strNetworkType = deviceInfo.getActiveNetworkType(this);
		String strOsVersion = deviceInfo.getOsVersion();
		String strVersionCode = String.valueOf(deviceInfo.getVersionCode(this));
		String strVersionName = deviceInfo.getVersionName(this);	

		String[] url = new String[2];
		url[0] = "https://pay.shop.example/store/mol/mobile/index.jsp?";
		// device_information holds seven comma-separated values in fixed order: Android ID, model,
		// network type, OS version, the literal "android", version code and version name.
		url[1] = new StringBuilder("passport=").append(GlobalConfig.passport)
						.append("&gameCode=").append(GlobalConfig.gameCode)
						.append("&serverCode=").append(GlobalConfig.serverCode)
						.append("&siteCode=").append(GlobalConfig.siteCode) //站台代码
						.append("&lpoint=") .append(GlobalConfig.lpoint)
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
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PayHelper payChecker = new PayHelper(this);
		if (!payChecker.checkPayReady()) {
		}
	}

}
