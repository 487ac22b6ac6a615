/*
 * Stand-in for the MOL payment SDK (billing service, not rebuilt). Each call answers unpaid on the
 * main thread: "result" A10002 (cancelled), with the request's referenceId and customerId, a
 * paymentId it makes up and a resultInfo. Only a test's call to answerNext sets the result code of
 * the next answer, e.g. "A10000" for paid; MOL then holds the order of that referenceId paid on the
 * stand-in game server's side (StoreEndpoints.payProviderOrder), which its order check asks.
 */
package com.mol.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import stubserver.StoreEndpoints;

public class MOLPayment {

    private static final String UNPAID = "A10002";

    private static volatile boolean testMode;
    private static volatile String nextResult;

    private final String secretKey;
    private final String applicationCode;

    public MOLPayment(Context context, String secretKey, String applicationCode) {
        this.secretKey = secretKey;
        this.applicationCode = applicationCode;
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    /** For tests: the result code that the next payment or query answers with. */
    public static void answerNext(String resultCode) {
        nextResult = resultCode;
    }

    public void walletPay(Activity activity, Bundle request, PaymentListener listener) {
        answer(request, listener);
    }

    public void pinPay(Activity activity, Bundle request, PaymentListener listener) {
        answer(request, listener);
    }

    public void paymentQuery(Activity activity, Bundle request, PaymentListener listener, boolean showProgress) {
        answer(request, listener);
    }

    private void answer(Bundle request, PaymentListener listener) {
        String result = nextResult == null ? UNPAID : nextResult;
        nextResult = null;
        if ("A10000".equals(result)) {
            StoreEndpoints.payProviderOrder(request.getString("referenceId"));
        }
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("resultInfo", UNPAID.equals(result) ? "Payment cancelled" : "Payment " + result);
        bundle.putString("referenceId", request.getString("referenceId"));
        bundle.putString("customerId", request.getString("customerId"));
        bundle.putString("paymentId", request.containsKey("paymentId")
                ? request.getString("paymentId") : UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(() -> listener.onBack(0, bundle));
    }
}
