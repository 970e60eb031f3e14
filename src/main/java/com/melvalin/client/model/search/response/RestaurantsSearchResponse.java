/*
 * Wraps the restaurants part of a search result: a list of Restaurants entries, a total count and
 * an optional priority, all filled by Gson from JSON. getPriority turns a missing priority into 0,
 * and equals, hashCode and toString all read it through that getter.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class RestaurantsSearchResponse implements Serializable {

    @SerializedName("restaurants")
    private List<Restaurants> restaurants;

    @SerializedName("total")
    public int total;

    /**
     * Boxed so Gson can leave it null when the key is absent; callers only ever see it as an int.
     */
    @SerializedName("priority")
    private Integer priority;

    public RestaurantsSearchResponse() {
    }

    public boolean canEqual(Object other) {
        return other instanceof RestaurantsSearchResponse;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RestaurantsSearchResponse)) return false;
        RestaurantsSearchResponse other = (RestaurantsSearchResponse) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getTotal() != other.getTotal()) return false;
        // Compares the unboxed values from getPriority, so a null priority and a priority of 0
        // count as equal.
        if (this.getPriority() != other.getPriority()) return false;
        Object this$restaurants = this.getRestaurants();
        Object other$restaurants = other.getRestaurants();
        if (this$restaurants == null ? other$restaurants != null : !this$restaurants.equals(other$restaurants))
            return false;
        return true;
    }

    public int hashCode() {
        int result = 1;
        // With total 3, priority null and no restaurants list, the result goes 1, 62, 3658, then
        // 3658*59+43 = 215865.
        result = result * 59 + this.getTotal();
        result = result * 59 + this.getPriority();
        Object $restaurants = this.getRestaurants();
        result = result * 59 + ($restaurants == null ? 43 : $restaurants.hashCode());
        return result;
    }

    public List<Restaurants> getRestaurants() {
        return this.restaurants;
    }

    public int getTotal() {
        return this.total;
    }

    public int getPriority() {
        return this.priority == null ? 0 : this.priority;
    }

    public void setRestaurants(List<Restaurants> restaurants) {
        this.restaurants = restaurants;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String toString() {
        return "RestaurantsSearchResponse(restaurants=" + this.getRestaurants() + ", total=" + this.getTotal() + ", priority=" + this.getPriority() + ")";
    }

}
