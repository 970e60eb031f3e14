/*
 * Gson-mapped wallet coupon issued by one business. It carries ids, the business's localized name
 * and icon URLs, the coupon code, a CouponBalance of amounts and dates kept as raw strings. It is
 * read-only from code: getters expose some of the fields, and nothing sets any of them after
 * parsing.
 */
package app.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessCoupon implements Serializable {

    @SerializedName("businessName")
    private LocalizedDescription businessName;

    @SerializedName("code")
    private String code;

    @SerializedName("couponValues")
    private CouponBalance couponValues;

    @SerializedName("creationDate")
    private String creationDate;

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a String, a
     * Double, a map or null.
     */
    @SerializedName("assignmentDate")
    private Object assignmentDate;

    @SerializedName("expiryDate")
    private String expiryDate;

    /**
     * The JSON key isUsed maps to this field, which is read through isUsed(); isExpired below
     * follows the same pattern. Both fields are false when the key is absent.
     */
    @SerializedName("isUsed")
    private boolean used;

    @SerializedName("usedDate")
    private String usedDate;

    @SerializedName("isExpired")
    private boolean expired;

    @SerializedName("businessId")
    private int businessId;

    @SerializedName("id")
    private int id;

    @SerializedName("currency")
    private String currency;

    @SerializedName("businessTypeName")
    private String businessTypeName;

    @SerializedName("businessIconServerUrl")
    private String businessIconServerUrl;

    @SerializedName("businessIconSmallImageUrl")
    private String businessIconSmallImageUrl;

    /**
     * Also typed as Object, so getValue callers must check the runtime type before using the
     * result.
     */
    @SerializedName("value")
    private Object value;

    public String getBusinessIconServerUrl() {
        return businessIconServerUrl;
    }

    public String getBusinessIconSmallImageUrl() {
        return businessIconSmallImageUrl;
    }

    public LocalizedDescription getBusinessName() {
        return businessName;
    }

    public String getCode() {
        return code;
    }

    public CouponBalance getCouponValues() {
        return couponValues;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public Object getValue() {
        return value;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isUsed() {
        return used;
    }
}
