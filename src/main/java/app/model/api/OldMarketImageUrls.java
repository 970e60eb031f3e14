/*
 * Image strings that are either built in code through the constructor or read by Gson: full, small
 * and blurhash values, plus an old-market-view flag.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OldMarketImageUrls implements Serializable {
    @SerializedName("serverImage")
    private String serverImage;

    @SerializedName("smallServerImage")
    private String smallServerImage;
    @SerializedName("blurhashImage")
    private String blurhashImage;

    @SerializedName("isFromOldMarketView")
    private Boolean isFromOldMarketView;

    /**
     * Stores all four values exactly as given, with no checks or defaults, so nulls pass straight
     * through to the getters.
     */
    public OldMarketImageUrls(String serverImage, String smallServerImage, String blurhashImage, Boolean isFromOldMarketView) {
        this.serverImage = serverImage;
        this.smallServerImage = smallServerImage;
        this.blurhashImage = blurhashImage;
        this.isFromOldMarketView = isFromOldMarketView;
    }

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
