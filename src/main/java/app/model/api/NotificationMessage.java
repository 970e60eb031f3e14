/*
 * Holds a title and a message read from JSON, and declares no accessors.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationMessage implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
}
