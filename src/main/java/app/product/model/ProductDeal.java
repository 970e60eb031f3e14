/*
 * Describes a deal: an id, two quantities, a price, a per-order limit, the products the deal
 * bundles and a basket price, all mapped from JSON keys by Gson. The single constructor sets every
 * field and there are no setters, so an instance keeps the values it was built with, except for
 * changes made through the list it shares with the caller. Every field is a boxed or reference
 * type, so any may be null, and equals, hashCode and toString handle null field by field.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import app.product.basket.ProductBasketPrice;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ProductDeal implements Serializable {

    /**
     * Read from the JSON key id, though the field and getter call it dealId.
     */
    @SerializedName("id")
    private Integer dealId;

    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("price")
    private Double price;

    @SerializedName("limitPerOrder")
    private Integer limitPerOrder;

    @SerializedName("productsInDeal")
    private List<ProductItem> productsInDeal;

    /**
     * A separate JSON key from quantity; equals and hashCode treat the two independently.
     */
    @SerializedName("dealQuantity")
    private Integer dealQuantity;

    @SerializedName("basketPrice")
    private ProductBasketPrice basketPrice;


    /**
     * Stores the list reference as given, without copying, so later changes to the caller's list
     * show through getProductsInDeal and alter equals and hashCode.
     */
    public ProductDeal(Integer dealId, Integer quantity, Double price, Integer limitPerOrder, List<ProductItem> productsInDeal, Integer dealQuantity, ProductBasketPrice basketPrice) {
        this.dealId = dealId;
        this.quantity = quantity;
        this.price = price;
        this.limitPerOrder = limitPerOrder;
        this.productsInDeal = productsInDeal;
        this.dealQuantity = dealQuantity;
        this.basketPrice = basketPrice;
    }

    public ProductBasketPrice getBasketPrice() {
        return this.basketPrice;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public Integer getDealId() {
        return this.dealId;
    }

    public Integer getLimitPerOrder() {
        return this.limitPerOrder;
    }

    public Double getPrice() {
        return this.price;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this deal.
     */
    public List<ProductItem> getProductsInDeal() {
        return this.productsInDeal;
    }

    public Integer getDealQuantity() {
        return this.dealQuantity;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProductDeal)) {
            return false;
        }
        ProductDeal other = (ProductDeal) obj;
        Objects.requireNonNull(other);
        // Fields are compared in declaration order except that productsInDeal comes after
        // dealQuantity; for each, two nulls count as equal and a null against a value does not.
        Integer id = this.dealId;
        Integer id2 = other.dealId;
        if (id == null) {
            if (id2 != null) {
                return false;
            }
        } else if (!id.equals(id2)) {
            return false;
        }
        Integer qty = this.quantity;
        Integer qty2 = other.quantity;
        if (qty == null) {
            if (qty2 != null) {
                return false;
            }
        } else if (!qty.equals(qty2)) {
            return false;
        }
        // Double.equals compares bit patterns, so two NaN prices match while 0.0 and -0.0 do not.
        Double price2 = this.price;
        Double price3 = other.price;
        if (price2 == null) {
            if (price3 != null) {
                return false;
            }
        } else if (!price2.equals(price3)) {
            return false;
        }
        Integer limitPerOrder2 = this.limitPerOrder;
        Integer limitPerOrder3 = other.limitPerOrder;
        if (limitPerOrder2 == null) {
            if (limitPerOrder3 != null) {
                return false;
            }
        } else if (!limitPerOrder2.equals(limitPerOrder3)) {
            return false;
        }
        Integer dealQuantity2 = this.dealQuantity;
        Integer dealQuantity3 = other.dealQuantity;
        if (dealQuantity2 == null) {
            if (dealQuantity3 != null) {
                return false;
            }
        } else if (!dealQuantity2.equals(dealQuantity3)) {
            return false;
        }
        // List equality is positional: same size and each pair equal by ProductItem.equals, so the
        // same products in another order make the deals unequal.
        List<ProductItem> productsInDeal2 = this.productsInDeal;
        List<ProductItem> productsInDeal3 = other.productsInDeal;
        if (productsInDeal2 == null) {
            if (productsInDeal3 != null) {
                return false;
            }
        } else if (!productsInDeal2.equals(productsInDeal3)) {
            return false;
        }
        ProductBasketPrice basketPrice2 = this.basketPrice;
        ProductBasketPrice basketPrice3 = other.basketPrice;
        if (basketPrice2 == null) {
            if (basketPrice3 != null) {
                return false;
            }
        } else if (!basketPrice2.equals(basketPrice3)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer id = this.dealId;
        // Same scheme as the other models: start at 1, then result*59 + fieldHash per field, 43
        // for null. With every field null the first two steps give (43+59)*59 + 43 = 6,061 before
        // the next *59; later steps overflow int and wrap, which hashing tolerates.
        int idHash = ((id == null ? 43 : id.hashCode()) + 59) * 59;
        Integer qty = this.quantity;
        int quantityHash = (idHash + (qty == null ? 43 : qty.hashCode())) * 59;
        Double price2 = this.price;
        int priceHash = (quantityHash + (price2 == null ? 43 : price2.hashCode())) * 59;
        Integer limitPerOrder2 = this.limitPerOrder;
        int limitHash = (priceHash + (limitPerOrder2 == null ? 43 : limitPerOrder2.hashCode())) * 59;
        Integer dealQuantity2 = this.dealQuantity;
        int dealQuantityHash = (limitHash + (dealQuantity2 == null ? 43 : dealQuantity2.hashCode())) * 59;
        List<ProductItem> productsInDeal2 = this.productsInDeal;
        // Hashing the list visits every element, so the cost grows with the number of products in
        // the deal.
        int productsHash = (dealQuantityHash + (productsInDeal2 == null ? 43 : productsInDeal2.hashCode())) * 59;
        ProductBasketPrice basketPrice2 = this.basketPrice;
        int result = productsHash + (basketPrice2 == null ? 43 : basketPrice2.hashCode());
        return result;
    }

    @Override
    public String toString() {
        Integer id = this.dealId;
        Integer qty = this.quantity;
        Double price2 = this.price;
        Integer limitPerOrder2 = this.limitPerOrder;
        List<ProductItem> productsInDeal2 = this.productsInDeal;
        Integer dealQuantity2 = this.dealQuantity;
        ProductBasketPrice basketPrice2 = this.basketPrice;
        return "ProductDeal(id=" + id + ", dealQuantity=" + qty + ", price=" + price2 + ", limitPerOrder=" + limitPerOrder2 + ", productsInDeal=" + productsInDeal2 + ", quantity=" + dealQuantity2 + ", basketPrice=" + basketPrice2 + ")";
    }
}
