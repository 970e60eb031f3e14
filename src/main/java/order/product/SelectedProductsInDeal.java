/*
 * Data holder for a product id, price and quantity, which Gson fills from the capitalized JSON
 * keys shown; Lombok supplies the accessors.
 */
package order.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class SelectedProductsInDeal implements Serializable {
    @SerializedName("Price")
    private Double price;

    @SerializedName("ProductId")
    private Integer productId;

    @SerializedName("Quantity")
    private Integer quantity;
}
