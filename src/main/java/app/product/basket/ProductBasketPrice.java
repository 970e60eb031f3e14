/*
 * Serializable value holding a basket's item count and three nullable price amounts, copied field
 * by field from the AppUtils totals into BasketDealState.basketPrice. equals and hashCode cover
 * all four fields, and canEqual lets a subclass refuse equality from either side. hasExtraPrice
 * and hasStrikePrice treat null and zero alike as no price.
 */
package app.product.basket;

import java.io.Serializable;

public class ProductBasketPrice implements Serializable {
    public int quantity = 0;
    /**
     * These are boxed and may be null. They default to 0.0, so both has methods return false on a
     * fresh instance.
     */
    public Double strikePrice = 0.0;
    public Double finalPrice = 0.0;
    public Double extraPrice = 0.0;

    public ProductBasketPrice(int quantity,
        Double strikePrice,
        Double finalPrice,
        Double extraPrice) {
        this.quantity = quantity;
        this.strikePrice = strikePrice;
        this.finalPrice = finalPrice;
        this.extraPrice = extraPrice;
    }

    public ProductBasketPrice() {
    }

    public boolean hasExtraPrice() {
        // The comparison with 0.0 unboxes extraPrice, and the null check before it keeps that
        // unboxing from throwing.
        return extraPrice != null && extraPrice != 0.0;
    }

    public boolean hasStrikePrice() {
        return strikePrice != null && strikePrice != 0.0;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductBasketPrice)) {
            return false;
        }
        final ProductBasketPrice other = (ProductBasketPrice) o;

        // Asking the other object's canEqual keeps equals symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.quantity != other.quantity) {
            return false;
        }
        final Object this$strikePrice = this.strikePrice;
        final Object other$strikePrice = other.strikePrice;
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different here while two
        // NaN values count as equal.
        if (this$strikePrice == null ? other$strikePrice != null
            : !this$strikePrice.equals(other$strikePrice)) {
            return false;
        }
        final Object this$finalPrice = this.finalPrice;
        final Object other$finalPrice = other.finalPrice;
        if (this$finalPrice == null ? other$finalPrice != null
            : !this$finalPrice.equals(other$finalPrice)) {
            return false;
        }
        final Object this$extraPrice = this.extraPrice;
        final Object other$extraPrice = other.extraPrice;
        if (this$extraPrice == null ? other$extraPrice != null
            : !this$extraPrice.equals(other$extraPrice)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ProductBasketPrice;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 43, matching equals treating two nulls as equal. Example:
        // quantity 0 with all three prices null gives 59, then 3524, 207959 and finally 12269624.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.quantity;
        final Object $strikePrice = this.strikePrice;
        result = result * PRIME + ($strikePrice == null ? 43 : $strikePrice.hashCode());
        final Object $finalPrice = this.finalPrice;
        result = result * PRIME + ($finalPrice == null ? 43 : $finalPrice.hashCode());
        final Object $extraPrice = this.extraPrice;
        result = result * PRIME + ($extraPrice == null ? 43 : $extraPrice.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ProductBasketPrice(quantity="
            + this.quantity
            + ", strikePrice="
            + this.strikePrice
            + ", finalPrice="
            + this.finalPrice
            + ", extraPrice="
            + this.extraPrice
            + ")";
    }

}
