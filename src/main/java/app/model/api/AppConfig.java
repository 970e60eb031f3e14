/*
 * Holds app-wide settings that Gson reads from the annotated JSON keys. The two string getters
 * return an empty string when their key is missing. The currency and update-settings getters
 * return their fields unchanged, so they may be null.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import app.localized.CurrencyInfo;

import java.io.Serializable;

public class AppConfig implements Serializable {
    @SerializedName("customerServicePhone")
    private String customerServicePhone;

    @SerializedName("imageServer")
    private String imageServer;

    @SerializedName("currency")
    private CurrencyInfo currency;

    @SerializedName("appUpdateSettings")
    private UpdateSettings appUpdateSettings;

    public UpdateSettings getAppUpdateSettings() {
        return appUpdateSettings;
    }

    public CurrencyInfo getCurrency() {
        return currency;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone != null ? customerServicePhone : "";
    }

    public String getImageServer() {
        return imageServer != null ? imageServer : "";
    }
}
