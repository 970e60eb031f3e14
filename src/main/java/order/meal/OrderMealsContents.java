/*
 * Gson-mapped content item picked with a meal and listed by OrderMeals; it declares the same five
 * keys and setters as OrderMealGroupContent.
 */
package order.meal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class OrderMealsContents implements Serializable {
    @SerializedName("MealContentId")
    private Integer mealContentId;
    @SerializedName("Type")
    private Integer type;
    /**
     * The key and the field keep the spelling Quanitity; setQuantity writes this field, and Lombok
     * adds getQuanitity and setQuanitity for it.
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
