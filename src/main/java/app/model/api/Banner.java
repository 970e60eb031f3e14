/*
 * Gson model of a banner: its image URLs, a business type, id and localized name, and a
 * linkedBanner flag.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import app.wallet.LocalizedDescription;

import java.io.Serializable;

public class Banner implements Serializable {
    @SerializedName("image")
    private ImageUrls image;


    @SerializedName("businessType")
    private String businessType;

    @SerializedName("businessId")
    private int businessId;

    @SerializedName("businessName")
    private LocalizedDescription businessName;

    /**
     * These primitive fields fall back to their Java defaults when the key is missing:
     * linkedBanner becomes false and businessId becomes 0.
     */
    @SerializedName("linkedBanner")
    private boolean linkedBanner;


    public int getBusinessId() {
        return businessId;
    }

    public LocalizedDescription getBusinessName() {
        return businessName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public ImageUrls getImage() {
        return image;
    }

    public boolean isLinkedBanner() {
        return linkedBanner;
    }

}
