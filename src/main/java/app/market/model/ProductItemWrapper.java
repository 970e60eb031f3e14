/*
 * One row of a mixed list that is either a subcategory heading or a product. Each row is tagged
 * with its subcategory's index and id. The two predicates classify a row by which of heading and
 * productsItem is set. Equality, hashing and printing cover all four fields.
 */
package app.market.model;

import app.localized.LocalizedName;
import app.product.model.ProductItem;

public class ProductItemWrapper {

    public final int subCategoryIndex;

    public final int subCategoryId;

    /**
     * Null on product rows.
     */
    public final LocalizedName heading;

    /**
     * Null on heading rows.
     */
    public final ProductItem productsItem;

    public ProductItemWrapper(int subCategoryIndex, int subCategoryId, LocalizedName heading, ProductItem productsItem) {
        this.subCategoryIndex = subCategoryIndex;
        this.subCategoryId = subCategoryId;
        this.heading = heading;
        this.productsItem = productsItem;
    }

    /**
     * Both predicates return false when both fields are set or both are null, so neither case
     * matches such a row.
     */
    public boolean isHeadingOnly() {
        return this.heading != null && this.productsItem == null;
    }

    public boolean isProductOnly() {
        return this.productsItem != null && this.heading == null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductItemWrapper)) return false;
        ProductItemWrapper other = (ProductItemWrapper) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.subCategoryIndex != other.subCategoryIndex) return false;
        if (this.subCategoryId != other.subCategoryId) return false;
        Object this$heading = this.heading;
        Object other$heading = other.heading;
        if (this$heading == null ? other$heading != null : !this$heading.equals(other$heading))
            return false;
        Object this$productsItem = this.productsItem;
        Object other$productsItem = other.productsItem;
        if (this$productsItem == null ? other$productsItem != null : !this$productsItem.equals(other$productsItem))
            return false;
        return true;
    }

    private boolean canEqual(Object other) {
        return other instanceof ProductItemWrapper;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.subCategoryIndex;
        result = result * PRIME + this.subCategoryId;
        Object $heading = this.heading;
        result = result * PRIME + ($heading == null ? 43 : $heading.hashCode());
        Object $productsItem = this.productsItem;
        result = result * PRIME + ($productsItem == null ? 43 : $productsItem.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String concatenation calls toString on heading and productsItem, and prints null for a
        // missing one.
        return "ProductItemWrapper(subCategoryIndex=" + this.subCategoryIndex + ", subCategoryId=" + this.subCategoryId + ", heading=" + this.heading + ", productsItem=" + this.productsItem + ")";
    }
}
