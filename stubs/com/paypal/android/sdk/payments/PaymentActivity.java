/*
 * Stand-in for the PayPal SDK's PaymentActivity (billing service, not rebuilt). It answers unpaid:
 * RESULT_CANCELED, or RESULT_EXTRAS_INVALID when started without a PayPalPayment. Only a test makes
 * a payment succeed, by handing the starting activity RESULT_OK with a PaymentConfirmation of its
 * own under EXTRA_RESULT_CONFIRMATION.
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = RESULT_FIRST_USER + 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK's activity shows PayPal's pay screen and can answer RESULT_OK; this one never
        // does.
        setResult(getIntent().hasExtra(EXTRA_PAYMENT) ? RESULT_CANCELED : RESULT_EXTRAS_INVALID);
        finish();
    }
}
