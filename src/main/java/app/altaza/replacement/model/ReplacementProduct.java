/*
 * Gson-filled view of a suggested replacement product; fields are set by reflection during
 * parsing, so there are no setters and any key missing from the JSON leaves its field null.
 */
package app.altaza.replacement.model;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedLabel;
import app.localized.LocalizedName;

public class ReplacementProduct {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private LocalizedName name;

    /**
     * Boxed Double, so an absent price reads as null rather than 0.
     */
    @SerializedName("price")
    private Double price;

    @SerializedName("productId")
    private Integer productId;

    @SerializedName("description")
    private LocalizedLabel description;

    @SerializedName("imageUrl")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public LocalizedName getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }
}
