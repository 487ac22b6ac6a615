/*
 * Payment web screen for the channel chosen in payfor_webway: onCreate copies the amount and
 * channel from GlobalConfig before the base class runs, and buildUrls supplies the address from
 * them.
 */
package an1.payfor_webway_test;

import an1.mellevia.popup.UserInfo;
import an1.payfor_MOL_test.PayForAct_MOL_ST;
import app.totalset.GlobalConfig;
import app.totalset.PayHelper;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class payfor_webway_web extends PayForAct_MOL_ST {

	
	public String			payType = null;
	
	public String 			lpointAmount = null;
	
	@Override
	public String[] buildUrls() {
		// Element 0 is the base address and element 1 is the UTF-8 form-encoded query; unlike
		// PayForAct_stk, lpoint carries the chosen amount instead of 0.
		String[] s = new String[2];
		
		s[0] = "http://pay2.gamepay.example/store/gash/mobile/index_vn.jsp?";
		List<NameValuePair> qparams = new ArrayList<NameValuePair>();
		qparams.add(new BasicNameValuePair("passport",GlobalConfig.passport));
		qparams.add(new BasicNameValuePair("siteCode",GlobalConfig.siteCode));
		qparams.add(new BasicNameValuePair("serverCode",GlobalConfig.serverCode));
		qparams.add(new BasicNameValuePair("gameCode",GlobalConfig.gameCode));
		qparams.add(new BasicNameValuePair("payType",payType));
		qparams.add(new BasicNameValuePair("lpoint",lpointAmount));
		qparams.add(new BasicNameValuePair("payTag", "payGpointAndLpoint"));
		qparams.add(new BasicNameValuePair("payGameLpoint", UserInfo.getInstance().getDefaultValue()));

		s[1] = URLEncodedUtils.format(qparams, "UTF-8");
		
		return s;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Copied before super.onCreate so both fields are filled before the base class can call
		// buildUrls.
		lpointAmount = GlobalConfig.lpoint;
		payType = GlobalConfig.channel;
		
		super.onCreate(savedInstanceState);
		
		PayHelper payhelper = new PayHelper(payfor_webway_web.this);
		if(payhelper.checkPayReady() == true ){
		}
	}
}
