/*
 * Wraps one set of meal search results as Gson reads them: the meal list, a total count and an
 * optional priority. Accessors and toString come from Lombok. The hand-written equals and hashCode
 * both go through getPriority, so an absent priority and a priority of 0 give equal objects and
 * equal hashes.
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

public class MealsSearchResponse implements Serializable {
    @SerializedName("meals")
    private List<Meals> meals;


    @SerializedName("total")
    public int total;

    /**
     * Left null by Gson when the key is absent; getPriority turns that into 0.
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
        return o instanceof MealsSearchResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MealsSearchResponse)) {
            return false;
        }
        MealsSearchResponse other = (MealsSearchResponse) o;
        // Checking the other side's canEqual keeps the comparison symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getTotal() != other.getTotal()) {
            return false;
        }
        if (getPriority() != other.getPriority()) {
            return false;
        }
        List<Meals> thisMeals = getMeals();
        List<Meals> otherMeals = other.getMeals();
        return thisMeals == null ? otherMeals == null : thisMeals.equals(otherMeals);
    }

    @Override
    public int hashCode() {
        // With total 0, no priority and an empty list: 59 + 0 = 59, then 59 * 59 + 0 = 3481, then
        // 3481 * 59 + 1 = 205380, because an empty list hashes to 1.
        int result = 59 + getTotal();
        result = result * 59 + getPriority();
        List<Meals> thisMeals = getMeals();
        return result * 59 + (thisMeals == null ? 43 : thisMeals.hashCode());
    }
}
