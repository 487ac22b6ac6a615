/*
 * Stand-in for the Alipay SDK's PayTask (billing service, not rebuilt). pay answers unpaid, in
 * the SDK's "resultStatus={..};memo={..};result={..}" form, with status 6001 (cancelled) and the
 * order info as result. Only a test's call to answerNext sets the status of the next answer, e.g.
 * "9000" for paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String UNPAID = "6001";

    private static volatile String nextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus that the next payment answers with. */
    public static void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    /**
     * Returns at once with no payment screen; Alipay's PayTask shows one and blocks until the user
     * is done.
     */
    public String pay(String orderInfo) {
        String status = nextStatus == null ? UNPAID : nextStatus;
        nextStatus = null;
        String memo = UNPAID.equals(status) ? "Payment cancelled" : "Payment " + status;
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + orderInfo + "}";
    }
}
