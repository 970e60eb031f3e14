/*
 * Gson model of one store element: its type, icon, small and large images, labels, name, id,
 * favourite flag, blurhash, status text, delivery time range and rating. The getters return raw
 * fields, so object fields are null when their keys are absent.
 */
package app.model.store;

import com.google.gson.annotations.SerializedName;

import app.model.api.ImageUrls;
import app.model.api.LabelInfo;

import java.util.List;

public class StoreElement {

    @SerializedName("elementType")
    private String elementType;

    @SerializedName("icon")
    private ImageUrls icon;

    @SerializedName("labels")
    private List<LabelInfo> labels;

    @SerializedName("largeImage")
    private ImageUrls largeImage;

    @SerializedName("name")
    private String name;

    @SerializedName("smallImage")
    private ImageUrls smallImage;

    @SerializedName("storeId")
    private int storeId;

    @SerializedName("isFavorite")
    private boolean isFavorite;

    @SerializedName("blurhashImage")
    private String blurhashImage;

    @SerializedName("status")
    private String status;

    @SerializedName("deliveryTime")
    private ColorTimeRange deliveryTime;

    @SerializedName("rating")
    private int rating;

    /**
     * Gson serializes all non-transient fields by default, so it also reads and writes this
     * public, unannotated field under the key isAnimated. It starts false.
     */
    public boolean isAnimated = false;


    public String getElementType() {
        return elementType;
    }

    public ImageUrls getIcon() {
        return icon;
    }

    public List<LabelInfo> getLabels() {
        return labels;
    }

    public ImageUrls getLargeImage() {
        return largeImage;
    }

    public String getName() {
        return name;
    }

    public ImageUrls getSmallImage() {
        return smallImage;
    }

    public int getStoreId() {
        return storeId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * This is the only setter here, so the favourite flag is the one parsed value that callers can
     * change after parsing.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
