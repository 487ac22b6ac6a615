/*
 * Performs blocking HTTP GET and form POST calls with the Apache client and returns the response
 * body as text. Each call builds a new DefaultHttpClient, so no connection or cookie state carries
 * over between requests. Every failure path collapses into the string "wrong,try again" rather
 * than an exception, and every outcome is logged under one tag. Callers such as PayPollTask parse
 * the returned text as JSON, so that failure string surfaces there as a JSONException. These calls
 * block, and PayPollTask runs them on its timer thread.
 */
package app.totalset;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpHelper {
	public static HttpHelper instance = null;

	HttpHelper() {
	}

	/**
	 * Creates the instance lazily; the constructor is package-private, so other packages go
	 * through here.
	 */
	public static HttpHelper getInstance() {
		if (instance == null)
			instance = new HttpHelper();

		return instance;
	}

	/**
	 * Returns the body only for status 200; a transport error, a missing response or any other
	 * status yields "wrong,try again", while a ParseException while reading the body leaves the
	 * result null.
	 */
	public String getRequest(String url) {
		String result = null;

		HttpGet get = new HttpGet(url);
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = null;

		try {
			response = client.execute(get);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (response != null
				&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			try {
				result = EntityUtils.toString(response.getEntity());
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				result = "wrong,try again";
			}
			Logger.getInstance().log("httpstuf_setbyget", result);
		} else {
			result = "wrong,try again";
			Logger.getInstance().log("httpstuf_setbyget", "wrong,try again");
		}
		return result;
	}

	public String getRequestWithParams(String url, List params) {
		String result = null;

		// Parameters are encoded as UTF-8 and appended after a '?', so url must not already carry
		// a query; with an empty list the request goes to url followed by a bare '?'.
		String entity = URLEncodedUtils.format(params, "UTF-8");

		HttpGet get = new HttpGet(url + "?" + entity);
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = null;

		try {
			response = client.execute(get);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (response != null
				&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			try {
				result = EntityUtils.toString(response.getEntity());
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				result = "wrong,try again";
			}
			Logger.getInstance().log("httpstuf_setbyget", result);
		} else {
			result = "wrong,try again";
			Logger.getInstance().log("httpstuf_setbyget", "wrong,try again");
		}
		return result;
	}

	public String postForm(String urlStr, List params) {
		String result = null;

		HttpPost post = new HttpPost(urlStr);
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = null;
		try {
			// UrlEncodedFormEntity without a charset uses its default encoding rather than UTF-8;
			// an encoding failure here is an IOException and ends in the failure string.
			post.setEntity(new UrlEncodedFormEntity(params));

			response = client.execute(post);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (response != null
				&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			try {
				result = EntityUtils.toString(response.getEntity());
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				result = "wrong,try again";
			}

			Logger.getInstance().log("httpstuf_setbyget", result);
		} else {
			result = "wrong,try again";
			Logger.getInstance().log("httpstuf_setbyget", "wrong,try again");
		}
		return result;
	}

	public String postFormWithTimeout(String urlStr, List params) {
		String result = null;

		// Both limits are 10000 ms, so connecting and each wait for data give up after ten seconds
		// and end in the failure string; the other methods use the client's defaults.
		HttpParams connParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(connParams, 10000);
		HttpConnectionParams.setSoTimeout(connParams, 10000);

		HttpPost post = new HttpPost(urlStr);
		HttpClient client = new DefaultHttpClient(connParams);
		HttpResponse response = null;
		try {
			post.setEntity(new UrlEncodedFormEntity(params));

			response = client.execute(post);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (response != null
				&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			try {
				result = EntityUtils.toString(response.getEntity());
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				result = "wrong,try again";
			}

			Logger.getInstance().log("httpstuf_setbyget", result);
		} else {
			result = "wrong,try again";
			Logger.getInstance().log("httpstuf_setbyget", "wrong,try again");
		}
		return result;
	}
}
