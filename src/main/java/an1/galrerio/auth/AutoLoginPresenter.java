/*
 * Reads and writes saved login details through PrefsHelper under the TRYPLAY_GETDBDATA_KEEPNAME
 * store, and starts the background tasks for automatic and credential login. loadSavedCredentials
 * tells callers whether a saved account exists. parseSavedSession takes a JSON login reply,
 * records its session id on the UserInfo singleton and writes the id, password, site code and time
 * back to the same four keys that loadSavedCredentials reads. restoreLogin copies a separately
 * stored name and password pair into AccountHelper.saveName. All three rely on the context that
 * BasePresenter took from the host at construction.
 */
package an1.galrerio.auth;

import app.checkService.PrefsHelper;
import an1.mellevia.popup.AccountHelper;
import an1.mellevia.popup.UserInfo;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoLoginPresenter extends BasePresenter {

	public AutoLoginPresenter(LoginHost callback, View view) {
		super(callback, view);
	}

	public void startAutoLogin() {
		FastLoginTask task = new FastLoginTask(this);
		// The task receives a single empty string, so it gets nothing from the caller.
		task.execute(new String[] { "" });
	}

	public void loginWithCredentials(String... params) {
		UpgradeAccountTask task = new UpgradeAccountTask(this);
		task.execute(params);
	}

	final String[] loadSavedCredentials() {
		PrefsHelper helper = new PrefsHelper();

		// Key order must match the value order that parseSavedSession writes: name, password, site
		// code, time.
		String keyName[] = new String[] { "TRYPLAY_GETDBDATA_USERNAME",
				"TRYPLAY_GETDBDATA_USERPASSWORDS",
				"TRYPLAY_GETDBDATA_USERSITECODE",
				"TRYPLAY_GETDBDATA_USERTIME" };

		String[] values = helper.getStrings(context,
				"TRYPLAY_GETDBDATA_KEEPNAME", keyName);
		String[] result = null;
		// Returns {"yes"} when the name or password slot holds the
		// MELLEVIA_LASTSERVICE_KEEP_NODATA marker. Otherwise it returns {"no", name, password,
		// siteCode, time}, so callers test element 0 before reading the rest.
		if (values[1].equals("MELLEVIA_LASTSERVICE_KEEP_NODATA")
				|| values[0].equals("MELLEVIA_LASTSERVICE_KEEP_NODATA")) {
			result = new String[] { "yes" };
		} else {
			result = new String[] { "no", values[0], values[1], values[2],
					values[3] };
		}
		return result;
	}

	final String[] parseSavedSession(JSONObject messageJson) {
		String[] result = null;
		// If any checked field is JSON null or absent, result stays null. siteCode is not in this
		// check, so a missing siteCode raises JSONException from getString and is handled by the
		// catch, which also returns null.
		if (messageJson.isNull("sessionID") || messageJson.isNull("id")
				|| messageJson.isNull("ps") || messageJson.isNull("t")
				|| messageJson.isNull("id")) {

		} else {
			String[] tempUserInfo = null;

			try {
				tempUserInfo = new String[] { messageJson.getString("id"),
						messageJson.getString("ps"),
						messageJson.getString("siteCode"),
						messageJson.getString("t") };
				String sessionID = messageJson.getString("sessionID");
				if (sessionID == null) {
					return result;
				} else {
					// The session id is stored before id and password are checked, so it stays set
					// even when the method later returns null.
					UserInfo.getInstance().setSessionId(sessionID);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return result;
			}

			if (tempUserInfo == null) {
				return result;
			} else {
				if (tempUserInfo[0] == null || tempUserInfo[0].length() == 0) {
					return result;
				} else if (tempUserInfo[1] == null
						|| tempUserInfo[1].length() == 0) {
					return result;
				} else {
					// Only the id and password are returned, but all four values are persisted, in
					// keyName order.
					result = new String[] { tempUserInfo[0],
							tempUserInfo[1] };
					PrefsHelper helper = new PrefsHelper();
					String keyName[] = new String[] { "TRYPLAY_GETDBDATA_USERNAME",
							"TRYPLAY_GETDBDATA_USERPASSWORDS",
							"TRYPLAY_GETDBDATA_USERSITECODE",
							"TRYPLAY_GETDBDATA_USERTIME" };
					helper.putStrings(context, "TRYPLAY_GETDBDATA_KEEPNAME",
							keyName, tempUserInfo);
				}
			}

		}
		return result;
	}
	
	final void restoreLogin() {
		PrefsHelper helper = new PrefsHelper();
		String keyName[] = new String[] { "TRYPLAY_GETDBDATA_TILEDUSERNAME",
				"TRYPLAY_GETDBDATA_TILEDPASSWORD" };
		String[] gotValue = helper.getStrings(context, "TRYPLAY_GETDBDATA_KEEPNAME", keyName);
		// Saving happens only when both slots hold real values; saveName is called with keep set
		// to true.
		if (gotValue != null) {
			if (!gotValue[0].equals("MELLEVIA_LASTSERVICE_KEEP_NODATA")
					&& !gotValue[1].equals("MELLEVIA_LASTSERVICE_KEEP_NODATA")) {
				AccountHelper platformApi = new AccountHelper();
				platformApi.saveName(context, true, gotValue[0],
						gotValue[1]);
			}
		}
	}

}
