/*
 * Static helpers around the shared Firebase Remote Config instance, whose values are JSON strings
 * parsed with Gson on every call. The client entry supplies URLs, the maps key and the
 * accessibility text, and the splash entry feeds SplashConfig and SplashManager.
 * switchToProductionMode clears login and cart state when a different build mode was saved. It
 * then rewrites static URL fields in AppUtils and ApiClients and several preferences.
 */
package g.k.a.startup;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.api.ApiClients;
import app.db.CartDatabase;
import app.splash2.SplashConfig;
import app.splash2.SplashManager;
import app.model.EnvironmentConfig;
import app.util.AppPreferences;
import app.util.AppUtils;

import io.intercom.android.sdk.Intercom;

import java.util.Objects;

public class RemoteConfigManager {
    public static final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * Minimum interval between remote config fetches (12 hours).
     */
    public static final FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60 * 60 * 12)
            .build();

    /**
     * Throws on every call, so the class is used only through its static members.
     */
    public RemoteConfigManager() {
        throw new IllegalArgumentException(AppUtils.getUtilityInitMessage(RemoteConfigManager.class));
    }

    /**
     * Parses the "haat_client" string afresh on each call; any exception is logged as non-fatal
     * and yields null, so callers must handle a null config.
     */
    public static EnvironmentConfig getClientConfig() {
        try {
            return new Gson().fromJson(remoteConfig.getString("haat_client"), EnvironmentConfig.class);
        } catch (Exception e) {
            AppUtils.logNonFatal(RemoteConfigManager.class.getCanonicalName(), e);
            return null;
        }
    }

    /**
     * Returns the Android maps key, or the fixed fallback string when the config is null or an
     * exception is caught; an exception's message is also set as a Crashlytics custom key.
     */
    public static String getGoogleMapsKey() {
        try {
            EnvironmentConfig environmentConfig = getClientConfig();
            return environmentConfig != null
                    ? environmentConfig.getMapKeyAndroid()
                    : "YOUR_GOOGLE_MAPS_API_KEY";
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().setCustomKey("GSON_EXCEPTION",
                    Objects.requireNonNull(e.getMessage()));
            return "YOUR_GOOGLE_MAPS_API_KEY";
        }
    }

    /**
     * Sets SplashConfig.instance before calling SplashManager.prepare, so the new config stays
     * stored even if prepare fails. Only JsonSyntaxException is caught, which leaves the earlier
     * instance in place, and other exceptions reach the caller.
     */
    public static void applySplashConfig(final Context context) {
        try {
            SplashConfig.instance = new Gson().fromJson(remoteConfig.getString("haatClientSplash"), SplashConfig.class);
            SplashManager.prepare(context, SplashConfig.instance);
        } catch (JsonSyntaxException e) {
            AppUtils.logNonFatal(RemoteConfigManager.class.getCanonicalName(), e);
        }
    }

    public static void switchToProductionMode(Context context) {
        // Clearing runs only when a build mode was saved before and it is not productionMode,
        // compared ignoring case; on a first run with no saved mode nothing is cleared.
        if (AppUtils.hasPreference(context, AppPreferences.buildModeTypeKey)) {
            String last = AppUtils.getPreferenceString(context, AppPreferences.buildModeTypeKey);
            if (!last.equalsIgnoreCase("productionMode")) {
                AppPreferences.putBoolean2(context, AppPreferences.isLoginKey, false);
                AppPreferences.putString2(context, AppPreferences.loginUserIdKey, "");
                AppPreferences.putString2(context, AppPreferences.loginUserTokenKey, "");
                AppPreferences.putString2(context, AppPreferences.loginUserDeviceTokenKey, "");
                AppPreferences.putString2(context, AppPreferences.loginUserTokenExpDateKey, "");

                try (CartDatabase db = new CartDatabase(context)) {
                    db.clearCartTables();
                    db.clearAllData();
                }
                Intercom.client().logout();
            }
        }

        // Written after the check above, so the next call sees productionMode and skips the
        // clearing.
        AppPreferences.putString2(context, AppPreferences.buildModeTypeKey, "productionMode");
        FirebaseCrashlytics.getInstance().setCustomKey("BuildModeType", "productionMode");
        EnvironmentConfig environmentConfig = getClientConfig();
        // The fallback reads ApiClients.baseUrl as it stood before this call, because the
        // assignments further down overwrite it only after this point.
        AppUtils.baseUrl = environmentConfig != null
                ? environmentConfig.getProductionIp()
                : ApiClients.baseUrl;
        // BASE_URL is the copy that part of the callers read.
        AppUtils.BASE_URL = AppUtils.baseUrl;
        AppUtils.deleteAccountUrl = environmentConfig != null
                ? environmentConfig.getDeleteAccountProduction()
                : ApiClients.deleteAccountUrl;
        // the terms page that the splash's "read more" and the profile's privacy row open
        if (environmentConfig != null && environmentConfig.getTermsUrl() != null) AppUtils.termsUrl = environmentConfig.getTermsUrl();

        // Without a parsed config the method stops here, keeping the URLs chosen above and leaving
        // ApiClients and the image paths unchanged.
        environmentConfig = getClientConfig();
        if (environmentConfig == null)
            return;

        ApiClients.baseUrl = environmentConfig.getProductionIp();
        ApiClients.devBaseUrl = environmentConfig.getDevelopmentIp();
        ApiClients.stagingBaseUrl = environmentConfig.getStagingIp();
        ApiClients.deleteAccountUrl = environmentConfig.getDeleteAccountProduction();
        ApiClients.devDeleteAccountUrl = environmentConfig.getDeleteAccountDevelopment();
        ApiClients.stagingDeleteAccountUrl = environmentConfig.getDeleteAccountStaging();
        AppUtils.productionImagePath = environmentConfig.getImagePathProduction();
        AppUtils.stagingImagePath = environmentConfig.getImagePathStaging();
        // The production image path becomes the active image base, mirrored into IMAGE_BASE_URL
        // and saved under the image path preference.
        AppUtils.imageBaseUrl = AppUtils.productionImagePath;
        AppUtils.IMAGE_BASE_URL = AppUtils.imageBaseUrl;
        AppPreferences.putString2(context, AppPreferences.mainUrlGlidePathKey, AppUtils.imageBaseUrl);

        environmentConfig = getClientConfig();
        if (context != null) {
            String accessibilityStatement = environmentConfig.getAccessibilityStatement();
            // An absent or empty statement is stored as an empty string, so a value saved earlier
            // is overwritten rather than kept.
            if (accessibilityStatement != null && !accessibilityStatement.isEmpty()) {
                AppPreferences.putString2(context, AppPreferences.accessibilityStatementKey, accessibilityStatement);
            } else {
                AppPreferences.putString2(context, AppPreferences.accessibilityStatementKey, "");
            }
        }
    }
}
