/*
 * When the Volley friends request fails, this only hides ShowFriendsActivity's shared footer view;
 * the error is neither shown nor logged.
 */
package an1.mellevia.fb_invit.action;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendsErrorListener implements Response.ErrorListener {
	final ShowFriendsActivity activity;

	FriendsErrorListener(ShowFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ShowFriendsActivity.footerView.setVisibility(View.GONE);

	}
}
