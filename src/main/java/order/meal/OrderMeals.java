/*
 * Gson-mapped meal line of an order: meal id, quantity, price and a list of OrderMealsContents for
 * the contents picked with it.
 */
package order.meal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderMeals implements Serializable {
    @SerializedName("MealId")
    private Integer mealId;
    @SerializedName("Quantity")
    private Integer quantity;
    @SerializedName("Price")
    private Double price;
    /**
     * The element type is OrderMealsContents, not the OrderMealGroupContent used under deals,
     * though both types map the same JSON keys.
     */
    @SerializedName("OrderMealsContents")
    private List<OrderMealsContents> orderMealsContents;
    public void setMealId(Integer mealId) {
        this.mealId = mealId;
    }
    public void setOrderMealsContents(List<OrderMealsContents> orderMealsContents) {
        this.orderMealsContents = orderMealsContents;
    }
    public void setPrice(Double price) {
        this.price = price;
    }
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
