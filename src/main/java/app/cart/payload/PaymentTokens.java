/*
 * Holds one payment token, either the Cibus token or the Google Pay token, serialized through Gson
 * field names. Each setter clears the other token first.
 */
package app.cart.payload;

import com.google.gson.annotations.SerializedName;

public class PaymentTokens {
    @SerializedName("cibusToken") private String cibusToken = null;

    @SerializedName("googlePayToken") private String googlePayToken = null;

    public String getCibusToken() {
        return cibusToken;
    }

    public String getGooglePayToken() {
        return googlePayToken;
    }

    /**
     * Setting this token always drops any Google Pay token, so the two are never both set through
     * the setters.
     */
    public void setCibusToken(String cibusToken) {
        this.googlePayToken = null;
        this.cibusToken = null;
        this.cibusToken = cibusToken;
    }

    public void setGooglePayToken(String googlePayToken) {
        this.cibusToken = null;
        this.googlePayToken = null;
        this.googlePayToken = googlePayToken;
    }
}
