/*
 * Gson fills a result label with its text, its colours and optional discount figures. Every number
 * is boxed, so an absent field stays null instead of 0.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * A label on a search result; type holds a LabelType value.
 */
@Keep
@Data
public class Labels implements Serializable {
    @SerializedName("type")
    public Integer type;
    @SerializedName("text")
    public String text;
    @SerializedName("color")
    public String color;
    @SerializedName("textColor")
    public String textColor;
    @SerializedName("discountType")
    public String discountType;
    @SerializedName("discount")
    public Double discount;
    @SerializedName("priceBeforeDiscount")
    public Double priceBeforeDiscount;
    @SerializedName("priceAfterDiscount")
    public Double priceAfterDiscount;
}
