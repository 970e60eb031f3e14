/*
 * Holds one reason in four languages, read by Gson from the keys reason_EN, reason_HE, reason_AR
 * and reason_FR; each getter returns an empty string when its key was absent, so callers never get
 * null.
 */
package app.order.checkout.fees;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Declares no equals, hashCode or toString, so instances compare by identity and print as class
 * name and hash.
 */
public class ReasonText implements Serializable {

    @SerializedName("reason_EN")
    private String reasonEn;

    @SerializedName("reason_HE")
    private String reasonHe;

    @SerializedName("reason_AR")
    private String reasonAr;

    @SerializedName("reason_FR")
    private String reasonFr;

    public String getReasonAr() {
        return reasonAr != null ? reasonAr : "";
    }

    public String getReasonEn() {
        return reasonEn != null ? reasonEn : "";
    }

    public String getReasonFr() {
        return reasonFr != null ? reasonFr : "";
    }

    public String getReasonHe() {
        return reasonHe != null ? reasonHe : "";
    }
}
