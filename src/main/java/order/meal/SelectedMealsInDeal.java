/*
 * Gson-mapped meal group chosen inside a deal: group id, quantity, price and its picked contents
 * as OrderMealGroupContent entries. OrderDeals holds a list of these, so the data nests deal, then
 * group, then content.
 */
package order.meal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SelectedMealsInDeal implements Serializable {

    @SerializedName("MealGroupId")
    private Integer mealGroupId;
    /**
     * Spelled Quanitity in both the key and the field; setQuantity writes it.
     */
    @SerializedName("Quanitity")
    private Integer quanitity;
    @SerializedName("Price")
    private Double price;
    @SerializedName("OrderMealGroupContent")
    private List<OrderMealGroupContent> orderMealGroupContent;
    public void setMealGroupId(Integer mealGroupId) {
        this.mealGroupId = mealGroupId;
    }
    public void setOrderMealGroupContent(List<OrderMealGroupContent> orderMealGroupContent) {
        this.orderMealGroupContent = orderMealGroupContent;
    }
    public void setPrice(Double price) {
        this.price = price;
    }
    public void setQuantity(Integer quantity) {
        this.quanitity = quantity;
    }
}
