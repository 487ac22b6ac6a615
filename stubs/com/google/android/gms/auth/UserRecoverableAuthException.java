/*
 * Stand-in for Google Play services' UserRecoverableAuthException: a token needs the user's
 * consent first, which the screen of its intent asks for. The stand-in never asks for it.
 */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
