/*
 * Holds a title and message read from JSON. ServiceArea uses it for its announcement and its
 * restriction message. Both getters return null when their key is absent.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notice implements Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
