/*
 * A tag that groups markets on the main page: id, name, priority, two image URLs and the
 * MarketItem list filed under it. MainPageData holds a list of these, so the client-side state of
 * each MarketItem is reached through here.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;
import java.util.List;

public class MarketTag implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("marketsByTag")
    private List<MarketItem> marketsByTag;
    @SerializedName("name")
    private LocalizedName name;
    @SerializedName("priority")
    private int priority;
    @SerializedName("serverImageUrl")
    private String serverImageUrl;
    @SerializedName("smallImageUrl")
    private String smallImageUrl;

    public int getId() {
        return id;
    }

    /**
     * Null when marketsByTag is absent. Otherwise it is the same list object on every call.
     */
    public List<MarketItem> getMarketsByTag() {
        return marketsByTag;
    }

    public LocalizedName getName() {
        return name;
    }

    public String getServerImageUrl() {
        return serverImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public MarketTag() {
    }
}
