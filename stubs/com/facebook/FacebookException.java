/*
 * Stand-in for the Facebook SDK's FacebookException: the error that a callback's onError gets.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
