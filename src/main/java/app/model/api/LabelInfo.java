/*
 * Label styling from JSON: a type, a label colour, a text colour and a text. All are strings
 * returned exactly as parsed, so any of them may be null when its key is absent.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabelInfo implements Serializable {
    @SerializedName("labelType")
    private String labelType;

    @SerializedName("labelColor")
    private String labelColor;

    @SerializedName("textColor")
    private String textColor;

    @SerializedName("text")
    private String text;

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelType() {
        return labelType;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }
}
