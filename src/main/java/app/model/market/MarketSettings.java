/*
 * Groups the app-wide AppSettings, an untyped real-time restriction value and the per-area
 * AreaSettings. Only appSettings has a getter.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketSettings implements Serializable {
    @SerializedName("appSettings")
    private AppSettings appSettings;
    @SerializedName("realTimeRestriction")
    private Object realTimeRestriction;
    @SerializedName("areaSettings")
    private AreaSettings areaSettings;

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public MarketSettings() {
    }
}
