// Stand-in for Google Pay's IsReadyToPayRequest (com.google.android.gms:play-services-wallet): the request or answer
// JSON, kept as given.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        if (json == null) throw new NullPointerException("json");
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
