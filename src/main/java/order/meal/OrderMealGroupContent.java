/*
 * Gson-mapped content item inside a meal group of a deal, with content id, type, quantity, price
 * and content type; SelectedMealsInDeal holds a list of these.
 */
package order.meal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderMealGroupContent implements Serializable {

    @SerializedName("MealContentId")
    private Integer mealContentId;
    @SerializedName("Type")
    private Integer type;
    /**
     * The key and the field are both spelled Quanitity, so Lombok's accessors are getQuanitity and
     * setQuanitity, while setQuantity below writes the same field.
     */
    @SerializedName("Quanitity")
    private Integer quanitity;
    @SerializedName("Price")
    private Double price;
    @SerializedName("MealContentType")
    private Integer MealContentType;
    public void setMealContentId(Integer mealContentId) {
        this.mealContentId = mealContentId;
    }
    public void setMealContentType(Integer mealContentType) {
        this.MealContentType = mealContentType;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
    public void setQuantity(Integer quantity) {
        this.quanitity = quantity;
    }
    public void setType(Integer type) {
        this.type = type;
    }
}
