/*
 * Top-level market payload that Gson fills from one JSON object: area list, closest area,
 * currency, an operating-area flag, main-page data, payment methods and settings. Callers reach
 * nested data through chains such as getSettings().getAppSettings().getPickupHours(), and any step
 * in the chain returns null if its key was absent.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import app.localized.CurrencyInfo;
import app.model.api.LocationInfo;

import java.io.Serializable;

public class MarketInfo implements Serializable {
    @SerializedName("areas")
    private AreaList areas;
    @SerializedName("closestArea")
    private LocationInfo closestArea;
    @SerializedName("currency")
    private CurrencyInfo currency;
    /**
     * False when the key is missing, and no getter exposes it.
     */
    @SerializedName("isInOperatingArea")
    private boolean isInOperatingArea;
    /**
     * The Java name differs from the key, so Gson matches on marketMainPageData.
     */
    @SerializedName("marketMainPageData")
    private MainPageData mainPageData;
    @SerializedName("paymentMethods")
    private PaymentMethods paymentMethods;
    @SerializedName("settings")
    private MarketSettings settings;

    public AreaList getAreas() {
        return areas;
    }

    public LocationInfo getClosestArea() {
        return closestArea;
    }

    public CurrencyInfo getCurrency() {
        return currency;
    }

    public MainPageData getMainPageData() {
        return mainPageData;
    }

    public MarketSettings getSettings() {
        return settings;
    }

    public MarketInfo() {
    }
}
