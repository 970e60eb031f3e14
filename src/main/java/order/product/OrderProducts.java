/*
 * Gson-mapped product line of an order: product id, price, discount percentage and discount price,
 * quantity, chosen color and size, a feature list and weight-pricing details. Lombok's @Data adds
 * the getters, equals, hashCode and toString, and the hand-written setters take the place of its
 * setters with the same names.
 */
package order.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import shop.deal.model.color.OrderProductColor;
import shop.deal.model.feature.OrderProductFeatures;
import shop.deal.model.size.OrderProductSize;

@Data
public class OrderProducts implements Serializable {
    /**
     * The discount is kept both as a percentage and as a price, and nothing here derives one from
     * the other, so each is set and read on its own.
     */
    @SerializedName("discountPercentage")
    private Integer discountPercentage;
    @SerializedName("price")
    private Double price;
    @SerializedName("discountPrice")
    private Double discountPrice;
    @SerializedName("quantity")
    private Integer quantity;
    /**
     * The Color and Size keys are capitalised while most keys here start lower-case, and Gson
     * matches keys exactly. Java serialization of an instance also needs these nested types to be
     * Serializable.
     */
    @SerializedName("OrderProductColor")
    private OrderProductColor orderProductColor;
    @SerializedName("OrderProductSize")
    private OrderProductSize orderProductSize;
    @SerializedName("orderProductFeatures")
    private List<OrderProductFeatures> orderProductFeatures;
    /**
     * A nested DynamicWeightDetails object; when the JSON lacks this key, Gson leaves the field
     * null.
     */
    @SerializedName("DynamicWeightDetails")
    private DynamicWeightDetails dynamicWeightDetails;

    @SerializedName("productId")
    private Integer productId;

    public void setDiscountPercentage(Integer discountPercentage) {
        this.discountPercentage = discountPercentage;
    }
    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }
    public void setDynamicWeightDetails(DynamicWeightDetails dynamicWeightDetails) {
        this.dynamicWeightDetails = dynamicWeightDetails;
    }
    public void setOrderProductColor(OrderProductColor orderProductColor) {
        this.orderProductColor = orderProductColor;
    }
    public void setOrderProductFeatures(List<OrderProductFeatures> orderProductFeatures) {
        this.orderProductFeatures = orderProductFeatures;
    }
    public void setOrderProductSize(OrderProductSize orderProductSize) {
        this.orderProductSize = orderProductSize;
    }
    public void setPrice(Double price) {
        this.price = price;
    }
    public void setProductId(Integer productId) {
        this.productId = productId;
    }
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
