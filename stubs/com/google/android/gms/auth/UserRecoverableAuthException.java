/*
 * Stand-in for Google Play services' UserRecoverableAuthException: a token needs the user's
 * consent first. The stand-in never asks for it.
 */
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {

    public UserRecoverableAuthException(String message) {
        super(message);
    }
}
