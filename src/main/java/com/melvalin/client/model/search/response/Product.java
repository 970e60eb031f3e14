/*
 * Holds one product from a search reply, filled by Gson from JSON, with its colors, sizes,
 * features, images and labels as nested lists.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import app.order.approval.ProductImage;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import lombok.Data;

@Keep
@Data
public class Product implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("businessId")
    public int businessId;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("price")
    public double price;
    @SerializedName("priority")
    public int priority;
    @SerializedName("distance")
    public double distance;
    @SerializedName("labels")
    private List<Labels> labels;
    @SerializedName("productColors")
    private List<ProductColor> productColors;
    @SerializedName("productSizes")
    private List<ProductSize> productSizes;
    @SerializedName("productFeatures")
    private List<ProductFeature> productFeatures;
    @SerializedName("productImages")
    private List<ProductImage> productImages;
    @SerializedName("currency")
    public Currency currency;
    @SerializedName("businessName")
    public String businessName;
    @SerializedName("businessServerImageUrl")
    public String businessServerImageUrl;
    @SerializedName("businessSmallServerImageUrl")
    public String businessSmallServerImageUrl;
    /**
     * Boxed, so a reply without this key leaves null rather than false, and unboxing it then
     * throws a NullPointerException.
     */
    @SerializedName("notAvailable")
    public Boolean notAvailable;

    /**
     * Elements are untyped, so Gson builds maps, lists, strings or Double values; a JSON 2 arrives
     * as 2.0.
     */
    @SerializedName("availability")
    public List<Object> availability;

    /**
     * Lombok's generated equals calls this on the other object, so both objects must accept each
     * other before their fields are compared.
     */
    public boolean canEqual(Object o) {
        return o instanceof Product;
    }
}
