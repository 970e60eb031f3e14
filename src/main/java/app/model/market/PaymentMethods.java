/*
 * Keeps the paymentMethodsInfo array with an unknown element type, so Gson fills it with maps or
 * primitives. No getter reads it.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentMethods implements Serializable {
    @SerializedName("paymentMethodsInfo")
    private List<?> paymentMethodsInfo;

    public PaymentMethods() {
    }
}
