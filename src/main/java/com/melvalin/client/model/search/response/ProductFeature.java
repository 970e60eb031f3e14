/*
 * Describes a named product feature with hide and availability flags and its list of items, filled
 * by Gson from JSON.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import app.order.approval.FeatureItem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Keep
@Data
public class ProductFeature implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("hide")
    public boolean hide;
    @SerializedName("notAvailable")
    public boolean notAvailable;
    /**
     * Private, so callers reach it only through the getter and setter that Lombok generates.
     */
    @SerializedName("featureItems")
    private List<FeatureItem> featureItems;

    public boolean canEqual(Object o) {
        return o instanceof ProductFeature;
    }
}
