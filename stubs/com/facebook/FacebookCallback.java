/*
 * Stand-in for the Facebook SDK's FacebookCallback: the outcome of a log-in, share or game request.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
