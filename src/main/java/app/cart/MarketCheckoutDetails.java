/*
 * Holds a market's checkout figures: unique SKU count, final price, whether a weighable product is
 * present, and its price variation. These are public mutable fields with value-based equals,
 * hashCode and toString over all four.
 */
package app.cart;

import app.ui.helpers.ViewHelper;

public class MarketCheckoutDetails {

    public int totalUniqueSKUs;
    public double finalPrice;
    public boolean weighableProductPresent;
    public int weighablePriceVariation;

    public MarketCheckoutDetails(int totalUniqueSKUs, double finalPrice,
        boolean weighableProductPresent, int weighablePriceVariation) {
        this.totalUniqueSKUs = totalUniqueSKUs;
        this.finalPrice = finalPrice;
        this.weighableProductPresent = weighableProductPresent;
        this.weighablePriceVariation = weighablePriceVariation;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MarketCheckoutDetails)) return false;
        final MarketCheckoutDetails other = (MarketCheckoutDetails) o;
        if (this.totalUniqueSKUs != other.totalUniqueSKUs) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // hashCode's use of doubleToLongBits.
        if (Double.compare(this.finalPrice, other.finalPrice) != 0) return false;
        if (this.weighableProductPresent != other.weighableProductPresent) return false;
        if (this.weighablePriceVariation != other.weighablePriceVariation) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.totalUniqueSKUs;
        final long $finalPrice = Double.doubleToLongBits(this.finalPrice);
        // The 64-bit price bits are folded into an int by XOR-ing the high half with the low half.
        result = result * PRIME + (int) ($finalPrice >>> 32 ^ $finalPrice);
        // The fixed values 79 and 97 stand in for true and false.
        result = result * PRIME + (this.weighableProductPresent ? 79 : 97);
        result = result * PRIME + this.weighablePriceVariation;
        return result;
    }

    @Override
    public String toString() {
        // ViewHelper builds the text and appends the last int field followed by the closing
        // parenthesis.
        return ViewHelper.appendIntString(ViewHelper.newBuilderWithString("MarketPriceHelper.MarketCheckoutDetails(totalUniqueSKUs=").append(this.totalUniqueSKUs)
                .append(", finalPrice=").append(this.finalPrice).append(", weighableProductPresent=").append(this.weighableProductPresent)
                .append(", weighablePriceVariation="), this.weighablePriceVariation, ")");
    }
}
