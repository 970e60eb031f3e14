/*
 * Gson model of one selectable tag with an id, images, a background colour, a name and a promoted
 * flag. @Data generates accessors only for the fields that lack a hand-written one.
 * backgroundColor and promoted are reached through Lombok.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class TagsItem implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("images")
    private OldMarketImageUrls images;

    @SerializedName("backgroundColor")
    private String backgroundColor;

    @SerializedName("name")
    private String name;

    @SerializedName("promoted")
    private boolean promoted;

    /**
     * The selection state can also arrive through the isSelected JSON key. It starts false, and
     * setSelected lets callers change it after parsing.
     */
    @SerializedName("isSelected")
    private boolean isSelected = false;

    public int getId() {
        return id;
    }

    public OldMarketImageUrls getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(OldMarketImageUrls images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
