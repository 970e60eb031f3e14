/*
 * Describes one size choice of a product from JSON, with its priority, hide, default and
 * availability flags and an extra price.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Keep
@Data
public class ProductSize implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("priority")
    public int priority;
    @SerializedName("hide")
    public boolean hide;
    /**
     * As a primitive, this flag stays false when a reply omits the key.
     */
    @SerializedName("isDefault")
    public boolean isDefault;
    @SerializedName("notAvailable")
    public boolean notAvailable;
    @SerializedName("extraPrice")
    public int extraPrice;

    public boolean canEqual(Object o) {
        return o instanceof ProductSize;
    }
}
