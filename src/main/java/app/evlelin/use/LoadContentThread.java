/*
 * Background worker for BaiduSdkPopup that posts the game code as a form. On result code "003" it
 * URL-decodes the "cont" field and passes it to the owner's listener with status 1. No network, no
 * response, a JSON or decoding error, or blank decoded text all call showEmptyInfo instead. Any
 * other code ends with no callback.
 */
package app.evlelin.use;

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

class LoadContentThread extends Thread
{
	final BaiduSdkPopup owner;
	
	LoadContentThread(BaiduSdkPopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		List pairList = new ArrayList();
		pairList.add(new BasicNameValuePair(
				"gameCode", GlobalConfig.gameCode));
		
		PayHelper iChargeHelper = new PayHelper();
		if(!iChargeHelper.isNetworkAvailable(owner.context))
		{
			owner.showEmptyInfo();
			return;
		}
		
		String responseList = HttpHelper.getInstance().postForm("http://appsmobile.example/store/mobile/dict/mobile_store_content.jsp", pairList);
		if(responseList == null)
		{
			owner.showEmptyInfo();
			return;
		}
		
		try
		{
			JSONObject jsonData = new JSONObject(responseList);
			//结果码
			String resultCode = jsonData.getString("code");
			if(resultCode.equals("003"))
			{
				//描述信息
				String resultDesc = jsonData.getString("cont");
				// Decoding turns escapes back into text, e.g. "a%20b+c" becomes "a b c".
				String descContent = URLDecoder.decode(resultDesc, "UTF-8");

				if(descContent == null || TextUtils.isEmpty(descContent.trim()))
				{
					owner.showEmptyInfo();
				}
				else
				{
					// Called on this worker thread, not the UI thread.
					owner.listener.onResult(1,
							descContent, owner.infoView);
				}
			}
		}catch(JSONException jsLe)
		{
			jsLe.printStackTrace();
			owner.showEmptyInfo();
			return;
		} catch (UnsupportedEncodingException ee)
		{
			ee.printStackTrace();
			owner.showEmptyInfo();
			return;
		}
	}
}
