/*
 * Posts packageName, gameCode and ref=android as a UTF-8 form to postUrl. On HTTP 200 with code
 * "1" in the JSON reply, it stores the share URL, image, title and description in ShareUtils and
 * sets the share status to 1. The request blocks on the network, so the runnable belongs on a
 * background thread. Results travel only through static state, shareResultCode here and the
 * ShareUtils fields, with no callback; readers see them only after the run has set them.
 */
package an1.mellevia.popwindow.share;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareInfoFetcher implements Runnable{
	
	/**
	 * Set from the reply's code field on each 200 response. It keeps its last value, null before
	 * any, when the request fails.
	 */
	public static String shareResultCode;
	public static String cachedShareUrl = null;
	public static String cachedShareTitle = null;
	
	private final int threadVersion = 1;
	private static String threadTag = "shareUtlisToolThread" + 1314;
	private String postUrl = null;
	private String packageName = null;
	private String gameCode = null;
	private String responseBody = null;
	
	public ShareInfoFetcher(String postUrl, String gamecode, String packagename){
		this.postUrl = postUrl;
		this.gameCode = gamecode;
		this.packageName = packagename;
	}
	
	@Override
	public void run() {
		
		JSONObject shareObj = null;
		HttpPost httpPost = new HttpPost(postUrl);
		List<NameValuePair> httpPostParams = new LinkedList<NameValuePair>();
		httpPostParams.add(new BasicNameValuePair("packageName", packageName));
		httpPostParams.add(new BasicNameValuePair("gameCode", gameCode));
		httpPostParams.add(new BasicNameValuePair("ref", "android"));
		try {
			UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(
					httpPostParams, "UTF-8");
			httpPost.setEntity(postEntity);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// Any other status leaves all shared state as it was, and nothing is logged.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String response = EntityUtils.toString(httpResponse.getEntity())
						.toString();
				shareObj = new JSONObject(response);
				Log.d("---分享接口結果----", response);
				// getString throws JSONException when a key is missing, and the exception is
				// caught below. All four share keys are read before anything is stored, so a reply
				// missing any of them stores nothing and leaves the status unchanged.
				shareResultCode = shareObj.getString("code");
				if (shareResultCode.equals("1")) {
					String shareUrl = shareObj.getString("shareUrl");
					String imgUrl = shareObj.getString("imgUrl");
					String shareTitle = shareObj.getString("shareTitle");
					String shareDesc = shareObj.getString("desc");
					ShareUtils.setShareInfo(shareUrl, imgUrl, shareTitle, shareDesc);
					// Status 1 marks the share info as filled and is set only after setShareInfo.
					ShareUtils.setShareStatus(1);
				}
			}
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
}
