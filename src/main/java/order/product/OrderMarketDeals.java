/*
 * Gson-mapped market deal line of an order: quantity, deal quantity, price, deal id and the
 * products chosen in it as SelectedProductsInDeal entries.
 */
package order.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderMarketDeals implements Serializable {

    @SerializedName("Quantity")
    private Integer quantity;
    /**
     * Comes from its own DealQuantity key next to Quantity; each field is set and read on its own,
     * and no code here relates the two.
     */
    @SerializedName("DealQuantity")
    private Integer dealQuantity;
    @SerializedName("Price")
    private Double price;
    @SerializedName("MarketDealId")
    private Integer marketDealId;
    @SerializedName("SelectedProductsInDeal")
    private List<SelectedProductsInDeal> selectedProductsInDeal;
    public void setDealQuantity(Integer dealQuantity) {
        this.dealQuantity = dealQuantity;
    }
    public void setMarketDealId(Integer marketDealId) {
        this.marketDealId = marketDealId;
    }
    public void setPrice(Double price) {
        this.price = price;
    }
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
    public void setSelectedProductsInDeal(List<SelectedProductsInDeal> selectedProductsInDeal) {
        this.selectedProductsInDeal = selectedProductsInDeal;
    }
}
