/*
 * Bundles what a checkout needs into one Gson-serializable object: the area id, the business's
 * details, app settings, four order lists for meals, deals, products and market deals, customer
 * notes, the order price, the cart's menu sections and flags for weighable products and market
 * orders. All fields are set once through the constructor, and none has a setter. JSON keys come
 * from @SerializedName, so renaming a field leaves the wire format alone, while editing an
 * annotation changes it.
 */
package app.cart.payload;

import com.google.gson.annotations.SerializedName;

import app.business.model.CheckoutAppSettings;
import app.model.MenuSection;
import order.meal.OrderDeals;
import order.meal.OrderMeals;
import order.product.OrderMarketDeals;
import order.product.OrderProducts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckoutRequirements implements Serializable {
    @SerializedName("areaId")
    private String areaId;
    @SerializedName("businessRequirements")
    private BusinessRequirements businessRequirements;
    @SerializedName("checkoutAppSettings")
    private CheckoutAppSettings checkoutAppSettings;
    /**
     * The four order lists use capitalised JSON keys, unlike the camel-case keys of the other
     * fields, so whatever reads this JSON must match them exactly.
     */
    @SerializedName("OrderMeals")
    private List<OrderMeals> orderMeals;
    @SerializedName("OrderDeals")
    private List<OrderDeals> orderDeals;
    @SerializedName("OrderProducts")
    private List<OrderProducts> orderProducts;
    @SerializedName("OrderMarketDeals")
    private List<OrderMarketDeals> orderMarketDeals;
    @SerializedName("customerNotes")
    private String customerNotes;
    @SerializedName("orderPrice")
    private Double orderPrice;
    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type.
     */
    @SerializedName("cartItems")
    private ArrayList<MenuSection> cartItems;
    /**
     * The Boolean and Integer fields are boxed and may be null. Their getters then return null
     * rather than false or zero, so unboxing one in a condition would throw.
     */
    @SerializedName("isWeighableProductAvailable")
    private Boolean isWeighableProductAvailable;
    @SerializedName("weighablePriceVariation")
    private Integer weighablePriceVariation;
    @SerializedName("isMarketOrder")
    private Boolean isMarketOrder;


    /**
     * The orderCombinationMeals and orderCombinationDeals arguments are stored as orderMeals and
     * orderDeals. Every list is kept by reference and not copied, so later changes the caller
     * makes to a list show up in this object and its JSON.
     */
    public CheckoutRequirements(String areaId,
                                BusinessRequirements businessRequirements,
                                CheckoutAppSettings checkoutAppSettings,
                                List<OrderMeals> orderCombinationMeals,
                                List<OrderDeals> orderCombinationDeals,
                                List<OrderProducts> orderProducts,
                                List<OrderMarketDeals> orderMarketDeals,
                                String customerNotes,
                                Double orderPrice,
                                ArrayList<MenuSection> cartItems,
                                Boolean isWeighableProductAvailable,
                                Integer weighablePriceVariation,
                                Boolean isMarketOrder) {
        this.areaId = areaId;
        this.businessRequirements = businessRequirements;
        this.checkoutAppSettings = checkoutAppSettings;
        this.orderMeals = orderCombinationMeals;
        this.orderDeals = orderCombinationDeals;
        this.orderProducts = orderProducts;
        this.orderMarketDeals = orderMarketDeals;
        this.customerNotes = customerNotes;
        this.orderPrice = orderPrice;
        this.cartItems = cartItems;
        this.isWeighableProductAvailable = isWeighableProductAvailable;
        this.weighablePriceVariation = weighablePriceVariation;
        this.isMarketOrder = isMarketOrder;
    }

    /**
     * The four order lists have no getters; their contents leave this object only through Gson
     * serialization and toString.
     */
    public String getAreaId() {
        return areaId;
    }

    public BusinessRequirements getBusinessRequirements() {
        return businessRequirements;
    }

    public ArrayList<MenuSection> getCartItems() {
        return cartItems;
    }

    public CheckoutAppSettings getCheckoutAppSettings() {
        return checkoutAppSettings;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    public Boolean getIsMarketOrder() {
        return isMarketOrder;
    }

    public Boolean getIsWeighableProductAvailable() {
        return isWeighableProductAvailable;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public Integer getWeighablePriceVariation() {
        return weighablePriceVariation;
    }

    @Override
    public String toString() {
        // Nested objects and lists print through their own toString methods, and null fields print
        // as null.
        StringBuilder sb = new StringBuilder("CheckoutRequirements(areaId=");
        sb.append(areaId);
        sb.append(", businessRequirements=");
        sb.append(businessRequirements);
        sb.append(", checkoutAppSettings=");
        sb.append(checkoutAppSettings);
        sb.append(", orderMeals=");
        sb.append(orderMeals);
        sb.append(", orderDeals=");
        sb.append(orderDeals);
        sb.append(", orderProducts=");
        sb.append(orderProducts);
        sb.append(", orderMarketDeals=");
        sb.append(orderMarketDeals);
        sb.append(", customerNotes=");
        sb.append(customerNotes);
        sb.append(", orderPrice=");
        sb.append(orderPrice);
        sb.append(", cartItems=");
        sb.append(cartItems);
        sb.append(", isWeighableProductAvailable=");
        sb.append(isWeighableProductAvailable);
        sb.append(", weighablePriceVariation=");
        sb.append(weighablePriceVariation);
        sb.append(", isMarketOrder=");
        sb.append(isMarketOrder);
        sb.append(")");
        return sb.toString();
    }
}
