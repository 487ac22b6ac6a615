/*
 * Stand-in for the mo9 payment SDK's pay screen (billing service, not rebuilt). It answers unpaid:
 * RESULT_CANCELED. Only a test makes a payment succeed, by handing the starting activity the
 * SDK's paid result code, PAID (10), of its own.
 */
package com.mokredit.payment;

import android.app.Activity;
import android.os.Bundle;

public class MktPayment extends Activity {

    public static final int PAID = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
