/*
 * Gson-mapped deal line of an order: id, quantity, price and the meals chosen inside it as
 * SelectedMealsInDeal entries.
 */
package order.meal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderDeals implements Serializable {
    /**
     * Unlike the capitalised keys below, this key is lower-case; Gson matches keys exactly, so
     * each must stay as the JSON spells it.
     */
    @SerializedName("dealId")
    private Integer dealId;
    @SerializedName("Quantity")
    private Integer quantity;
    @SerializedName("Price")
    private Double price;
    @SerializedName("SelectedMealsInDeal")
    private List<SelectedMealsInDeal> selectedMealsInDeal;
    public void setDealId(Integer dealId) {
        this.dealId = dealId;
    }
    public void setPrice(Double price) {
        this.price = price;
    }
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
    public void setSelectedMealsInDeal(List<SelectedMealsInDeal> selectedMealsInDeal) {
        this.selectedMealsInDeal = selectedMealsInDeal;
    }
}
