/*
 * Stand-in for the Facebook SDK's FacebookAuthorizationException: the error of a failed log-in.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
