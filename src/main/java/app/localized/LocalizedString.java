/*
 * Read-only text in Hebrew, Arabic, US English and French, mapped from JSON keys he, ar, en-US and
 * fr; each getter returns null when its language is absent.
 */
package app.localized;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalizedString implements Serializable {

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
}
