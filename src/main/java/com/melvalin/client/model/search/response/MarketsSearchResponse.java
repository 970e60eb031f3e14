/*
 * Wraps one set of market search results as Gson reads them: the market list, a total count and an
 * optional priority. Lombok supplies getters, setters and toString. Equality and hashing are
 * written by hand and read priority through getPriority, so a response without a priority matches
 * one whose priority is 0.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter

@Keep

public class MarketsSearchResponse implements Serializable {
    @SerializedName("markets")
    private List<Markets> markets;


    @SerializedName("total")
    public int total;

 /**
  * Boxed so it stays null when the JSON has no priority key, which getPriority then maps to 0.
  */
 @SerializedName("priority")
    private Integer priority;

    // A missing priority counts as 0
    public int getPriority() {
        if (priority == null) {
            return 0;
        }
        return priority;
    }

    public boolean canEqual(Object o) {
        return o instanceof MarketsSearchResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketsSearchResponse)) {
            return false;
        }
        MarketsSearchResponse other = (MarketsSearchResponse) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
        // canEqual to reject this type.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getTotal() != other.getTotal()) {
            return false;
        }
        if (getPriority() != other.getPriority()) {
            return false;
        }
        List<Markets> thisMarkets = getMarkets();
        List<Markets> otherMarkets = other.getMarkets();
        return thisMarkets == null ? otherMarkets == null : thisMarkets.equals(otherMarkets);
    }

    @Override
    public int hashCode() {
        // With total 2, priority 1 and a null list: 59 + 2 = 61, then 61 * 59 + 1 = 3600, then
        // 3600 * 59 + 43 = 212443.
        int result = 59 + getTotal();
        result = result * 59 + getPriority();
        List<Markets> thisMarkets = getMarkets();
        return result * 59 + (thisMarkets == null ? 43 : thisMarkets.hashCode());
    }
}
