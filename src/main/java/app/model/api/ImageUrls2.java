/*
 * Holds three image strings read from JSON: a full image, a small one and a blurhash value. The
 * full image is read through getServerImage2. No getter substitutes a default, so absent keys give
 * null.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageUrls2 implements Serializable {
    @SerializedName("serverImage")
    private String serverImage;

    @SerializedName("smallServerImage")
    private String smallServerImage;

    @SerializedName("blurhashImage")
    private String blurhashImage;

    public String getBlurhashImage() {
        return blurhashImage;
    }

    public String getServerImage2() {
        return serverImage;
    }

    public String getSmallServerImage() {
        return smallServerImage;
    }
}
