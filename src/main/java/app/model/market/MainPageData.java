/*
 * Main-page content for one area: the area id, a banner section and a list of MarketTag groups,
 * each of which lists its markets.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import app.model.api.BannerSection;

import java.io.Serializable;
import java.util.List;

public class MainPageData implements Serializable {
    @SerializedName("areaId")
    private int areaId;
    @SerializedName("mainPageBanners")
    private BannerSection mainPageBanners;
    @SerializedName("marketTags")
    private List<MarketTag> marketTags;

    public BannerSection getMainPageBanners() {
        return mainPageBanners;
    }

    /**
     * Null when the JSON lacks marketTags, so callers that iterate it need a null check.
     */
    public List<MarketTag> getMarketTags() {
        return marketTags;
    }

    public MainPageData() {
    }
}
