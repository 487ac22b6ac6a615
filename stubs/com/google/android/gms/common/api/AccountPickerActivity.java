/*
 * Stand-in for Google Play services' account picker, the resolution of a SIGN_IN_REQUIRED
 * ConnectionResult (sign-in service, not rebuilt): it picks the one local account as the account
 * that GoogleApiClient signs in with, and answers RESULT_OK.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.os.Bundle;

public class AccountPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleApiClient.defaultAccount = GoogleApiClient.LOCAL_ACCOUNT;
        setResult(RESULT_OK);
        finish();
    }
}
