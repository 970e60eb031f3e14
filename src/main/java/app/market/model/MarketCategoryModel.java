/*
 * Describes one category within a market and is read from JSON by Gson through the SerializedName
 * keys; it also implements Serializable. The constructor sets all six fields, and getters expose
 * them with no setters. equals, hashCode and toString all cover the same six fields. Two instances
 * that agree on index, market id, category id, both flags and the localized name therefore compare
 * equal and hash alike.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;

public class MarketCategoryModel implements Serializable {

    @SerializedName("index")
    private final int index;

    @SerializedName("marketId")
    private final int marketId;

    @SerializedName("categoryId")
    private final int categoryId;

    @SerializedName("categoryName")
    private final LocalizedName categoryName;

    @SerializedName("hasDiscount")
    private final boolean hasDiscount;

    /**
     * The JSON key keeps the is prefix that the field and its getter drop, so renaming the field
     * does not change which property Gson reads.
     */
    @SerializedName("isDealDiscountCategoryType")
    private boolean dealDiscountCategoryType = false;

    public MarketCategoryModel(int index, int marketId, int categoryId, LocalizedName categoryName, boolean hasDiscount, boolean dealDiscountCategoryType) {
        this.index = index;
        this.marketId = marketId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.hasDiscount = hasDiscount;
        this.dealDiscountCategoryType = dealDiscountCategoryType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public LocalizedName getCategoryName() {
        return categoryName;
    }

    public int getIndex() {
        return index;
    }

    public int getMarketId() {
        return marketId;
    }

    public boolean isDealDiscountCategoryType() {
        return dealDiscountCategoryType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof rejects null and unrelated types. canEqual is private, so a subclass cannot
        // narrow it, and it always passes once instanceof has.
        if (!(o instanceof MarketCategoryModel)) return false;
        MarketCategoryModel other = (MarketCategoryModel) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.index != other.index) return false;
        if (this.marketId != other.marketId) return false;
        if (this.categoryId != other.categoryId) return false;
        if (this.hasDiscount != other.hasDiscount) return false;
        if (this.dealDiscountCategoryType != other.dealDiscountCategoryType) return false;
        Object this$categoryName = this.categoryName;
        Object other$categoryName = other.categoryName;
        // Two null names count as equal; otherwise LocalizedName.equals decides.
        if (this$categoryName == null ? other$categoryName != null : !this$categoryName.equals(other$categoryName))
            return false;
        return true;
    }

    /**
     * Getter for the discount flag; its name puts the is prefix in front of the field name.
     */
    public boolean isHasDiscount() {
        return this.hasDiscount;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 59. A true boolean adds 79, a false one 97,
        // and a null name 43. For index 0, marketId 1 and categoryId 2 the chain runs 59, 3482,
        // 205440, and a false hasDiscount then gives 12121057. Larger values wrap silently on int
        // overflow.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.index;
        result = result * PRIME + this.marketId;
        result = result * PRIME + this.categoryId;
        result = result * PRIME + (this.hasDiscount ? 79 : 97);
        result = result * PRIME + (this.dealDiscountCategoryType ? 79 : 97);
        Object $categoryName = this.categoryName;
        result = result * PRIME + ($categoryName == null ? 43 : $categoryName.hashCode());
        return result;
    }

    private boolean canEqual(Object other) {
        return other instanceof MarketCategoryModel;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and the last label reads isDealDiscountCategoryType.
        StringBuilder builder = new StringBuilder("MarketCategoryModel(index=");
        builder.append(this.index);
        builder.append(", marketId=");
        StringBuilder append = builder.append(this.marketId).append(", categoryId=");
        append.append(this.categoryId);
        append.append(", categoryName=");
        StringBuilder append2 = append.append(this.categoryName).append(", hasDiscount=");
        append2.append(this.hasDiscount).append(", isDealDiscountCategoryType=");
        return append2.append(this.dealDiscountCategoryType).append(")").toString();
    }
}
