/*
 * Stores a name in four languages, filled by Gson, by either constructor or by setters. The
 * getters turn a missing language into an empty string, while toList keeps only the languages that
 * are set and pairs each one with its JSON key. toString goes through the getters, so absent
 * entries print as empty rather than null.
 */
package app.localized;

import app.ui.helpers.ViewHelper;
import com.google.gson.annotations.SerializedName;
import order.product.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalizedName implements Serializable {

    @SerializedName("he")
    private String he;

    @SerializedName("ar")
    private String ar;

    @SerializedName("en-US")
    private String enUS;

    @SerializedName("fr")
    private String fr;

    public LocalizedName(String ar, String enUS, String fr, String he) {
        this.ar = ar;
        this.enUS = enUS;
        this.fr = fr;
        this.he = he;
    }

    /**
     * Order is always ar, en-US, fr, he. For example, with only fr and he set, the list holds two
     * pairs with fr first. Empty strings are kept, because only null is skipped.
     */
    public List<KeyValuePair> toList() {
        List<KeyValuePair> list = new ArrayList<>(4);
        if (ar != null) list.add(new KeyValuePair("ar", ar));
        if (enUS != null) list.add(new KeyValuePair("en-US", enUS));
        if (fr != null) list.add(new KeyValuePair("fr", fr));
        if (he != null) list.add(new KeyValuePair("he", he));

        return list;
    }

    public String getAr() {
        return ar != null ? ar : "";
    }

    public String getEnUS() {
        return enUS != null ? enUS : "";
    }

    public String getFr() {
        return fr != null ? fr : "";
    }

    public String getHe() {
        return he != null ? he : "";
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public void setEnUS(String enUS) {
        this.enUS = enUS;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public void setHe(String he) {
        this.he = he;
    }

    @Override
    public String toString() {
        return ViewHelper.newBuilderWithString("Name(ar=")
                .append(this.getAr())
                .append(", enUS=")
                .append(this.getEnUS())
                .append(", fr=")
                .append(this.getFr())
                .append(", he=")
                .append(this.getHe())
                .append(")")
                .toString();
    }

    /**
     * No-argument constructor leaves all four languages null.
     */
    public LocalizedName() {
    }
}
