/*
 * Fetches the display text for BiliChangePopup off the UI thread by posting the game code to a
 * store endpoint. On reply code "003" the cont field is URL-decoded as UTF-8 and sent to the
 * popup's handler as a what=2 message. Every other outcome posts the fixed fallback message
 * instead: no network, a null reply, another code, blank content or a decoding or parse error.
 */
package an1.mellevia.popup;

import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.PayHelper;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class BiliContentThread extends Thread {
	final BiliChangePopup owner;
	BiliContentThread(BiliChangePopup owner){
		this.owner=owner;
	}
	@Override
	public void run() {
		List<BasicNameValuePair> lparams = new ArrayList<BasicNameValuePair>(); // 只设置游戏编码
		lparams.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		
		if (new PayHelper().isNetworkAvailable(owner.context) == false) {
			owner.showNoExchangeMessage();
			return;
		}
		String webResult = HttpHelper
				.getInstance()
				.postForm("http://store.sdkhost.example/store/mobile/dict/mobile_store_content.jsp",lparams);
		if (webResult == null) { 
			owner.showNoExchangeMessage();
			return;
		}
		String jsonItem;
		String code;
		try {
			JSONObject jsonObject = new JSONObject(webResult);
			code = jsonObject.getString("code");
			if (code.equals("003")) {  
				jsonItem = jsonObject.getString("cont");
				// URL decoding turns %XX escapes and plus signs back into characters, e.g.
				// "a+b%21" becomes "a b!".
				jsonItem = URLDecoder.decode(jsonItem, "UTF-8");
				if (jsonItem == null || TextUtils.isEmpty(jsonItem.trim()) == true)
					owner.showNoExchangeMessage();
				else
					owner.uihandler.obtainMessage(2, jsonItem).sendToTarget();
				return;
				}
			owner.showNoExchangeMessage();
		} catch (JSONException e) {
			e.printStackTrace();
			owner.showNoExchangeMessage();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			owner.showNoExchangeMessage();
		}
		
	}
}
