/*
 * Holds a banner list and an interval read from JSON. The interval is 0 when the key is absent,
 * and getBanners may return null.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BannerSection implements Serializable {
    @SerializedName("interval")
    private int interval;

    @SerializedName("banners")
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }

    public int getInterval() {
        return interval;
    }
}
