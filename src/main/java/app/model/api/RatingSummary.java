/*
 * Holds rating figures read from JSON: an average value, and a count kept as a string.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingSummary implements Serializable
{
    /**
     * Rate value of restaurant
     */
    @SerializedName("value")
    private Double ratingValue;
    /**
     * Rate counter of restaurant
     */
    @SerializedName("numberOfRatings")
    private String ratingCount;

    public String getRatingCount()
    {
        return ratingCount;
    }

    public Double getRatingValue() {

        // A missing value reads as 0.0, so callers cannot tell an unrated restaurant from one
        // rated zero.
        if (ratingValue != null) {
            return ratingValue;
        }
        else
        {
            return 0.0;
        }
    }
}
