/*
 * Holds text in Hebrew, Arabic, US English and French, mapped from JSON keys he, ar, en-US and fr.
 * Unlike its sibling classes, it can be changed after parsing through setters.
 */
package app.localized;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalizedText implements Serializable {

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

    /**
     * The setters accept null, and the getters then return null unchanged, with no empty-string
     * fallback.
     */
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
}
