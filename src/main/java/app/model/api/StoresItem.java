/*
 * Gson model of one store entry, with its name, address, icon, rating, labels, opening-hour text,
 * images, titles and display fields. Lombok's @Data generates getters, setters, equals, hashCode
 * and toString for the fields. getStatus is written by hand, so Lombok does not generate its own
 * version.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StoresItem implements Serializable {
    @SerializedName("isNew")
    private Boolean isNew;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("icon")
    private ImageUrls2 icon;

    @SerializedName("rating")
    private RatingSummary rating;

    @SerializedName("storeId")
    private int storeId;

    @SerializedName("opacity")
    private Float opacity;

    @SerializedName("elementType")
    private String elementType;

    @SerializedName("isFavorite")
    private boolean isFavorite;

    @SerializedName("status")
    private Integer status;

    @SerializedName("text")
    private String text;

    @SerializedName("labels")
    private List<LabelInfo> labels;

    @SerializedName("closestWorkingHour")
    private String closestWorkingHour;

    @SerializedName("is24Hours")
    private boolean is24Hours;

    @SerializedName("backgroundImage")
    private ImageUrls backgroundImage;

    @SerializedName("foregroundImage")
    private List<ImageUrls> foregroundImage;

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    /**
     * No field is final, so Lombok's required-args constructor takes no arguments. Gson can then
     * run these initializers, and any value present in the JSON overrides them.
     */
    @SerializedName("showItemPos")
    private int showItemPos = 0;

    @SerializedName("isToShowAnimationFavorite")
    private boolean isToShowAnimationFavorite = false;

    /**
     * Maps a missing status to 0, so callers can unbox it without a null check. A JSON status of 0
     * and an absent status look the same to the caller.
     */
    public Integer getStatus() {
        return status != null ? status : 0;
    }
}
