package app.cart;

import app.ui.helpers.ViewHelper;

/**
 * Per-market data that buildMarketCarts collects while reading cart rows: the market id, area id,
 * the currency column's value, and a running row count in totalUniqueSKU. The fields are public
 * and mutable, and buildMarketCarts increments totalUniqueSKU in place for each further row of a
 * market. equals and hashCode cover all four fields with null-safe handling, so equal instances
 * hash alike.
 */
public class MarketExtraDetails {

    public Integer marketId;
    public String marketAreaId;
    public String currencySymbol;
    public Integer totalUniqueSKU;

    public MarketExtraDetails(Integer marketId, String marketAreaId, String currencySymbol, Integer totalUniqueSKU) {
        this.marketId = marketId;
        this.marketAreaId = marketAreaId;
        this.currencySymbol = currencySymbol;
        this.totalUniqueSKU = totalUniqueSKU;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MarketExtraDetails)) return false;
        final MarketExtraDetails other = (MarketExtraDetails) o;
        final Object this$marketId = this.marketId;
        final Object other$marketId = other.marketId;
        // A null on one side equals only a null on the other, and otherwise the boxed values'
        // equals decides.
        if (this$marketId == null ? other$marketId != null : !this$marketId.equals(other$marketId))
            return false;
        final Object this$totalUniqueSKU = this.totalUniqueSKU;
        final Object other$totalUniqueSKU = other.totalUniqueSKU;
        if (this$totalUniqueSKU == null ? other$totalUniqueSKU != null : !this$totalUniqueSKU.equals(other$totalUniqueSKU))
            return false;
        final Object this$marketAreaId = this.marketAreaId;
        final Object other$marketAreaId = other.marketAreaId;
        if (this$marketAreaId == null ? other$marketAreaId != null : !this$marketAreaId.equals(other$marketAreaId))
            return false;
        final Object this$currencySymbol = this.currencySymbol;
        final Object other$currencySymbol = other.currencySymbol;
        if (this$currencySymbol == null ? other$currencySymbol != null : !this$currencySymbol.equals(other$currencySymbol))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $marketId = this.marketId;
        // A null field contributes 43. Because totalUniqueSKU is included, the hash changes
        // whenever the count is incremented, and buildMarketCarts keeps instances only as map
        // values.
        result = result * PRIME + ($marketId == null ? 43 : $marketId.hashCode());
        final Object $totalUniqueSKU = this.totalUniqueSKU;
        result = result * PRIME + ($totalUniqueSKU == null ? 43 : $totalUniqueSKU.hashCode());
        final Object $marketAreaId = this.marketAreaId;
        result = result * PRIME + ($marketAreaId == null ? 43 : $marketAreaId.hashCode());
        final Object $currencySymbol = this.currencySymbol;
        result = result * PRIME + ($currencySymbol == null ? 43 : $currencySymbol.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The count is appended by ViewHelper together with the closing parenthesis.
        return ViewHelper.appendBoxedInt(ViewHelper.newBuilderWithString("MarketExtraDetails(marketId=").append(this.marketId).append(", marketAreaID=").append(this.marketAreaId)
                .append(", currencySymbol=").append(this.currencySymbol).append(", totalUniqueSKU="), this.totalUniqueSKU, ")");
    }
}
