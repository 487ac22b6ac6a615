/*
 * Reconnects the owner's client after a revoke request finishes, whatever the returned Status
 * says; onResult casts the untyped result to Status.
 */
package an1.googleplus;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class GooglePlusRevokeCallback implements ResultCallback{

    final GooglePlusLogin owner;

    GooglePlusRevokeCallback(GooglePlusLogin owner)
    {
        super();
        this.owner = owner;
    }

    public void onRevoked(Status status)
    {
        owner.apiClient.reconnect();
    }

	@Override
	public void onResult(Result result) {
		onRevoked((Status)result);
	}
}
