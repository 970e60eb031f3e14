/*
 * Holds one text in four languages, keyed by locale codes, and joins them into one string in
 * toString.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import app.ui.helpers.ViewHelper;

import java.io.Serializable;

public class Description implements Serializable {
    @SerializedName("ar")
    private String arabicText;
    /**
     * The JSON key is en-US with a hyphen, so the field needs an explicit name.
     */
    @SerializedName("en-US")
    private String englishText;
    @SerializedName("he")
    private String hebrewText;
    @SerializedName("fr")
    private String frenchText;

    @Override
    public String toString() {
        // The output order is ar, enUS, fr, he, which is not declaration order, and the en-US key
        // is labelled enUS.
        StringBuilder stringBuilder = ViewHelper.newBuilderWithString("Description{ar='");
        ViewHelper.appendStringCharString(stringBuilder, this.arabicText, '\'', ", enUS='");
        ViewHelper.appendStringCharString(stringBuilder, this.englishText, '\'', ", fr='");
        ViewHelper.appendStringCharString(stringBuilder, this.frenchText, '\'', ", he='");
        // Hebrew is appended directly, so a missing value prints as null.
        stringBuilder.append(this.hebrewText);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
