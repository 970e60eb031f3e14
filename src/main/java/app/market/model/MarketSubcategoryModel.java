/*
 * Row state for one subcategory, pairing its position and boxed id with a localized name, a
 * discount flag and a mutable selected flag. equals and hashCode cover all five fields, and
 * toString prints them.
 */
package app.market.model;

import app.localized.LocalizedName;

public class MarketSubcategoryModel {
    public final int index;

    /**
     * Boxed, so it may be null; equals and hashCode treat two null ids as equal.
     */
    public final Integer subCategoryId;

    public final LocalizedName subCategoryName;

    public final boolean hasDiscount;

    /**
     * The only mutable field, and it takes part in equals and hashCode. Toggling it changes the
     * hash of an instance already stored as a HashMap key or HashSet element. It also makes the
     * selected and unselected versions of the same subcategory unequal.
     */
    public boolean selected = false;

    public MarketSubcategoryModel(final int index, final Integer subCategoryId, final LocalizedName subCategoryName, boolean hasDiscount, boolean selected) {
        this.index = index;
        this.subCategoryId = subCategoryId;
        this.subCategoryName = subCategoryName;
        this.hasDiscount = hasDiscount;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MarketSubcategoryModel)) return false;
        MarketSubcategoryModel other = (MarketSubcategoryModel) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.index != other.index) return false;
        if (this.hasDiscount != other.hasDiscount) return false;
        if (this.selected != other.selected) return false;
        Object this$subCategoryId = this.subCategoryId;
        Object other$subCategoryId = other.subCategoryId;
        if (this$subCategoryId == null ? other$subCategoryId != null : !this$subCategoryId.equals(other$subCategoryId))
            return false;
        Object this$subCategoryName = this.subCategoryName;
        Object other$subCategoryName = other.subCategoryName;
        if (this$subCategoryName == null ? other$subCategoryName != null : !this$subCategoryName.equals(other$subCategoryName))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.index;
        // The same fold as the other models: true adds 79, false 97, and a null reference 43.
        result = result * PRIME + (this.hasDiscount ? 79 : 97);
        result = result * PRIME + (this.selected ? 79 : 97);
        Object $subCategoryId = this.subCategoryId;
        result = result * PRIME + ($subCategoryId == null ? 43 : $subCategoryId.hashCode());
        Object $subCategoryName = this.subCategoryName;
        result = result * PRIME + ($subCategoryName == null ? 43 : $subCategoryName.hashCode());
        return result;
    }

    private boolean canEqual(Object other) {
        return other instanceof MarketSubcategoryModel;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MarketSubcategoryModel(index=");
        builder.append(this.index);
        builder.append(", subCategoryId=");
        StringBuilder append = builder.append(this.subCategoryId).append(", subCategoryName=");
        StringBuilder append2 = append.append(this.subCategoryName).append(", hasDiscount=");
        append2.append(this.hasDiscount);
        // The label reads isSelected although the field is named selected.
        append2.append(", isSelected=");
        return append2.append(this.selected).append(")").toString();
    }
}
