/*
 * Holds an availability window as two strings, fromHour and toHour, read from JSON by Gson. The
 * values stay as text with no parsing or range check, so whatever format the JSON carries passes
 * through unchanged, and equality is plain string equality.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class ProductItemAvailability implements Serializable {

    @SerializedName("fromHour")
    private String fromHour;
    @SerializedName("toHour")
    private String toHour;

    public ProductItemAvailability() {
    }

    public String getFromHour() {
        return this.fromHour;
    }

    public String getToHour() {
        return this.toHour;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductItemAvailability)) {
            return false;
        }
        ProductItemAvailability other = (ProductItemAvailability) o;
        Objects.requireNonNull(other);
        // fromHour is checked before toHour; a null matches only another null.
        String hour = this.fromHour;
        String other$hour = other.fromHour;
        if (hour == null) {
            if (other$hour != null) {
                return false;
            }
        } else if (!hour.equals(other$hour)) {
            return false;
        }
        String hour2 = this.toHour;
        String other$hour2 = other.toHour;
        if (hour2 == null) {
            if (other$hour2 != null) {
                return false;
            }
        } else if (!hour2.equals(other$hour2)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String hour = this.fromHour;
        // With both hours null the hash is (43+59)*59 + 43 = 6,061; instances holding the same two
        // strings always hash alike.
        int fromHourHash = ((hour == null ? 43 : hour.hashCode()) + 59) * 59;
        String hour2 = this.toHour;
        return fromHourHash + (hour2 == null ? 43 : hour2.hashCode());
    }

    @Override
    public String toString() {
        // Prints the raw strings, so a null hour appears as the text null.
        return "ProductItemAvailability(fromHour=" + this.fromHour + ", toHour=" + this.toHour + ")";
    }
}
