/*
 * The top-level home response parsed by Gson: section items, a banner block, area data,
 * application settings, tags, the nearest area and an operating flag. Most getters return the
 * field as stored, so absent objects come back null. Only the categories list and the operating
 * flag have fallbacks.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class HomeData implements Serializable {

    @SerializedName("categories")
    private List<CategoriesItem> categories;
    @SerializedName("mainPageBanners")
    private BannerSection mainPageBanners;
    @SerializedName("areasContainer")
    private AreaList areasContainer;
    @SerializedName("areaSettings")
    private ServiceArea areaSettings;
    @SerializedName("isInOperating")
    private Boolean isInOperating;
    @SerializedName("appSettings")
    private AppConfig appSettings;
    @SerializedName("tags")
    private TagGroup tags;
    @SerializedName("closestArea")
    private LocationInfo closestArea;

    public AppConfig getAppSettings() {
        return appSettings;
    }

    public ServiceArea getAreaSettings() {
        return areaSettings;
    }

    public AreaList getAreasContainer() {
        return areasContainer;
    }

    /**
     * Falls back to Collections.emptyList(), which is immutable, so callers must copy the list
     * before adding to it.
     */
    public List<CategoriesItem> getCategories() {
        return categories != null ? categories : Collections.emptyList();
    }

    public LocationInfo getClosestArea() {
        return closestArea;
    }

    /**
     * Returns a Boxed Boolean that is never null: a missing flag reads as false.
     */
    public Boolean getInOperating() {
        return isInOperating != null ? isInOperating : false;
    }

    public BannerSection getMainPageBanners() {
        return mainPageBanners;
    }

    public TagGroup getTags() {
        return tags;
    }
}
