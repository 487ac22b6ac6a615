/*
 * Stand-in for the mo9 payment SDK's MktPluginSetting: the pay page that MktPayment is started
 * with.
 */
package com.mokredit.payment;

import java.io.Serializable;

public final class MktPluginSetting implements Serializable {

    private final String payUrl;

    public MktPluginSetting(String payUrl) {
        this.payUrl = payUrl;
    }
}
