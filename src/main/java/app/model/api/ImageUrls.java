/*
 * Carries the image references for one picture as Gson reads them: a server image, a smaller
 * server image and a blurhash string. Each getter returns its raw field, which is null when
 * absent.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageUrls implements Serializable {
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
