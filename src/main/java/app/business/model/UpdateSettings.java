/*
 * Holds the forced and regular update settings read by Gson; only the forced settings have a
 * getter, and toString prints both.
 */
package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateSettings implements Serializable {

    @SerializedName("forceUpdateSettings")
    private BusinessAppUpdateSettings forceUpdateSettings;

    @SerializedName("regularUpdateSettings")
    private BusinessAppUpdateSettings regularUpdateSettings;

    public BusinessAppUpdateSettings getForceUpdateSettings() {
        return forceUpdateSettings;
    }

    @Override
    public String toString() {
        return "UpdateSettings(forceUpdateSettings=" + this.forceUpdateSettings + ", regularUpdateSettings=" + this.regularUpdateSettings + ")";
    }
}
