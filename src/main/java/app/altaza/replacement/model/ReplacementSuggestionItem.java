/*
 * Pairs a server-sent replacement suggestion with the order product id it refers to; actualProduct
 * has no @SerializedName, so Gson matches it by its field name, and it is public for direct
 * assignment.
 */
package app.altaza.replacement.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.order.approval.OrderProduct;

public class ReplacementSuggestionItem {
    @SerializedName("suggestion")
    private ReplacementProduct suggestion;

    public OrderProduct actualProduct;

    @SerializedName("orderProductId")
    private Integer orderProductId;

    public Integer getOrderProductId() {
        return orderProductId;
    }

    public ReplacementProduct getSuggestion() {
        return suggestion;
    }

    @NonNull
    @Override
    public String toString() {
        // Debug text built from each field's own toString; a null field prints as "null".
        return "ItemReplacementSuggestionItem{" +
                "suggestion=" + suggestion +
                ", actualProduct=" + actualProduct +
                ", orderProductId=" + orderProductId +
                '}';
    }
}
