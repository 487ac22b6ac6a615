/*
 * Runs on a background thread after a successful invite and records it on the server. It
 * URL-encodes each friend id into a JSON array stored in owner.encodedFriendIds, then posts that
 * with the passport, activeCode and inviter id. It maps the reply code to a resource string in
 * owner.resultMessage and sends owner.message to owner.handler, so ResultHandler shows the toast
 * on the handler's thread. Exceptions during the post are only printed, and in that case no
 * message is sent.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteSendThread extends Thread {
	final InviteRequestTask owner;
	String url;

	public InviteSendThread(InviteRequestTask owner, String url) {
		super();
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		// Joining and re-splitting turns elements that contain commas into several ids, for
		// example ["a","b,c"] gives "a","b","c"; an empty list gives one empty string, so the
		// array holds [""].
		String[] rawFriendIds = TextUtils.join(",", owner.friendIds).split(",");
		JSONArray friendIdsArray = new JSONArray();
		try {
			for (int i = 0; i < rawFriendIds.length; i++) {
				// URLEncoder encodes with UTF-8, for example "a b" becomes "a+b"; the form entity
				// below then encodes the JSON text again.
				friendIdsArray
						.put(URLEncoder.encode(rawFriendIds[i], "utf-8"));
			}
			// If encoding throws, encodedFriendIds keeps its earlier value, which is null on a
			// fresh task.
			owner.encodedFriendIds = friendIdsArray.toString();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		try {
			HttpPost httpRequest = new HttpPost(url);
			List params = new LinkedList();
			params.add(new BasicNameValuePair("passport", owner.passport));
			params.add(new BasicNameValuePair("fbids", owner.encodedFriendIds));
			params.add(new BasicNameValuePair("activeCode", owner.activeCode));
			params.add(new BasicNameValuePair("inviteFbid", owner.inviterId));
			HttpEntity httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpEntity);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(httpResponse.getEntity())
						.toString();
				JSONObject json = new JSONObject(result);
				String code = json.getString("code");
				Log.d("----保存信息--", "" + json);
				// The three checks are independent; a code other than "1", "0" or "1000" leaves
				// resultMessage unchanged, null on a fresh task, and the toast is still sent.
				if (code.equals("1")) {
					owner.resultMessage = owner.context
							.getString(R.string.invit_success);
				}
				if (code.equals("0")) {
					owner.resultMessage = owner.context
							.getString(R.string.ivit_success_request_defeater);
				}

				if (code.equals("1000")) {
					owner.resultMessage = owner.context
							.getString(R.string.ivit_success_request_erro);
				}
			} else {
				// Any non-200 status sets the server error string instead of reading the body.
				owner.resultMessage = owner.context
						.getString(R.string.an1_google_plus_servererror);
			}
			// ResultHandler acts only on this what value, 11.
			owner.message.what = InviteRequestTask.MSG_INVITE_RESULT;
			owner.handler.sendMessage(owner.message);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This thread was built with no Runnable target, so Thread.run does nothing here.
		super.run();
	}
}
