/*
 * Asks the server for an invite reward off the UI thread, then on the UI thread shows either a
 * gift card dialog or a message dialog. The background step posts the session fields to params[0]
 * and parses the JSON reply into the resultState, message and cardCode fields. doInBackground
 * returns null, so showResult reads only those fields. resultState, compared with the four STATE_
 * values, decides which dialog appears, if any.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardTask extends AsyncTask {
	private String ck;
	private String time;
	private String passport;
	private String siteCode;
	private String gameCode;
	private String activeCode;
	private String cardFlag;
	private String serverCode;
	private String roleId;
	private String message;
	/**
	 * Starts at 0, which matches no state. It stays 0 if an exception is thrown before it is set,
	 * or if code "1888" comes with an iscard other than "yes" or "no"; then no dialog is shown.
	 */
	private int resultState;
	private int todo;
	private String cardCode;
	private String confirmButtonText;
	Context context;

	/**
	 * Instance fields with values 1 to 4; they only need to differ from each other and from the
	 * starting 0.
	 */
	private int STATE_CONNECTION_ERROR = 3;
	private int STATE_NO_CARD = 2;
	private int STATE_HAS_CARD = 1;
	private int STATE_SERVER_ERROR = 4;

	public RewardTask(Context context, String time, String ck, String passport,
			String siteCode, String gameCode, String serverCode, String roleId,
			int vip, int todo) {
		this.context = context;
		this.time = time;
		this.ck = ck;
		this.passport = passport;
		this.siteCode = siteCode;
		this.gameCode = gameCode;
		this.serverCode = serverCode;
		this.todo = todo;
		this.roleId = roleId;
		// activeCode is gameCode followed directly by ApiUrls.appTag, and the button text is read
		// from resources here, so the context must be usable at construction.
		this.activeCode = gameCode + ApiUrls.appTag;
		this.confirmButtonText = context.getString(R.string.invit_obtain_get_card);
	}

	/**
	 * gotText labels a second button whose CardCopyListener receives the card code.
	 */
	private void showCardDialog(String message, String code, String gotText) {
		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setMessage(message);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setGiftCard(code);
		dialogBuilder.setPositiveButton(
				"確定", new RewardCardOkListener(this));
		dialogBuilder.setGetCardButton(gotText, new CardCopyListener(this, code));
		dialogBuilder.create().show();
	}

	private void showMessageDialog(String message) {
		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setMessage(message);
		dialogBuilder.setTitle("提示");
		dialogBuilder.setPositiveButton(
				"確定", new RewardOkListener(this));
		dialogBuilder.create().show();
	}

	/**
	 * Log.d throws NullPointerException for a null message, so every logged string field must be
	 * non-null before the request is built.
	 */
	protected String requestReward(String... params) {
		Log.d("----------time--------------", time);
		Log.d("----------ck--------------", ck);
		Log.d("----------passport--------------", passport);
		Log.d("----------siteCode--------------", siteCode);
		Log.d("---------gameCode--------------", gameCode);
		Log.d("----------serverCode--------------", serverCode);
		Log.d("----------roleid--------------", roleId);
		Log.d("----------todo--------------", todo + "");
		Log.d("----------activeCode--------------", activeCode);
		// Only params[0], the URL, is read.
		HttpPost httpRequest = new HttpPost(params[0]);
		List reqParams = new LinkedList();
		reqParams.add(new BasicNameValuePair("time", time));
		reqParams.add(new BasicNameValuePair("ck", ck));
		reqParams.add(new BasicNameValuePair("passport", passport));
		reqParams.add(new BasicNameValuePair("siteCode", siteCode));
		reqParams.add(new BasicNameValuePair("gameCode", gameCode));
		reqParams.add(new BasicNameValuePair("serverCode", serverCode));
		reqParams.add(new BasicNameValuePair("roleid", roleId));
		reqParams.add(new BasicNameValuePair("todo", todo + ""));
		reqParams.add(new BasicNameValuePair("activeCode", activeCode));

		try {
			HttpEntity httpEntity = new UrlEncodedFormEntity(reqParams,
					"UTF-8");
			httpRequest.setEntity(httpEntity);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// statusCode is kept for the failure log.
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(httpResponse.getEntity());
				JSONObject json = new JSONObject(result);
				String code = json.getString("code");
				Log.d("----------領取--------------", "" + result);
				// msg is read before the code is checked, so a reply without "msg" throws
				// JSONException and leaves resultState at 0 on a fresh task.
				message = json.getString("msg");
				// Only code "1888" counts as a reward answer: iscard "no" gives STATE_NO_CARD and
				// shows msg alone, and "yes" gives STATE_HAS_CARD and also reads the card; any
				// other code is STATE_SERVER_ERROR, which also shows msg.
				if (code.equals("1888")) {
					cardFlag = json.getString("iscard");
					if (cardFlag.equals("no")) {
						resultState = STATE_NO_CARD;
					} else if (cardFlag.equals("yes")) {
						resultState = STATE_HAS_CARD;
						// resultState is already STATE_HAS_CARD before this read, so a missing
						// "card" throws JSONException but still leads to the card dialog, with a
						// null code.
						cardCode = json.getString("card");
					}

				} else {
					resultState = STATE_SERVER_ERROR;
				}
			} else {
				// Any non-200 status shows a resource string instead of server text, since no body
				// is read.
				resultState = STATE_CONNECTION_ERROR;
				Log.d("----------連接失敗--------------", "" + statusCode);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Callers must pass a String[] array to execute for this cast to succeed.
		return requestReward((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	protected void showResult(String nothing) {
		// For example, the reply {"code":"1888","iscard":"yes","card":"X","msg":"M"} sets state 1
		// and opens the card dialog with M and X.
		if (resultState == STATE_NO_CARD) {
			showMessageDialog(message);
		} else if (resultState == STATE_HAS_CARD) {
			showCardDialog(message, cardCode, confirmButtonText);
		} else if (resultState == STATE_CONNECTION_ERROR) {
			showMessageDialog(context.getString(R.string.invit_obtain_intenet_erro));
		} else if (resultState == STATE_SERVER_ERROR) {
			showMessageDialog(message);
		}
		super.onPostExecute(nothing);
	}

}
