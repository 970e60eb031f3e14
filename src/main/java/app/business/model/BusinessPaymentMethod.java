/*
 * Pairs a payment method name from JSON with a flag saying whether that method is supported.
 */
package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.ui.helpers.ViewHelper;

public class BusinessPaymentMethod implements Serializable {

    @SerializedName("name")
    private String name;
    /**
     * It is boxed, so it is null when the key is absent and must be checked before unboxing.
     */
    @SerializedName("supported")
    private Boolean supported;
    public String getName() {
        return name;
    }
    public Boolean getSupported() {
        return supported;
    }

    @Override
    public String toString() {
        return ViewHelper.newBuilderWithString("BusinessPaymentMethod(name=").append(this.name).append(", supported=").append(this.supported).append(")").toString();
    }
}
