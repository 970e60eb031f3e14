/*
 * Holds one market entry from a search response, filled by Gson from the JSON key named on each
 * field; Lombok generates getters, setters, toString and equality over all fields.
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
public class Markets implements Serializable {
    @SerializedName("id")
    public  int id;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("serverImageUrl")
    public String serverImageUrl;

    @SerializedName("smallImageUrl")
    public String smallImageUrl;
    @SerializedName("distance")
    public String distance;
    /**
     * Unlike the other fields, labels is private, so other classes reach it only through the
     * Lombok getter and setter.
     */
    @SerializedName("labels")
    private List<Labels> labels;
}
