/*
 * Response-side twin of AreaList, mapping the same allAreas key to StoreLocation entries.
 * MarketResponse holds one of these.
 */
package app.model.market.response;

import com.google.gson.annotations.SerializedName;

import app.model.market.StoreLocation;

import java.io.Serializable;
import java.util.List;

public class AreaListResponse implements Serializable {
    @SerializedName("allAreas")
    private List<StoreLocation> allAreas;

    public List<StoreLocation> getAllAreas() {
        return allAreas;
    }

    public AreaListResponse() {
    }
}
