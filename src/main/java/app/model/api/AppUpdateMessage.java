/*
 * Holds an update prompt read from JSON, with a plain-text title and body and an Android version
 * number.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

public class AppUpdateMessage
{
    /**
     * This is a primitive double, so a missing key leaves it at 0.0.
     */
    @SerializedName("androidVersion")
    private double androidVersion;
    @SerializedName("messageBody")
    private String body;
    @SerializedName("messageTitle")
    private String title;

    public double getAndroidVersion()
    {
        return androidVersion;
    }

    public String getBody()
    {
        return body;
    }

    public String getTitle()
    {
        return title;
    }
}
