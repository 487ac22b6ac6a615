/*
 * Stand-in for the MOL SDK's PaymentListener: hears the outcome of a payment or a query, with its
 * result code and details in the bundle.
 */
package com.mol.payment;

import android.os.Bundle;

public interface PaymentListener {

    void onBack(int result, Bundle bundle);
}
