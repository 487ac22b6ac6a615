/*
 * Stand-in for the PayPal SDK's PaymentConfirmation: the proof of an approved payment, whose JSON
 * holds the payment's id under response.id. The stand-in never makes one; a test does.
 */
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };

    private final String paymentId;

    public PaymentConfirmation(String paymentId) {
        this.paymentId = paymentId;
    }

    public JSONObject toJSONObject() {
        try {
            // Only response is filled and its state is always approved; the SDK's JSON also
            // carries client and response_type.
            return new JSONObject().put("response", new JSONObject().put("id", paymentId).put("state", "approved"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(paymentId);
    }
}
