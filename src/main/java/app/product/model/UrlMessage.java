/*
 * Holds a message text and a URL read by Gson from the JSON keys "message" and "url".
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UrlMessage implements Serializable {
    @SerializedName("message")
    private String message;
    @SerializedName("url")
    private String url;

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
