/*
 * Wraps a deliveryFeeLabel JSON list of fee rules; the getter returns null when the key is absent.
 */
package g.k.a.b0.delivery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryFeeInfo {
    @SerializedName("deliveryFeeLabel")
    private List<DeliveryFeeRule> deliveryFeeLabel;

    public List<DeliveryFeeRule> getDeliveryFeeLabel() {
        return deliveryFeeLabel;
    }
}
