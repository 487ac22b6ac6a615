/*
 * Posts the signed-in passport and an activeCode to the URL given to execute, parses the JSON
 * reply off the UI thread, and then on the UI thread writes the friend count into a TextView and
 * into ShowFriendsActivity.pageCount. The background step stores its result in the friendCount
 * field instead of returning it, and doInBackground returns null. onPostExecute therefore relies
 * on that field, which AsyncTask sets up by running onPostExecute only after doInBackground has
 * finished.
 */
package an1.mellevia.fb_invit.action;

import an1.example.testfacec.R;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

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

public class FetchCountTask extends AsyncTask {
	private TextView countView;
	/**
	 * Stays 0 unless the server answers code "1001"; a non-200 status, any caught exception or
	 * another code leaves the old value shown.
	 */
	private int friendCount;
	private String passport;
	private Context context;
	private String activeCode;

	public FetchCountTask(String gameCode, TextView countView, Context context) {
		this.countView = countView;
		this.passport = UserSession.getEmail();
		this.context = context;
		// The game code and ApiUrls.appTag are joined with no separator.
		this.activeCode = gameCode + ApiUrls.appTag;
	}

	/**
	 * Only urls[0] is read, and the method returns null on every path; the count reaches the UI
	 * only through friendCount.
	 */
	protected String fetchFriendCount(String... urls) {
		HttpPost httpRequest = new HttpPost(urls[0]);
		List params = new LinkedList();
		params.add(new BasicNameValuePair("passport", passport));
		params.add(new BasicNameValuePair("activeCode", activeCode));
		try {
			HttpEntity httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpEntity);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// Only a 200 status reads the body; any other status leaves friendCount as it was.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(httpResponse.getEntity());
				JSONObject json = new JSONObject(result);
				String code = json.getString("code");
				// Code "1000" is matched but changes nothing, so the count keeps its previous
				// value.
				if (code.equals("1000")) {

				} else if (code.equals("1001")) {
					// If "num" is missing, getInt throws JSONException, which is caught below and
					// leaves the count unchanged.
					friendCount = json.getInt("num");
				}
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
		// The cast needs execute to receive a String[] array; loose String arguments would arrive
		// as an Object[] and fail the cast.
		return fetchFriendCount((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showCount((String) result);
	}

	protected void showCount(String nothing) {
		// The label is a prefix resource, then the count, then a suffix resource, for example
		// prefix + 3 + suffix.
		countView.setText(context.getString(R.string.ivit_ts_stat)
				+ friendCount + context.getString(R.string.ivit_ts_end));
		// Shares the count with ShowFriendsActivity through a static field, so the last finished
		// task wins.
		ShowFriendsActivity.pageCount = friendCount;
		super.onPostExecute(nothing);
	}
}
