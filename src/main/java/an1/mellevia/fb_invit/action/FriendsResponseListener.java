/*
 * Volley success handler for the friends request: logs the raw body, hands it to parseFriendsJson,
 * then hides the shared footer once parsing returns.
 */
package an1.mellevia.fb_invit.action;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

class FriendsResponseListener implements Response.Listener<String> {
	final ShowFriendsActivity activity;

	FriendsResponseListener(ShowFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Log.d("eee", response);
		activity.parseFriendsJson(response);
		ShowFriendsActivity.footerView.setVisibility(View.GONE);
	}
}
