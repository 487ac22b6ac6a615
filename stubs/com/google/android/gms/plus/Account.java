/*
 * Stand-in for Google Play services' Plus account calls (sign-in service, not rebuilt): the
 * signed-in account's name, and signing it out, or revoking it and disconnecting.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Account {

    Account() {
    }

    public String getAccountName(GoogleApiClient client) {
        return client.getAccountName();
    }

    public void clearDefaultAccount(GoogleApiClient client) {
        client.clearDefaultAccount();
    }

    public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
        client.clearDefaultAccount();
        client.disconnect();
        // Always status 0, the SDK's SUCCESS code; the real revoke can report a failure.
        return new PendingResult<>(new Status(0));
    }
}
