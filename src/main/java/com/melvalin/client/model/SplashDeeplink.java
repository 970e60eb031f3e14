/*
 * Gson fills the deep link's query parameters into these fields, and callers read them through the
 * getters. Only the store type is interpreted, by isTypeMarket.
 */
package com.melvalin.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * The query parameters of a deep link: the store type ("Market" or "Restaurant") and the area,
 * tag, market and restaurant ids. An id the link leaves out reads as "0".
 */
public class SplashDeeplink {
    @SerializedName("type")
    private String type = "";
    @SerializedName("areaId")
    private String areaId = "0";
    @SerializedName("tagId")
    private String tagId = "0";
    @SerializedName("marketId")
    private String marketId = "0";
    @SerializedName("restaurantId")
    private String restaurantId = "0";

    public boolean isTypeMarket() {
        // Calling equalsIgnoreCase on the constant means a null type reads as not a market instead
        // of throwing. "market" or "MARKET" also count as a market.
        return "Market".equalsIgnoreCase(type);
    }

    public String getAreaId() {
        return areaId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }
}
