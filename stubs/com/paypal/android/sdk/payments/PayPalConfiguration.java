/*
 * Stand-in for the PayPal SDK's PayPalConfiguration (billing service, not rebuilt): the
 * environment and client id that PayPalService is started with.
 */
package com.paypal.android.sdk.payments;

import java.io.Serializable;

public final class PayPalConfiguration implements Serializable {

    private String environment;
    private String clientId;

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }
}
