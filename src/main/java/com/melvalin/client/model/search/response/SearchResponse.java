/*
 * Top-level result of a search, holding one sub-response per result kind (products, meals, deals,
 * markets, restaurants), each mapped by Gson from the JSON key of the same name. Any kind absent
 * from the JSON stays null, so callers must check each getter before use. Equality and hashing
 * delegate to the sub-responses' own equals and hashCode, and a null sub-response equals only
 * another null one. @Keep keeps the class and its members intact under shrinking so the reflective
 * Gson mapping still works.
 */
package com.melvalin.client.model.search.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance also needs every non-null sub-response to be serializable at
 * run time.
 */
@Keep
public class SearchResponse implements Serializable {

    @SerializedName("productsSearchResponse")
    public ProductsSearchResponse productsSearchResponse;
    @SerializedName("mealsSearchResponse")
    public MealsSearchResponse mealsSearchResponse;
    @SerializedName("dealsSearchResponse")
    public DealsSearchResponse dealsSearchResponse;
    @SerializedName("marketsSearchResponse")
    public MarketsSearchResponse marketsSearchResponse;
    @SerializedName("restaurantsSearchResponse")
    public RestaurantsSearchResponse restaurantsSearchResponse;

    public SearchResponse() {
    }

    /**
     * Paired with equals so a subclass overriding this can decline equality and keep the relation
     * symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof SearchResponse;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchResponse)) return false;
        SearchResponse other = (SearchResponse) o;
        if (!other.canEqual((Object) this)) return false;
        // Sub-responses are compared in declared order and the first mismatch returns false; the
        // restaurants comparison reaches down through its list into each Restaurants entry.
        Object this$productsSearchResponse = this.getProductsSearchResponse();
        Object other$productsSearchResponse = other.getProductsSearchResponse();
        if (this$productsSearchResponse == null ? other$productsSearchResponse != null : !this$productsSearchResponse.equals(other$productsSearchResponse))
            return false;
        Object this$mealsSearchResponse = this.getMealsSearchResponse();
        Object other$mealsSearchResponse = other.getMealsSearchResponse();
        if (this$mealsSearchResponse == null ? other$mealsSearchResponse != null : !this$mealsSearchResponse.equals(other$mealsSearchResponse))
            return false;
        Object this$dealsSearchResponse = this.getDealsSearchResponse();
        Object other$dealsSearchResponse = other.getDealsSearchResponse();
        if (this$dealsSearchResponse == null ? other$dealsSearchResponse != null : !this$dealsSearchResponse.equals(other$dealsSearchResponse))
            return false;
        Object this$marketsSearchResponse = this.getMarketsSearchResponse();
        Object other$marketsSearchResponse = other.getMarketsSearchResponse();
        if (this$marketsSearchResponse == null ? other$marketsSearchResponse != null : !this$marketsSearchResponse.equals(other$marketsSearchResponse))
            return false;
        Object this$restaurantsSearchResponse = this.getRestaurantsSearchResponse();
        Object other$restaurantsSearchResponse = other.getRestaurantsSearchResponse();
        if (this$restaurantsSearchResponse == null ? other$restaurantsSearchResponse != null : !this$restaurantsSearchResponse.equals(other$restaurantsSearchResponse))
            return false;
        return true;
    }

    public int hashCode() {
        // Same 59 and 43 scheme as the nested types; with all five sub-responses null the steps
        // are 102, 6061, 357642, 21100921 and finally 1244954382.
        int result = 1;
        Object $productsSearchResponse = this.getProductsSearchResponse();
        result = result * 59 + ($productsSearchResponse == null ? 43 : $productsSearchResponse.hashCode());
        Object $mealsSearchResponse = this.getMealsSearchResponse();
        result = result * 59 + ($mealsSearchResponse == null ? 43 : $mealsSearchResponse.hashCode());
        Object $dealsSearchResponse = this.getDealsSearchResponse();
        result = result * 59 + ($dealsSearchResponse == null ? 43 : $dealsSearchResponse.hashCode());
        Object $marketsSearchResponse = this.getMarketsSearchResponse();
        result = result * 59 + ($marketsSearchResponse == null ? 43 : $marketsSearchResponse.hashCode());
        Object $restaurantsSearchResponse = this.getRestaurantsSearchResponse();
        // A non-null restaurants sub-response contributes its own hash, built from its total, its
        // priority and its restaurants list.
        result = result * 59 + ($restaurantsSearchResponse == null ? 43 : $restaurantsSearchResponse.hashCode());
        return result;
    }

    public ProductsSearchResponse getProductsSearchResponse() {
        return this.productsSearchResponse;
    }

    public MealsSearchResponse getMealsSearchResponse() {
        return this.mealsSearchResponse;
    }

    public DealsSearchResponse getDealsSearchResponse() {
        return this.dealsSearchResponse;
    }

    public MarketsSearchResponse getMarketsSearchResponse() {
        return this.marketsSearchResponse;
    }

    public RestaurantsSearchResponse getRestaurantsSearchResponse() {
        return this.restaurantsSearchResponse;
    }

    public void setProductsSearchResponse(ProductsSearchResponse productsSearchResponse) {
        this.productsSearchResponse = productsSearchResponse;
    }

    public void setMealsSearchResponse(MealsSearchResponse mealsSearchResponse) {
        this.mealsSearchResponse = mealsSearchResponse;
    }

    public void setDealsSearchResponse(DealsSearchResponse dealsSearchResponse) {
        this.dealsSearchResponse = dealsSearchResponse;
    }

    public void setMarketsSearchResponse(MarketsSearchResponse marketsSearchResponse) {
        this.marketsSearchResponse = marketsSearchResponse;
    }

    public void setRestaurantsSearchResponse(RestaurantsSearchResponse restaurantsSearchResponse) {
        this.restaurantsSearchResponse = restaurantsSearchResponse;
    }

    public String toString() {
        // Each nested response prints through its own toString, so the output grows with the whole
        // restaurant list.
        return "SearchResponse(productsSearchResponse=" + this.getProductsSearchResponse() + ", mealsSearchResponse=" + this.getMealsSearchResponse() + ", dealsSearchResponse=" + this.getDealsSearchResponse() + ", marketsSearchResponse=" + this.getMarketsSearchResponse() + ", restaurantsSearchResponse=" + this.getRestaurantsSearchResponse() + ")";
    }

}
