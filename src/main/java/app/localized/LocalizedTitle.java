/*
 * Holds a title in four languages and compares by value. Two titles are equal when every language
 * matches, with null matching only null. hashCode mixes the same four fields, so equal titles hash
 * alike. toString prints the raw fields, nulls included.
 */
package app.localized;

import app.ui.helpers.ViewHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class LocalizedTitle implements Serializable {

    @SerializedName("he")
    private String he;

    @SerializedName("ar")
    private String ar;

    @SerializedName("en-US")
    private String enUS;

    @SerializedName("fr")
    private String fr;

    public String getAr() {
        return ar;
    }

    public String getEnUS() {
        return enUS;
    }

    public String getFr() {
        return fr;
    }

    public String getHe() {
        return he;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LocalizedTitle)) return false;
        final LocalizedTitle other = (LocalizedTitle) o;
        Objects.requireNonNull(other);
        final Object ar = this.ar;
        final Object otherAr = other.ar;
        // A null language equals only a null on the other side; otherwise String.equals compares
        // the two texts case-sensitively.
        if (ar == null ? otherAr != null : !ar.equals(otherAr)) return false;
        final Object enUS = this.enUS;
        final Object otherEnUS = other.enUS;
        if (enUS == null ? otherEnUS != null : !enUS.equals(otherEnUS)) return false;
        final Object fr = this.fr;
        final Object otherFr = other.fr;
        if (fr == null ? otherFr != null : !fr.equals(otherFr)) return false;
        final Object he = this.he;
        final Object otherHe = other.he;
        if (he == null ? otherHe != null : !he.equals(otherHe)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each field multiplies the running total by 59 and adds its hash, or 43
        // for null. With all four null, the total goes 102, 6061, 357642, then 21100921. With real
        // strings, the arithmetic wraps around on int overflow.
        final int PRIME = 59;
        int result = 1;
        final Object $ar = this.ar;
        result = result * PRIME + ($ar == null ? 43 : $ar.hashCode());
        final Object $enUS = this.enUS;
        result = result * PRIME + ($enUS == null ? 43 : $enUS.hashCode());
        final Object $fr = this.fr;
        result = result * PRIME + ($fr == null ? 43 : $fr.hashCode());
        final Object $he = this.he;
        result = result * PRIME + ($he == null ? 43 : $he.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The he value and the closing parenthesis are passed to appendTwoStrings instead of the
        // builder chain.
        return ViewHelper.appendTwoStrings(ViewHelper.newBuilderWithString("Title(ar=")
                .append(this.ar)
                .append(", enUS=")
                .append(this.enUS)
                .append(", fr=")
                .append(this.fr)
                .append(", he="), this.he, ")");
    }
}
