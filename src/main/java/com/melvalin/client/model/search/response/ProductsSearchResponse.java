/*
 * Wraps a search reply from JSON: the list of products and a total count, plus a priority that may
 * be absent.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Keep
@Data
public class ProductsSearchResponse implements Serializable {
    @SerializedName("products")
    private List<Product> products;
    @SerializedName("total")
    public int total;
    /**
     * Boxed so that Gson can leave it null when the key is absent.
     */
    @SerializedName("priority")
    private Integer priority;

    public boolean canEqual(Object o) {
        return o instanceof ProductsSearchResponse;
    }

    // A missing priority reads as 0.
    public int getPriority() {
        // Since this getter is written here, Lombok does not generate one; for {"priority":5} it
        // returns 5.
        Integer priority = this.priority;
        if (priority == null) {
            return 0;
        }
        return priority;
    }
}
