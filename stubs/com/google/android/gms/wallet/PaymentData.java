// Stand-in for Google Pay's PaymentData (com.google.android.gms:play-services-wallet): the request or answer
// JSON, kept as given.
package com.google.android.gms.wallet;

public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        if (json == null) throw new NullPointerException("json");
        return new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
