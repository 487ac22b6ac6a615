/*
 * Stand-in for Google Play services' ConnectionResult (sign-in service, not rebuilt): why a
 * GoogleApiClient failed to connect. SIGN_IN_REQUIRED has a resolution: the account picker
 * (AccountPickerActivity), started for a result.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.AccountPickerActivity;

public final class ConnectionResult {

    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        // True only for SIGN_IN_REQUIRED here; the real one needs a resolution PendingIntent.
        return errorCode == SIGN_IN_REQUIRED;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (hasResolution()) {
            activity.startActivityForResult(new Intent(activity, AccountPickerActivity.class), requestCode);
        }
    }
}
