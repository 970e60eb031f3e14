/*
 * Holds one meal entry from a search response, filled by Gson from the JSON key on each field.
 * Besides the meal's own data, it carries the owning business's id, name and image URLs, plus a
 * Currency object. Lombok generates accessors, toString and equality over all fields.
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

@EqualsAndHashCode
@ToString
@Keep
@Getter
@Setter
public class Meals implements Serializable {


    @SerializedName("id")
    public int id;

    @SerializedName("businessId")
    public int businessId;
    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("price")
    public int price;
    /**
     * This priority is a primitive int, unlike the boxed one in the search responses, so a missing
     * key leaves it at 0.
     */
    @SerializedName("priority")
    public int priority;
    /**
     * Private, unlike its neighbours, so other classes read and replace it through the Lombok
     * accessors.
     */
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
    @SerializedName("businessServerImageUrl")
    public String businessServerImageUrl;

    @SerializedName("businessSmallServerImageUrl")
    public String businessSmallServerImageUrl;
}
