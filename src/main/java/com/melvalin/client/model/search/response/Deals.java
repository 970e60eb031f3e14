/*
 * Gson fills one deal and the business offering it. The class is Serializable, and Lombok adds
 * accessors, equality and toString over every field, the labels list included.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A deal found by the global search, with the business that offers it.
 */
@EqualsAndHashCode
@ToString
@Keep
@Getter
@Setter
public class Deals implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("businessId")
    public int businessId;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    /**
     * price is a bare number; its currency comes separately in the currency field.
     */
    @SerializedName("price")
    public double price;
    @SerializedName("priority")
    public int priority;
    @SerializedName("labels")
    private List<Labels> labels;
    @SerializedName("distance")
    public String distance;
    @SerializedName("serverImageUrl")
    public String serverImageUrl;
    @SerializedName("smallImageUrl")
    public String smallImageUrl;
    @SerializedName("currency")
    public Currency currency;
    @SerializedName("businessName")
    public String businessName;
    /**
     * The business has a full and a small image URL, like the deal's own serverImageUrl and
     * smallImageUrl pair.
     */
    @SerializedName("businessServerImageUrl")
    public String businessServerImageUrl;
    @SerializedName("businessSmallServerImageUrl")
    public String businessSmallServerImageUrl;
}
