/*
 * Holds one banner image parsed from JSON by Gson, with an id, a priority and two image URLs; only
 * the two URLs can be read back, and the class has no setters.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeatureImage implements Serializable {

    @SerializedName("smallImageUrl")
    private String smallImageUrl;

    @SerializedName("id")
    private int id;

    @SerializedName("priority")
    private int priority;

    @SerializedName("serverImageUrl")
    private String serverImageUrl;

    public String getServerImageUrl() {
        return serverImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }
}
