/*
 * Describes one color choice of a product as read from JSON, with its extra price, default and
 * availability flags and a hex color string.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Keep
@Data
public class ProductColor implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("priority")
    public int priority;
    @SerializedName("isDefault")
    public boolean isDefault;
    @SerializedName("notAvailable")
    public boolean notAvailable;
    @SerializedName("extraPrice")
    public int extraPrice;
    @SerializedName("hexColor")
    public String hexColor;

    /**
     * Because this method is written here, Lombok does not generate one, and its equals only
     * matches other ProductColor instances.
     */
    public boolean canEqual(Object o) {
        return o instanceof ProductColor;
    }
}
