/*
 * Thumbnail image strings from JSON: full, small and blurhash values. Each is returned as parsed,
 * so an absent key gives null.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThumbnailUrls implements Serializable {
    @SerializedName("serverImage")
    private String serverImage;

    @SerializedName("smallServerImage")
    private String smallServerImage;

    @SerializedName("blurhashImage")
    private String blurhashImage;

    public String getBlurhashImage() {
        return blurhashImage;
    }

    public String getServerImage() {
        return serverImage;
    }

    public String getSmallServerImage() {
        return smallServerImage;
    }
}
