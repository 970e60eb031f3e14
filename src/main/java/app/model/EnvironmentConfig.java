/*
 * Holds per-environment settings read from JSON: server addresses, image base paths and
 * account-deletion values for development, staging and production, plus terms, accessibility and
 * map key strings. Gson fills the private fields by reflection using the @SerializedName keys, and
 * callers read them through the getters, choosing the variant for the environment they run in.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnvironmentConfig implements Serializable {

    /**
     * The JSON key differs from the field name, so renaming the field is safe but changing the
     * annotation string breaks parsing; a key absent from the JSON leaves the field null.
     */
    @SerializedName("coca_cola_campaign")
    private String partnerCampaign;

    @SerializedName("staging_ip")
    private String stagingIp;

    @SerializedName("image_path_staging")
    private String imagePathStaging;

    @SerializedName("image_path_production")
    private String imagePathProduction;

    @SerializedName("terms_url")
    private String termsUrl;

    @SerializedName("map_key_android")
    private String mapKeyAndroid;

    @SerializedName("staging_cookie_id")
    private String stagingCookieId;

    @SerializedName("development_ip")
    private String developmentIp;

    @SerializedName("coca_cola_campaign_staging")
    private String partnerCampaignStaging;

    @SerializedName("production_ip")
    private String productionIp;

    /**
     * Each environment has its own key, so a caller must pick the matching getter; nothing here
     * falls back to another environment's value when one is null.
     */
    @SerializedName("delete_account_staging")
    private String deleteAccountStaging;

    @SerializedName("delete_account_development")
    private String deleteAccountDevelopment;

    @SerializedName("delete_account_production")
    private String deleteAccountProduction;

    @SerializedName("accessibility_statement")
    private String accessibilityStatement;

    public String getAccessibilityStatement() {
        return accessibilityStatement;
    }

    public String getDeleteAccountDevelopment() {
        return deleteAccountDevelopment;
    }

    public String getDeleteAccountProduction() {
        return deleteAccountProduction;
    }

    public String getDeleteAccountStaging() {
        return deleteAccountStaging;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getDevelopmentIp() {
        return developmentIp;
    }

    public String getImagePathProduction() {
        return imagePathProduction;
    }

    public String getImagePathStaging() {
        return imagePathStaging;
    }

    public String getMapKeyAndroid() {
        return mapKeyAndroid;
    }

    public String getProductionIp() {
        return productionIp;
    }

    public String getStagingIp() {
        return stagingIp;
    }
}
