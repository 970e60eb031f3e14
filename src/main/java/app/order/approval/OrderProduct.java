/*
 * One product line of an order under approval, parsed by Gson: name, price, quantity, ids, chosen
 * size, colours and features, images, weight data, a deal and a possible replacement. Display
 * values are boxed so the JSON can omit them, and their getters turn null into 0 or 0.0. Nested
 * objects are returned as parsed and may be null. toString lists most fields, and nested objects
 * render through their own toString.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;
import app.ui.helpers.ViewHelper;

import java.io.Serializable;
import java.util.List;

public class OrderProduct implements Serializable {
    @SerializedName("name")
    private LocalizedName name;
    @SerializedName("price")
    private double price;
    /**
     * Boxed so an absent key stays null inside this class. getQuantityTypeToDisplay hides that
     * from callers by returning 0.
     */
    @SerializedName("quantityTypeToDisplay")
    private Integer quantityTypeToDisplay;
    @SerializedName("unitTypeToDisplay")
    private Integer unitTypeToDisplay;
    @SerializedName("weightBeforeUpdateToDisplay")
    private Double weightBeforeUpdateToDisplay;
    @SerializedName("finalWeightToDisplay")
    private Double finalWeightToDisplay;
    /**
     * Untyped, so Gson stores a number as a Double and an object as a map. No getter exposes it,
     * but toString prints it.
     */
    @SerializedName("discountPercentage")
    private Object discountPercentage;
    @SerializedName("orderProductSizes")
    private SizeItem orderProductSizes;
    @SerializedName("productImages")
    private List<ProductImage> productImages;
    /**
     * Primitive int, so a missing quantity reads as 0.
     */
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("productId")
    private int productId;
    @SerializedName("orderId")
    private int orderId;
    @SerializedName("strikedPriceToDisplay")
    private Double strikedPriceToDisplay;
    /**
     * Primitive, so a missing value reads as 0.0. It has no getter and is printed only by
     * toString.
     */
    @SerializedName("discountPrice")
    private double discountPrice;
    @SerializedName("id")
    private int id;
    /**
     * Boxed, with no getter. It is left out of toString as well.
     */
    @SerializedName("priceBeforeUpdateToDisplay")
    private Double priceBeforeUpdateToDisplay;
    /**
     * Boxed Boolean, which getNotAvailable maps to false when null.
     */
    @SerializedName("notAvailable")
    private Boolean notAvailable;
    @SerializedName("productReplacement")
    private ReplacementItem productReplacement;
    @SerializedName("finalPriceToDisplay")
    private Double finalPriceToDisplay;
    @SerializedName("finalPriceOfExtrasToDisplay")
    private Double finalPriceOfExtrasToDisplay;
    @SerializedName("orderProductFeatures")
    private List<FeaturesItem> orderProductFeatures;
    @SerializedName("orderProductColors")
    private ProductColors orderProductColors;
    @SerializedName("orderProductWeightUpdate")
    private WeightUpdate orderProductWeightUpdate;
    @SerializedName("dynamicWeightDetails")
    private WeightPricing dynamicWeightDetails;

    @SerializedName("dealProduct")
    private DealInfo dealProduct;

    /**
     * No getter reads this. toString prints it under the label dynamicWeightSupported.
     */
    @SerializedName("supportDynamicPricing")
    private boolean supportDynamicPricing;

    public DealInfo getDealProduct() {
        return dealProduct;
    }

    public WeightPricing getDynamicWeightDetails() {
        return dynamicWeightDetails;
    }

    /**
     * Null becomes 0.0, so adding this to getFinalPriceToDisplay needs no null check.
     */
    public Double getFinalPriceOfExtrasToDisplay() {
        return finalPriceOfExtrasToDisplay != null ? finalPriceOfExtrasToDisplay : 0.0;
    }

    public Double getFinalPriceToDisplay() {
        return finalPriceToDisplay != null ? finalPriceToDisplay : 0.0;
    }

    /**
     * Returns 0.0 when the weight is missing, which looks the same as an explicit zero weight.
     */
    public Double getFinalWeightToDisplay() {
        return finalWeightToDisplay != null ? finalWeightToDisplay : 0.0;
    }

    public LocalizedName getName() {
        return name;
    }

    /**
     * True only when the key was present and true. A missing key and false both give false, and
     * the boxed return is never null.
     */
    public Boolean getNotAvailable() {
        return notAvailable != null && notAvailable;
    }

    public ProductColors getOrderProductColors() {
        return orderProductColors;
    }

    public List<FeaturesItem> getOrderProductFeatures() {
        return orderProductFeatures;
    }

    /**
     * A single SizeItem rather than a list, and null when the key is absent.
     */
    public SizeItem getOrderProductSizes() {
        return orderProductSizes;
    }

    public WeightUpdate getOrderProductWeightUpdate() {
        return orderProductWeightUpdate;
    }

    /**
     * Primitive, so price is 0.0 when absent, while the boxed display prices go through their
     * null-to-0.0 getters.
     */
    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public List<ProductImage> getProductImages() {
        return productImages;
    }

    /**
     * Null when no replacement key arrived. ReplacementItem's own getters may also return null,
     * because its fields are boxed.
     */
    public ReplacementItem getProductReplacement() {
        return productReplacement;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Missing display codes come back as 0, so callers can't tell an omitted value from an
     * explicit 0.
     */
    public Integer getQuantityTypeToDisplay() {
        return quantityTypeToDisplay != null ? quantityTypeToDisplay : 0;
    }

    /**
     * Returns 0.0 for a missing striked price. As with the other display getters, a caller can't
     * separate that from a sent 0.
     */
    public Double getStrikedPriceToDisplay() {
        return strikedPriceToDisplay != null ? strikedPriceToDisplay : 0.0;
    }

    public Integer getUnitTypeToDisplay() {
        return unitTypeToDisplay != null ? unitTypeToDisplay : 0;
    }

    public Double getWeightBeforeUpdateToDisplay() {
        return weightBeforeUpdateToDisplay != null ? weightBeforeUpdateToDisplay : 0.0;
    }

    @Override
    public String toString() {
        // The output order differs from declaration order and leaves out the quantity and unit
        // types, both weights, the striked, final, extras and before-update prices, and
        // dealProduct. A new field shows up here only once it is appended explicitly.
        StringBuilder stringBuilder = ViewHelper.newBuilderWithString("ProductsItem{discountPercentage=");
        stringBuilder.append(this.discountPercentage);
        stringBuilder.append(", orderProductSizes=");
        stringBuilder.append(this.orderProductSizes);
        stringBuilder.append(", productImages=");
        // The list prints as [a, b], with each ProductImage in its own format, or as null when
        // absent.
        stringBuilder.append(this.productImages);
        stringBuilder.append(", quantity=");
        stringBuilder.append(this.quantity);
        stringBuilder.append(", productId=");
        stringBuilder.append(this.productId);
        stringBuilder.append(", orderId=");
        stringBuilder.append(this.orderId);
        stringBuilder.append(", price=");
        stringBuilder.append(this.price);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", discountPrice=");
        stringBuilder.append(this.discountPrice);
        stringBuilder.append(", id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", orderProductFeatures=");
        stringBuilder.append(this.orderProductFeatures);
        stringBuilder.append(", orderProductColors=");
        stringBuilder.append(this.orderProductColors);
        stringBuilder.append(", dynamicWeightSupported=");
        // Prints supportDynamicPricing under the label dynamicWeightSupported, so search the
        // output for that label.
        stringBuilder.append(this.supportDynamicPricing);
        stringBuilder.append(", OrderProductWeightUpdate=");
        stringBuilder.append(this.orderProductWeightUpdate);
        stringBuilder.append(", dynamicWeightDetails=");
        stringBuilder.append(this.dynamicWeightDetails);
        stringBuilder.append(", notAvailable=");
        // Prints the raw Boolean, so null can appear here where getNotAvailable would give false.
        stringBuilder.append(this.notAvailable);
        stringBuilder.append(", productReplacementItem=");
        stringBuilder.append(this.productReplacement);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }


}
