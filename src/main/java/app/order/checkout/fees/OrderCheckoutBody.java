/*
 * Bundles an Order with its DeliveryFee into one checkout payload that Gson writes under the keys
 * order and deliveryFeeDetails. The two parts are set separately, and equals and hashCode hand off
 * to Order and DeliveryFee, so their null and zero rules carry through to the whole body.
 */
package app.order.checkout.fees;

import com.google.gson.annotations.SerializedName;

import app.order.model.Order;

import java.io.Serializable;

public class OrderCheckoutBody implements Serializable {

    /**
     * Filled only through setDeliveryFeeDetails or by Gson; no getter is declared for it.
     */
    @SerializedName("deliveryFeeDetails")
    private DeliveryFee deliveryFeeDetails;
    @SerializedName("order")
    private Order order;

    public OrderCheckoutBody() {
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Keeps the reference it is given, so later edits to that DeliveryFee change this body's
     * equals and hashCode.
     */
    public void setDeliveryFeeDetails(DeliveryFee deliveryFeeDetail) {
        this.deliveryFeeDetails = deliveryFeeDetail;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderCheckoutBody)) return false;
        OrderCheckoutBody other = (OrderCheckoutBody) o;
        // Lets a subclass that overrides canEqual refuse equality with a plain OrderCheckoutBody.
        if (!other.canEqual((Object) this)) return false;
        Object this$deliveryFeeDetail = this.deliveryFeeDetails;
        Object other$deliveryFeeDetail = other.deliveryFeeDetails;
        if (this$deliveryFeeDetail == null ? other$deliveryFeeDetail != null : !this$deliveryFeeDetail.equals(other$deliveryFeeDetail))
            return false;
        Object this$order = this.order;
        Object other$order = other.order;
        if (this$order == null ? other$order != null : !this$order.equals(other$order))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof OrderCheckoutBody;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        Object $deliveryFeeDetail = this.deliveryFeeDetails;
        result = result * prime + ($deliveryFeeDetail == null ? 43 : $deliveryFeeDetail.hashCode());
        Object $order = this.order;
        result = result * prime + ($order == null ? 43 : $order.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints under the label BodyOrderCheckOut, not the class name, so search logs for that
        // label.
        return "BodyOrderCheckOut(deliveryFeeDetails=" + this.deliveryFeeDetails + ", order=" + this.order + ")";
    }
}
