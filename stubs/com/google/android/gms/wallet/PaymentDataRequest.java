// Stand-in for Google Pay's PaymentDataRequest (com.google.android.gms:play-services-wallet): the request or answer
// JSON, kept as given.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        if (json == null) throw new NullPointerException("json");
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
