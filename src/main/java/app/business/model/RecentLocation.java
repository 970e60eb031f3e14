/*
 * Holds a Gson-mapped response of saved addresses with a delivery fee and two location flags;
 * Lombok generates getters for three fields and equals, hashCode and toString over all four.
 */
package app.business.model;

import app.order.checkout.fees.DeliveryFee;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class RecentLocation {

    @Getter
    @SerializedName("isCurrentLocationNew")
    private Boolean     isCurrentLocationNew;

    @SerializedName("isCurrentLocationOutOfRadius")
    private Boolean     isCurrentLocationOutOfRadius;

    @Getter
    @SerializedName("addresses")
    private List<LocationDTO> addresses;

    @Getter
    @SerializedName("deliveryFee")
    private DeliveryFee deliveryFee;


}
