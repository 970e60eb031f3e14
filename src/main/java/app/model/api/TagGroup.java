/*
 * Groups a list of TagsItem under a title as read by Gson. Both getters return raw fields, so tags
 * is null when the JSON has no tags array.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TagGroup implements Serializable {
    @SerializedName("tags")
    private List<TagsItem> tags;

    @SerializedName("title")
    private String title;

    public List<TagsItem> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }
}
