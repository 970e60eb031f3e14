/*
 * One market shown in listings, parsed from JSON, plus client-side state kept in public fields:
 * selection, sort index, visibility and a chosen product. The discount arrives untyped and is
 * turned into a typed Discount on each getDiscount call.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedLabel;
import app.localized.LocalizedName;
import app.localized.LocalizedString;
import app.model.api.DeliveryFeeLabel;
import app.product.model.ProductItem;

import java.io.Serializable;

public class MarketItem implements Serializable {
    @SerializedName("address")
    private LocalizedString address;
    @SerializedName("description")
    private LocalizedLabel description;
    @SerializedName("deliveryFeeLabel")
    private DeliveryFeeLabel deliveryFeeLabel;
    @SerializedName("discount")
    private Object discount;
    @SerializedName("discountLabel")
    private DiscountLabel discountLabel;
    @SerializedName("iconSmallImageUrl")
    private String iconSmallImageUrl;
    @SerializedName("iconServerImageUrl")
    private String iconServerImageUrl;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private LocalizedName name;
    @SerializedName("priority")
    private int priority;
    @SerializedName("status") private int status;
    /**
     * Public and unannotated, so Gson still binds it to a key named selection if the JSON has one.
     */
    public ProductItem selection;

    public MarketItem() {}

    /**
     * Field initializers run before this body wherever they sit in the class, so the values passed
     * here replace the false and 0 defaults while visible stays false. For example, new
     * MarketItem(true, 3) gives selected true and sortIndex 3.
     */
    public MarketItem(boolean value, int index) {
        this.selected = value;
        this.sortIndex = index;
    }

    public boolean selected = false;
    public int sortIndex = 0;
    public boolean visible = false;

    public LocalizedString getAddress() {
        return address;
    }

    public DeliveryFeeLabel getDeliveryFeeLabel() {
        return deliveryFeeLabel;
    }

    public DiscountLabel getDiscountLabel() {
        return discountLabel;
    }

    public String getIconServerImageUrl() {
        return iconServerImageUrl;
    }

    public int getId() {
        return id;
    }

    public LocalizedName getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    /** The discount object as amount and type (0 percent, 1 fixed amount); null when absent. */
    public Discount getDiscount() {
        if (discount == null) return null;
        // A fresh Gson is created on every call and nothing is cached, so each call returns a new
        // Discount.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Gson has stored the untyped field as a map or a primitive. Turning it back into a tree
        // and reading that tree as Discount fills amount and type, and missing keys give 0 for
        // both. A value that is not a JSON object makes Gson throw.
        return gson.fromJson(gson.toJsonTree(discount), Discount.class);
    }

    /**
     * Typed view of the discount object that getDiscount builds from the untyped field.
     */
    public static class Discount {
        @SerializedName("amount")
        private double amount;
        @SerializedName("type")
        private int type;

        public double getAmount() {
            return amount;
        }

        public int getType() {
            return type;
        }
    }
}
