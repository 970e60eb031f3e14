/*
 * Gson fills one page of deal results: the deal list, a total count and an optional priority.
 * Lombok adds the remaining accessors and equality.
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

@ToString
@EqualsAndHashCode
@Getter
@Setter
@Keep
public class DealsSearchResponse implements Serializable {
    @SerializedName("deals")
    private List<Deals> deals;

    @SerializedName("total")
    public int total;

    @SerializedName("priority")
    private Integer priority;

    // A missing priority counts as 0
    public int getPriority() {
        // Without this check, unboxing a null priority would throw NullPointerException.
        if (priority == null) {
            return 0;
        }
        return priority;
    }
}
