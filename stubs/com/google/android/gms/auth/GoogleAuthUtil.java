/*
 * Stand-in for Google Play services' GoogleAuthUtil (sign-in service, not rebuilt): gives a token
 * made from the account and the audience ("audience:server:client_id:<id>"); with no account it
 * fails.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    private static final String AUDIENCE = "audience:server:client_id:";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("no account");
        }
        String audience = scope.startsWith(AUDIENCE) ? scope.substring(AUDIENCE.length()) : scope;
        // The real getToken fetches a token from Google's servers; this one joins strings.
        return "local." + accountName + "." + audience;
    }
}
