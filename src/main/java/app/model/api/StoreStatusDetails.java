/*
 * Holds store status figures read from JSON, all kept as strings: delivery and menu discounts, a
 * status, a rating and a pickup-only value. Every field has a getter and a setter, and equals and
 * hashCode both cover all five fields in the same order, so equal objects get equal hashes.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import app.ui.helpers.ViewHelper;

import java.io.Serializable;

public class StoreStatusDetails implements Serializable
{
    /**
     * The values are raw strings, so equality is an exact text comparison; for example, 4 and 4.0
     * as strings are different.
     */
    @SerializedName("deliveryDiscount")
    private String deliveryDiscount;
    @SerializedName("menuDiscount")
    private String menuDiscount;
    @SerializedName("status")
    private String status;
    @SerializedName("rating")
    private String rating;
    @SerializedName("pickupOnly")
    private String pickupOnly;

    public String getDeliveryDiscount()
    {
        return deliveryDiscount;
    }

    public String getMenuDiscount()
    {
        return menuDiscount;
    }

    public String getPickupOnly()
    {
        return pickupOnly;
    }

    public String getRating()
    {
        return rating;
    }

    public String getStatus()
    {
        return status;
    }

    /**
     * Compares the fields in declaration order. Two nulls count as equal, and the instanceof check
     * lets a subclass instance match.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StoreStatusDetails)) return false;
        final StoreStatusDetails other = (StoreStatusDetails) o;
        if (this.deliveryDiscount == null ? other.deliveryDiscount != null : !this.deliveryDiscount.equals(other.deliveryDiscount)) return false;
        if (this.menuDiscount == null ? other.menuDiscount != null : !this.menuDiscount.equals(other.menuDiscount)) return false;
        if (this.status == null ? other.status != null : !this.status.equals(other.status)) return false;
        if (this.rating == null ? other.rating != null : !this.rating.equals(other.rating)) return false;
        if (this.pickupOnly == null ? other.pickupOnly != null : !this.pickupOnly.equals(other.pickupOnly)) return false;
        return true;
    }
    /**
     * These setters change fields that equals and hashCode read, so an instance held in a
     * hash-based collection must not be changed.
     */
    public void setDeliveryDiscount(final String deliveryDiscount) {
        this.deliveryDiscount = deliveryDiscount;
    }

    public void setMenuDiscount(final String menuDiscount) {
        this.menuDiscount = menuDiscount;
    }
    public void setPickupOnly(final String pickupOnly) {
        this.pickupOnly = pickupOnly;
    }
    /**
     * Starts at 1 and folds in each field as result * 59 plus that field's String hash, using 43
     * for null. With deliveryDiscount set to a (hash 97) and the rest null, the steps give 156,
     * 9247, 545616, 32191387 and finally 1899291876.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.deliveryDiscount == null ? 43 : this.deliveryDiscount.hashCode());
        result = result * 59 + (this.menuDiscount == null ? 43 : this.menuDiscount.hashCode());
        result = result * 59 + (this.status == null ? 43 : this.status.hashCode());
        result = result * 59 + (this.rating == null ? 43 : this.rating.hashCode());
        result = result * 59 + (this.pickupOnly == null ? 43 : this.pickupOnly.hashCode());
        return result;
    }

    public void setRating(final String rating) {
        this.rating = rating;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public String toString() {
        return ViewHelper.appendTwoStrings(ViewHelper.newBuilderWithString("StoreStatusDetails(deliveryDiscount=").append(this.deliveryDiscount).append(", menuDiscount=").append(this.menuDiscount).append(", status=").append(this.status).append(", rating=").append(this.rating).append(", pickupOnly="), this.pickupOnly, ")");
    }

}
