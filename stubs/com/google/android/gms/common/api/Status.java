/*
 * Stand-in for Google Play services' Status: the result of a call such as a revoke.
 */
package com.google.android.gms.common.api;

public final class Status implements Result {

    /**
     * Unreadable here; the SDK's Status offers getStatusCode and isSuccess.
     */
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
