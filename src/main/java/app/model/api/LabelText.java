/*
 * Pairs a label's text with a type code. Because type is a boxed Integer, it stays null when the
 * JSON has no type key.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabelText implements Serializable {
    @SerializedName("text")
    private String text;

    @SerializedName("type")
    private Integer type;


    public String getText() {
        return text;
    }

    public Integer getType() {
        return type;
    }
}
