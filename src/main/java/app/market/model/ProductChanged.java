/*
 * Carries a product id and its new quantity, with an optional category id attached after
 * construction. All three boxed fields take part in equality and hashing.
 */
package app.market.model;

public class ProductChanged {

    public final Integer id;

    public final Integer quantity;

    /**
     * Not set by the constructor, so it stays null until assigned. Because it feeds equals and
     * hashCode, set it before the instance is stored in a hash-based collection or compared.
     */
    public Integer categoryId = null;

    public ProductChanged(Integer id, Integer quantity) {
        this.id = id;
        this.quantity = quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductChanged)) return false;
        ProductChanged other = (ProductChanged) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$id = this.id;
        Object other$id = other.id;
        // Null-safe comparison for each boxed field: two nulls match, a null never matches a
        // value, and Integer.equals compares values, not identity.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$quantity = this.quantity;
        Object other$quantity = other.quantity;
        if (this$quantity == null ? other$quantity != null : !this$quantity.equals(other$quantity))
            return false;
        Object this$categoryId = this.categoryId;
        Object other$categoryId = other.categoryId;
        if (this$categoryId == null ? other$categoryId != null : !this$categoryId.equals(other$categoryId))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.id;
        // A null field adds 43, so an instance with all three fields null hashes to 102, then
        // 6061, then 357642.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $quantity = this.quantity;
        result = result * PRIME + ($quantity == null ? 43 : $quantity.hashCode());
        Object $categoryId = this.categoryId;
        result = result * PRIME + ($categoryId == null ? 43 : $categoryId.hashCode());
        return result;
    }

    private boolean canEqual(Object other) {
        return other instanceof ProductChanged;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ProductChanged(id=");
        StringBuilder append = builder.append(this.id).append(", quantity=");
        StringBuilder append2 = append.append(this.quantity).append(", categoryId=");
        append2.append(this.categoryId);
        return append2.append(")").toString();
    }

}
