/*
 * Immutable Gson request body pairing an item id, written under the JSON key "id", with an
 * approved flag.
 */
package app.altaza.replacement.model;

import com.google.gson.annotations.SerializedName;

public class ProductApproval {
    @SerializedName("id")
    private final String itemId;

    @SerializedName("approved")
    private final boolean approved;

    public ProductApproval(String itemId, boolean approved) {
        this.itemId = itemId;
        this.approved = approved;
    }

    public String getItemId() {
        return itemId;
    }
}
