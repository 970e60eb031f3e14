/*
 * Delivery details from JSON holding a fee label, which getDeliveryFeeLabel returns as parsed,
 * possibly null.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

public class DeliveryInfo {
    @SerializedName("deliveryFeeLabel")
    private DeliveryFeeLabel deliveryFeeLabel;

    public DeliveryFeeLabel getDeliveryFeeLabel() {
        return deliveryFeeLabel;
    }
}
