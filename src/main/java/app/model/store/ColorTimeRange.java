/*
 * Gson model of a colour paired with a minimum and a maximum number of minutes. Both minute fields
 * stay 0 when their keys are absent.
 */
package app.model.store;

import com.google.gson.annotations.SerializedName;

// Delivery Time
public class ColorTimeRange {
    @SerializedName("color")
    private String color;

    @SerializedName("maximumMinutes")
    private int maximumMinutes;

    @SerializedName("minimumMinutes")
    private int minimumMinutes;

}
