/*
 * Splits app update settings into a forced-update message and a regular-update message, each
 * parsed from its own key. Either getter returns null when its key is missing.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateSettings implements Serializable {
    @SerializedName("forceUpdateSettings")
    private AppMessage forceUpdateSettings;

    @SerializedName("regularUpdateSettings")
    private AppUpdateMessage regularUpdateSettings;


    public AppMessage getForceUpdateSettings() {
        return forceUpdateSettings;
    }

    public AppUpdateMessage getRegularUpdateSettings() {
        return regularUpdateSettings;
    }

}
