/*
 * Stand-in for the Facebook SDK's LoginResult: the success of a log-in. The code reads nothing from
 * it; the token is AccessToken's current one.
 */
package com.facebook.login;

public class LoginResult {
}
