/*
 * Finishes the Graph API friends request by passing the response's JSON text to parseFriendsJson;
 * a response with no JSON object is ignored.
 */
package an1.mellevia.fb_invit.action;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class FriendsGraphCallback implements GraphRequest.Callback {
	final ShowFriendsActivity activity;

	FriendsGraphCallback(ShowFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted(GraphResponse response) {
		if (response.getJSONObject() != null) {
			String jsonObjectStr = response.getJSONObject().toString();
			activity.parseFriendsJson(jsonObjectStr);
		}

	}

}
