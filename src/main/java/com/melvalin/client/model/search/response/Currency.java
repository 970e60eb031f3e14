/*
 * Gson-mapped currency of a price, holding a symbol and a code. Lombok's @Data adds accessors,
 * equality and toString.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Keep
@Data
public class Currency implements Serializable {
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("code")
    public String code;
}
