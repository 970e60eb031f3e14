/*
 * Smaller response holding just the area list and the market settings. Both getters return null
 * when their key is missing from the JSON.
 */
package app.model.market.response;

import com.google.gson.annotations.SerializedName;

import app.model.market.MarketSettings;

import java.io.Serializable;

public class MarketResponse implements Serializable {
    @SerializedName("areas")
    private AreaListResponse areas;

    @SerializedName("settings")
    private MarketSettings settings;

    public AreaListResponse getAreas() {
        return areas;
    }

    public MarketSettings getSettings() {
        return settings;
    }

    public MarketResponse() {
    }
}
