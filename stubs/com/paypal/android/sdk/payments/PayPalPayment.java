/*
 * Stand-in for the PayPal SDK's PayPalPayment (billing service, not rebuilt): the amount,
 * currency, item and intent of a payment that PaymentActivity is started with.
 */
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public final class PayPalPayment implements Serializable {

    public static final String PAYMENT_INTENT_SALE = "sale";

    private final BigDecimal amount;
    private final String currencyCode;
    private final String shortDescription;
    private final String paymentIntent;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
        this.paymentIntent = paymentIntent;
    }
}
