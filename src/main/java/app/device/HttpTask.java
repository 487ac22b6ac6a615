/*
 * Sends one form-encoded POST per instance on a shared cached thread pool and reports back through
 * a static Handler. The caller sets a listener, calls configure with a tag, form pairs, URL and
 * request id, and then calls execute. run performs the request and stores the body and status in
 * package-visible fields. It then posts a CallbackRunner so the listener sees them on the
 * handler's thread. isNetworkAvailable and showProgress are helpers that don't touch the request.
 */
package app.device;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpTask implements Runnable {
	/**
	 * Null until run finishes, and set back to null when the request or body read throws.
	 */
	String body = null;
	public int requestId;
	String tag;
	/**
	 * Both timeouts are 60,000 ms. One applies to connecting and the other to waiting for data.
	 */
	private static int connectTimeout = 1000 * 60;
	private static int socketTimeout = 1000 * 60;
	private HttpResponse response = null;
	/**
	 * Each task has its own client (a DefaultHttpClient holds one connection at a time, so tasks
	 * running together can't share one); the executor is static and shared.
	 */
	private HttpClient client = new DefaultHttpClient();
	/**
	 * A cached pool reuses an idle thread or creates a new one, so tasks executed together run in
	 * parallel instead of queueing.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();
	private HttpPost request = new HttpPost();
	ResponseListener listener;
	/**
	 * new Handler() binds to the looper of the thread that first loads this class, so callbacks
	 * run on that thread; loading the class on a thread without a looper fails.
	 */
	private static Handler handler = new Handler();
	/**
	 * Written in run: the HTTP status code, or 1000 when no response object was received.
	 */
	int statusCode;

	public static boolean isNetworkAvailable(Activity activity) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// False when there is no active network; otherwise it returns that network's isAvailable
		// flag.
		return (connectivityManager.getActiveNetworkInfo() != null)
				? connectivityManager.getActiveNetworkInfo().isAvailable() : false;
	}

	/**
	 * Configures and shows the dialog the caller passes in, as a cancelable spinner with a 0–100
	 * range, and returns the same object.
	 */
	public ProgressDialog showProgress(Activity activity,
			ProgressDialog progressDialog) {
		progressDialog.setCancelable(true);
		progressDialog.setMessage("loading ...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.show();
		return progressDialog;
	}

	public void execute() {
		executor.execute(this);
	}

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	/**
	 * Must run before execute, because run sends whatever request holds. The list is passed
	 * straight to UrlEncodedFormEntity as its name/value pairs. A bad URL or unsupported encoding
	 * is only printed, so the request keeps whatever URI and entity it had before.
	 */
	public void configure(String tag, List list, String url, int requestId) {
		this.tag = tag;
		this.requestId = requestId;
		request.addHeader("charset", "UTF-8");
		request.addHeader("Cache-Control", "no-cache");
		HttpParams param = request.getParams();
		HttpConnectionParams.setConnectionTimeout(param, connectTimeout);
		HttpConnectionParams.setSoTimeout(param, socketTimeout);
		try {
			request.setURI(new URI(url));
			request.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
			request.setParams(param);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void run() {

		// Cleared first so the finally block never reads a response left over from an earlier run
		// of the same task.
		response = null;
		try {
			response = client.execute(request);
			body = EntityUtils.toString(response.getEntity());
		} catch (ClientProtocolException e) {
			body = null;
			e.printStackTrace();
		} catch (IOException e) {
			body = null;
			e.printStackTrace();

		} finally {
			if (this.response != null) {
				// Also runs when reading the body threw after a response arrived, so that case
				// keeps the real status with a null body.
				statusCode = response.getStatusLine().getStatusCode();
			} else {
				// no response received
				statusCode = 1000;
			}
			// With no listener nothing is posted, and the result stays only in the task's fields.
			if (this.listener != null) {
				handler.post(new CallbackRunner(this));
			}
		}
	}
}
