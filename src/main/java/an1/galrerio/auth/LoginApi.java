package an1.galrerio.auth;

import an1.example.testfacec.R;
import an1.mellevia.popup.UserInfo;
import app.totalset.GlobalConfig;
import app.totalset.HttpHelper;
import app.totalset.PayHelper;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account server's calls of the login screens, in the protocol of the other login.do calls:
 * each one posts a form and reads the answer's code and msg. Calls that log in leave the
 * platform session in UserInfo.
 */
public class LoginApi {
	private static final String LOGIN_URL = "https://login.gameportal.example/login.do";

	// the last answer, as text and as read
	String body = null;
	JSONObject answer = null;

	public LoginApiResult login(Context context, String username, String password) {
		List<NameValuePair> params = form("mobile_login", GlobalConfig.siteCode);
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
		return keepSession(post(context, params, "1000"));
	}

	// token: a Facebook access token
	public LoginApiResult loginWithToken(Context context, String token) {
		List<NameValuePair> params = form("mobile_fb_login", GlobalConfig.siteCode);
		params.add(new BasicNameValuePair("access_token", token));
		return keepSession(post(context, params, "1000"));
	}

	public LoginApiResult register(Context context, String username, String password, String email) {
		List<NameValuePair> params = form("mobile_register", GlobalConfig.siteCode);
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("email", email));
		return keepSession(post(context, params, "1000"));
	}

	// a new trial account; its answer carries sessionID, id, ps, siteCode and t
	LoginApiResult trialLogin(Context context) {
		List<NameValuePair> params = form("mobile_trial_login", GlobalConfig.siteCode);
		params.add(new BasicNameValuePair("gameCode", GlobalConfig.gameCode));
		return post(context, params, "1000");
	}

	/**
	 * The request of xinViewActivity.requestMobileLogin. On success the whole answer becomes
	 * GlobalConfig.sessionToken.
	 */
	public LoginApiResult mobileAuth(Context context, String siteCode, String sessionId) {
		List<NameValuePair> params = form("mobile_auth", siteCode);
		params.add(new BasicNameValuePair("callback", null));
		params.add(new BasicNameValuePair("mos", "android"));
		params.add(new BasicNameValuePair("SessionID_LP", sessionId));
		params.add(new BasicNameValuePair("type", "login"));
		LoginApiResult result = post(context, params, "1406");
		if (result.getStatus() == 100) {
			GlobalConfig.sessionToken = body;
		}
		return result;
	}

	/**
	 * Binds the account of the session to the given account. On success the bound account's
	 * session becomes GlobalConfig.sessionToken, which the bind paths report and hand on.
	 */
	public LoginApiResult upgradeAccount(Context context, String username, String password,
			String password2, String email, String sessionId) {
		List<NameValuePair> params = form("upgradeUserAccount", GlobalConfig.siteCode);
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("repassword", password2));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("SessionID_LP", sessionId));
		LoginApiResult result = post(context, params, "1108");
		if (result.getStatus() == 100) {
			mobileAuth(context, GlobalConfig.siteCode, sessionId);
		}
		return result;
	}

	// the server mails the password to the account's email
	public LoginApiResult requestPasswordReset(Context context, String username, String email) {
		List<NameValuePair> params = form("mobile_getBackPassword", GlobalConfig.siteCode);
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("email", email));
		return post(context, params, "1000");
	}

	public LoginApiResult changePassword(Context context, String username, String password,
			String newPassword, String newPassword2) {
		List<NameValuePair> params = form("mobile_modifyPassword", GlobalConfig.siteCode);
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("newpassword", newPassword));
		params.add(new BasicNameValuePair("renewpassword", newPassword2));
		return post(context, params, "1000");
	}

	private List<NameValuePair> form(String method, String siteCode) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", method));
		params.add(new BasicNameValuePair("sitecode", siteCode));
		return params;
	}

	/**
	 * Status 100 when the answer's code is okCode, 102 with the server's code and msg for any
	 * other code, 101 with no network or an answer that isn't JSON with a code.
	 */
	LoginApiResult post(Context context, List<NameValuePair> params, String okCode) {
		if (!new PayHelper().isNetworkAvailable(context)) {
			return new LoginApiResult(101, context.getString(R.string.Error_002) + "，"
					+ context.getString(R.string.Error_002_w), "1", null, null);
		}
		body = HttpHelper.getInstance().postForm(LOGIN_URL, params);
		try {
			answer = new JSONObject(body);
			String code = answer.getString("code");
			String msg = answer.optString("msg");
			String type = answer.optString("type");
			if (okCode.equals(code)) {
				return new LoginApiResult(100, msg, null, code, type);
			}
			return new LoginApiResult(102, msg, "3", code, type);
		} catch (JSONException e) {
			e.printStackTrace();
			return new LoginApiResult(101, "JSON 解析错误", "2", null, null);
		}
	}

	private LoginApiResult keepSession(LoginApiResult result) {
		if (result.getStatus() == 100) {
			UserInfo.getInstance().setSessionId(answer.optString("sessionID"));
		}
		return result;
	}
}
