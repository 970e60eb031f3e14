package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melvalin.client.R;

import org.json.JSONObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.api.ApiClients;
import app.db.CartDatabase;
import retrofit2.Call;

/**
 * The app's central static helper: JSON key lookup, dialogs, language, formats, window, images,
 * network and headers, hours and dates, navigation, preferences, location and shared state.
 */
public class AppUtils {

    /**
     * Tag for Log calls and the Crashlytics breadcrumb title whenever a caller passes no owner;
     * reportNonFatal and logCrashlyticsLog both fall back to it.
     */
    public static final String TAG = "AppUtils";

    // URLs. baseUrl starts as ApiClients' default; RemoteConfigManager may replace it.
    public static String baseUrl = ApiClients.baseUrl;
    /**
     * Copies baseUrl once, when the class loads; a later assignment to baseUrl does not reach this
     * field, and the request URLs built in this class all read baseUrl.
     */
    public static String BASE_URL = baseUrl;
    public static String imageBaseUrl = "";
    public static String IMAGE_BASE_URL = "";
    /**
     * Prefix that getImageUrl puts before relative image paths; while it stays empty, a relative
     * path reaches Glide unchanged.
     */
    public static String mainUrlGlidePath = "";
    public static String imageServerUrl = "";
    public static String productionImagePath = "";
    public static String stagingImagePath = "";
    public static String deleteAccountUrl = ApiClients.deleteAccountUrl;
    /**
     * Used by openTermsDetails whenever it is called without a URL (togglePrivacy always calls it
     * that way).
     */
    public static String termsUrl = "";
    public static String userDeletionUrl = ApiClients.deleteAccountUrl;

    // Currency and formats; each holds a currency code that formatPrice turns into its symbol.
    public static String currency = "NIS";
    public static String currencyCode = "NIS";
    public static String currencySymbol = "NIS";
    public static String currencyKey = "NIS";
    public static String currencyFormat = "NIS";
    public static String currencyRes = "NIS";
    public static String CURRENCY = "NIS";
    public static String CURRENCY_SYMBOL = "NIS";
    public static String CURRENCY_FORMAT = "NIS";
    public static String PRICE_FORMAT = "NIS";
    public static String cartCurrencySymbol = "NIS";
    public static String coinsLabel = "NIS";
    public static String LOCALE_TAG = "NIS";
    public static String languageCodeKey = "NIS";

    // Shared dialogs.
    public static Dialog workingHoursDialog, permissionDialog, firstDialog, secondDialog, secondaryDialog,
            currentDialog, mainDialog, loadingDialog, helpDialog, promoDialog, topDialog, areaListDialog,
            forceUpdateDialog, fragmentDialog;
    /**
     * The fragment a screen last recorded as shown, kept here so another screen can reach it;
     * nothing in this class writes it.
     */
    public static androidx.fragment.app.Fragment shownFragment;
    /**
     * updateTabs and showSelectionDialog both set selectionDialogOpen back to false once a tab of
     * the working-hours dialog is chosen.
     */
    public static boolean gpsDialogDismissed, selectionDialogOpen;

    // In-flight calls, cancelled by the screens that own them.
    public static Call<?> pendingCall, pendingArrayCall, jsonArrayCall, pendingJsonCall, restrictionCall;

    // Location and map state.
    public static GoogleMap googleMap, mapInstance;
    /**
     * Area outline drawn on the shared map, kept beside googleMap so a later screen can reach it.
     */
    public static Polygon areaPolygon;
    /**
     * Numeric copies of the current coordinates; setCurrentLocation and updateLocation set them
     * together with the text forms on the next line.
     */
    public static double currentLat, currentLng;
    /**
     * Text forms of the current location; they start as "0.0" until a location arrives.
     */
    public static String currentLatitude = "0.0", currentLongitude = "0.0", currentAddress = "";
    public static String restaurantLatitude = "0.0", restaurantLongitude = "0.0";
    public static String editedLatitude = "", editedLongitude = "";
    public static String pendingLatitude = "0.0", pendingLongitude = "0.0";
    public static double closestLatitude, closestLongitude;
    public static boolean gpsRequested, isLocationChanged, isLocationPromptPending, refreshLocation,
            locationSettingsPending, isCurrentLocation;

    // Address-edit state.
    public static String editedAddressId = "", editedTypeCode = "", editedAddress = "", editedDriverDescription = "";
    public static String lastOrderAddressId = "", lastOrderFullAddress = "", lastOrderType = "",
            lastOrderFullAddressSub = "", lastOrderLat = "", lastOrderLng = "", addressLabel = "";
    public static boolean isAddressUpdated, addressChanged, refreshAddress, addressUpdated, isAddressChanged,
            isAddressSaved, addressSaved;

    // Area, store and cart ids (orderType, orderMode and restaurantExtraInfo also end calls that store a
    // restaurant with its currency title).
    public static ArrayList<String> restaurantIds = new ArrayList<>(), selectedRestaurantIds = new ArrayList<>(),
            areaNames = new ArrayList<>(), areaIds = new ArrayList<>(), cartRestaurantIds = new ArrayList<>(),
            selectedAreaIds = new ArrayList<>(), cartIds = new ArrayList<>(), cartKeys = new ArrayList<>(),
            cartVendorIds = new ArrayList<>();
    /**
     * Defaults that read "-1" for pendingAreaId mark that no area change is pending; the other
     * text values start as the currency code.
     */
    public static String orderType = "NIS", orderMode = "NIS", pendingAreaId = "-1", restaurantExtraInfo = "NIS",
            deepLinkAreaId = "", cartSessionInfo = "";
    /**
     * Counters and positions shared between the home screens; their starting values are set here,
     * and no method of this class reads them.
     */
    public static int categoryThreshold = 3, mainCategoriesPosition = 0, dealIndicator = 0;

    // Cross-screen refresh flags.
    public static boolean needsRefresh, refreshPending, pendingRefresh, hoursChanged, refreshRequired,
            pendingHomeRefresh, refreshHomeOnResume, pendingOrderNow, checkoutStarted, mobileUpdated,
            showMessageOnLoad, shouldRefreshProfile, orderNowOnOpen, shouldRefreshMarkets, hasPendingAreaChange,
            profileChanged, isNavigating, pendingAreaChange, isNavigateBack, openedFromCart, cartOpened,
            orderPlaced, reloadRequired, pendingCartRefresh, locationViewsHidden;
    /**
     * Title and body that a screen leaves here for the next screen to show.
     */
    public static String pendingTitle = "", pendingMessage = "", messageTitle = "", messageBody = "";

    // Session and screen flags.
    public static String currentMobile = "", userId = "", currentLanguage = "en", userPhone = "",
            phoneNumber = "", fullPhoneNumber = "", currentScreen = "";
    /**
     * Session and screen flags; navigateToOtp resets isExistingUser to false each time the code
     * step opens.
     */
    public static boolean isExistingUser, isSessionActive, isFromDeepLink, isDeepLinkMarket, isAppClosing,
            isDeliveriesScreenActive, isTabScreenActive;

    // Constants and defaults.
    public static final int notificationPermissionRequestCode = 1001;
    /**
     * requestLocationPermission passes this code, so the activity's permission result can be
     * matched against it.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 1002;
    // The currency title that the cart stores with a restaurant (CartDatabase.replaceRestaurant's last value).
    public static String defaultValue = "NIS", DEFAULT_VALUE = "NIS", defaultComment = "NIS", defaultLogo = "NIS",
            placeholderImage = "NIS", DEFAULT_SOURCE = "NIS";
    /**
     * tabKey and defaultLanguage are fixed texts that screens read; defaultLanguage matches
     * currentLanguage's starting value.
     */
    public static String defaultLabel = "", tabKey = "TAB_NO",
            defaultLanguage = "en";

    /**
     * One Gson instance for every serialization here: option lists and products for cart rows,
     * store status details, and lists read back from bundles.
     */
    private static final Gson GSON = new Gson();
    /**
     * The single spinner owned by showProgress and hideProgress; showProgress dismisses it before
     * it makes a new one, so this class never leaves two of its spinners on screen.
     */
    private static Dialog progressDialog;
    /**
     * Cached by getInstance; every field of the class is static, so the instance holds no state of
     * its own.
     */
    private static AppUtils instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static AppUtils getInstance() { if (instance == null) instance = new AppUtils(); return instance; }

    /**
     * Only builds the message text from the class's full name, for example "a.b.X is a utility
     * class and cannot be instantiated"; it throws nothing itself.
     */
    public static String getUtilityInitMessage(Class<?> cls) { return cls.getName() + " is a utility class and cannot be instantiated"; }

    // ---------------------------------------------------------------- JSON key lookup

    /** Returns the key of obj that equals key ignoring case, or key itself when none does. */
    public static String getKey(JSONObject obj, String key) {
        // Quick exit: a null object, a null key or an exact match returns the key as given, with
        // no scan of the keys.
        if (obj == null || key == null || obj.has(key)) return key;
        // Walks the keys in JSONObject's iteration order; when several keys differ only by case
        // (say "Name" and "NAME" with key "name"), the first one met wins.
        for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
            String k = it.next();
            if (k.equalsIgnoreCase(key)) return k;
        }
        // With no match the original key comes back, so callers' opt and has calls just miss
        // instead of failing on a null key.
        return key;
    }
    /**
     * Same rules for Gson's JsonObject: null or exact match returns the key, otherwise the first
     * key in keySet order that matches ignoring case.
     */
    public static String getKey(JsonObject obj, String key) {
        if (obj == null || key == null || obj.has(key)) return key;
        for (String k : obj.keySet()) if (k.equalsIgnoreCase(key)) return k;
        return key;
    }
    /**
     * Each of the forms below passes straight to getKey for its object type, so they all share its
     * case rules and fallback.
     */
    public static String resolveKey(JSONObject o, String k) { return getKey(o, k); }
    public static String resolveKey(JsonObject o, String k) { return getKey(o, k); }
    public static String findKey(JSONObject o, String k) { return getKey(o, k); }
    public static String findKey(JsonObject o, String k) { return getKey(o, k); }
    public static String getJsonKey(JSONObject o, String k) { return getKey(o, k); }
    public static String getJsonKey(JsonObject o, String k) { return getKey(o, k); }
    public static String localizedKey(JSONObject o, String k) { return getKey(o, k); }
    public static String resolveJsonKey(JSONObject o, String k) { return getKey(o, k); }
    public static String findJsonKey(JSONObject o, String k) { return getKey(o, k); }
    public static String safeKey(JSONObject o, String k) { return getKey(o, k); }
    /**
     * True only for a non-null object with some key that matches ignoring case; a key whose value
     * is JSON null still counts as present here.
     */
    public static boolean hasKey(JSONObject o, String k) { return o != null && o.has(getKey(o, k)); }
    /** True when the key exists (ignoring case) with a non-null, non-empty value. */
    public static boolean hasValue(JSONObject o, String k) {
        // Missing keys, in any case, are ruled out before the value is read.
        if (!hasKey(o, k)) return false;
        // optString turns a JSON null into the text "null", so that text is rejected below along
        // with the empty string; for {"Phone": null} and key "phone" the result is false.
        String v = o.optString(getKey(o, k), "");
        return !v.isEmpty() && !v.equalsIgnoreCase("null");
    }

    // ---------------------------------------------------------------- logging

    /** Logs the exception and records it as a non-fatal in Crashlytics, tagged with its owner. */
    public static void reportNonFatal(String owner, Throwable e) {
        // Logs at error level with the stack trace under the owner, or TAG when the owner is null;
        // String.valueOf keeps a null exception from failing the call.
        Log.e(owner == null ? TAG : owner, String.valueOf(e), e);
        // Crashlytics is wrapped so a runtime failure inside it never reaches the caller; the
        // owner goes in as a breadcrumb first, and the exception is recorded only when one was
        // passed.
        try {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(owner == null ? TAG : owner);
            if (e != null) com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        } catch (RuntimeException ignored) { }
    }
    /**
     * The two forms below keep the caller's text owner as the tag.
     */
    public static void logNonFatal(String owner, Throwable e) { reportNonFatal(owner, e); }
    public static void logError(String owner, Throwable e) { reportNonFatal(owner, e); }
    /**
     * The owner object's runtime class name becomes the tag; a null owner uses TAG.
     */
    public static void reportNonFatalOwner(Object owner, Throwable e) { reportNonFatal(owner == null ? TAG : owner.getClass().getName(), e); }
    public static void logExceptionFor(Object owner, Throwable e) { reportNonFatalOwner(owner, e); }
    /**
     * Writes only a warning and a Crashlytics breadcrumb, with no dialog or toast; code 500 at api
     * "login" with message "x" gives "error 500 at login: x".
     */
    public static void reportError(Context c, int code, String message, String api) { logCrashlyticsLog(TAG, "error " + code + " at " + api + ": " + message); }
    public static void reportApiError(Context c, int code, String message, String api) { reportError(c, code, message, api); }
    public static void logApiError(Context c, int code, String message, String api) { reportError(c, code, message, api); }
    /**
     * Writes the same "title: message" text to the warning log and to Crashlytics; a Crashlytics
     * failure is ignored.
     */
    public static void logCrashlyticsLog(String title, String message) {
        Log.w(TAG, title + ": " + message);
        try { com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(title + ": " + message); } catch (RuntimeException ignored) { }
    }

    // ---------------------------------------------------------------- language and RTL

    /** The stored language code ("en", "ar", "iw", "he", "fr"), or "" when none was chosen. */
    private static String storedLanguage(Context c) {
        // A null context reads as no choice, and a null preference is turned into "", so callers
        // never see null from here.
        String l = c == null ? null : AppPreferences.getString2(c, AppPreferences.selectedLanguageKey);
        return l == null ? "" : l;
    }
    /**
     * The stored code wins; currentLanguage (starting as "en", set by changeLanguage) is used only
     * when nothing is stored.
     */
    private static String langOrDefault(Context c) { String l = storedLanguage(c); return l.isEmpty() ? currentLanguage : l; }
    /** The language as sent in Accept-Language (callers also compare it with the language codes). */
    public static String getLanguage(Context c) { return getLanguageHeader(c); }
    /**
     * Returns the header form, so English reads "en-US" and Hebrew "he"; getLanguageCode on the
     * next line gives the raw stored code instead.
     */
    public static String getSelectedLanguage(Context c) { return getLanguageHeader(c); }
    /**
     * The raw code, unchanged: stored "iw" stays "iw" and "en" stays "en".
     */
    public static String getLanguageCode(Context c) { return langOrDefault(c); }
    public static String getAppLanguage(Context c) { return getLanguageHeader(c); }
    /**
     * Builds the Locale from the raw code; unlike toLocale it does not map "he" to "iw".
     */
    public static Locale getLocaleFromPrefs(Context c) { return new Locale(langOrDefault(c)); }
    /**
     * Arabic and Hebrew, under both "iw" and "he", count as right-to-left; every other code,
     * including an empty one with currentLanguage as fallback, counts as left-to-right.
     */
    public static boolean isRtl(Context c) { String l = langOrDefault(c); return l.equalsIgnoreCase("ar") || l.equalsIgnoreCase("iw") || l.equalsIgnoreCase("he"); }
    public static boolean isRtlLayout(Context c) { return isRtl(c); }
    public static boolean isRtlLanguage(Context c) { return isRtl(c); }
    /**
     * Returns View's layout-direction constant for the language, ready to pass to
     * setLayoutDirection.
     */
    public static int getRtlFlag(Context c) { return isRtl(c) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR; }
    /**
     * Returns View's text-direction constant, for fields that hold a price with its currency.
     */
    public static int getCurrencyDirectionCode(Context c) { return isRtl(c) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR; }

    /** Picks the text for the app's language from ar/en/fr/he values, falling back to English. */
    private static String pick(Context c, String ar, String en, String fr, String he) {
        // The language is read once and compared ignoring case; Hebrew is matched under both "iw"
        // and "he".
        String l = langOrDefault(c), v;
        if (l.equalsIgnoreCase("ar")) v = ar;
        else if (l.equalsIgnoreCase("iw") || l.equalsIgnoreCase("he")) v = he;
        else if (l.equalsIgnoreCase("fr")) v = fr;
        else v = en;
        // An empty or missing text in the chosen language falls back to English; with language
        // "fr", fr "" and en "Menu", the result is "Menu".
        if (v == null || v.isEmpty()) v = en;
        // When English is missing too, the result is "" rather than null, so callers can set it on
        // a view directly.
        return v == null ? "" : v;
    }

    /** Text of a localized model (LocalizedName and its sibling classes) in the app's language. */
    public static String getLocalizedText(Context c, Object o) {
        // Checks run in order: null gives "", a String comes back as it is, then a JSONObject,
        // then each localized model type through its getters.
        if (o == null) return "";
        if (o instanceof String) return (String) o;
        // In a JSONObject the English text is "en-US", with "en" as the fallback when "en-US" is
        // missing, and every key is matched ignoring case; {"en":"Hi","fr":""} under French gives
        // "Hi".
        if (o instanceof JSONObject) { JSONObject j = (JSONObject) o; return pick(c, j.optString(getKey(j, "ar"), ""), j.optString(getKey(j, "en-US"), j.optString(getKey(j, "en"), "")), j.optString(getKey(j, "fr"), ""), j.optString(getKey(j, "he"), "")); }
        if (o instanceof app.localized.LocalizedName) { app.localized.LocalizedName n = (app.localized.LocalizedName) o; return pick(c, n.getAr(), n.getEnUS(), n.getFr(), n.getHe()); }
        if (o instanceof app.wallet.LocalizedDescription) { app.wallet.LocalizedDescription n = (app.wallet.LocalizedDescription) o; return pick(c, n.getAr(), n.getEnUS(), n.getFr(), n.getHe()); }
        if (o instanceof app.localized.LocalizedText) { app.localized.LocalizedText n = (app.localized.LocalizedText) o; return pick(c, n.getAr(), n.getEnUS(), n.getFr(), n.getHe()); }
        if (o instanceof app.localized.LocalizedString) { app.localized.LocalizedString n = (app.localized.LocalizedString) o; return pick(c, n.getAr(), n.getEnUS(), n.getFr(), n.getHe()); }
        if (o instanceof app.localized.LocalizedSubtitle) { app.localized.LocalizedSubtitle n = (app.localized.LocalizedSubtitle) o; return pick(c, n.getAr(), n.getEnUS(), n.getFr(), n.getHe()); }
        // ReasonText keeps its texts under reason getters; they are passed in the same ar, en, fr,
        // he order as the other models.
        if (o instanceof app.order.checkout.fees.ReasonText) { app.order.checkout.fees.ReasonText n = (app.order.checkout.fees.ReasonText) o; return pick(c, n.getReasonAr(), n.getReasonEn(), n.getReasonFr(), n.getReasonHe()); }
        // Any other object falls back to its toString, so a number becomes its digits.
        return String.valueOf(o);
    }
    /**
     * All forms below return getLocalizedText's result unchanged; only the names differ.
     */
    public static String getLocalizedName(Context c, Object o) { return getLocalizedText(c, o); }
    public static String localize(Context c, Object o) { return getLocalizedText(c, o); }
    public static String localizeName(Context c, Object o) { return getLocalizedText(c, o); }
    public static String localizeText(Context c, Object o) { return getLocalizedText(c, o); }
    public static String localizeCategoryName(Context c, Object o) { return getLocalizedText(c, o); }
    public static String translateName(Context c, Object o) { return getLocalizedText(c, o); }
    public static String getDisplayName(Context c, Object o) { return getLocalizedText(c, o); }
    public static String getDisplayLabel(Context c, Object o) { return getLocalizedText(c, o); }
    public static String getDisplayAddress(Context c, Object o) { return getLocalizedText(c, o); }
    public static String formatName(Context c, Object o) { return getLocalizedText(c, o); }
    public static String formatMarketName(Context c, Object o) { return getLocalizedText(c, o); }
    public static String formatLabel(Context c, Object o) { return getLocalizedText(c, o); }
    public static String formatTitle(Context c, Object o) { return getLocalizedText(c, o); }
    public static String formatDeliveryLabel(Context c, Object o) { return getLocalizedText(c, o); }
    public static String getLocalizedTitle(Context c, Object o) { return getLocalizedText(c, o); }

    /** Value at obj[key]: a per-language object (ar, en-US, fr, he) or a plain string. */
    public static String getLocalizedValue(Context c, JSONObject obj, Object key) {
        // Null object or key gives "" at once.
        if (obj == null || key == null) return "";
        // The key is turned into text and matched ignoring case, so a number key such as 2 looks
        // up "2".
        Object v = obj.opt(getKey(obj, String.valueOf(key)));
        // Both a missing key and a JSON null give "", never the text "null".
        if (v == null || v == JSONObject.NULL) return "";
        // The value may be a per-language object or a plain string; getLocalizedText handles
        // either.
        return getLocalizedText(c, v);
    }
    /**
     * Every form from here to the next blank line returns getLocalizedValue's result for the same
     * object and key.
     */
    public static String getLocalizedString(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getLocalizedField(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getTextOrDefault(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getLocalizedTextFallback(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getLocalizedTextOrDefault(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getDefaultText(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getLocalizedCloseString(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getTextForLanguage(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getDescriptionString(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getLocalizedTextFromObject(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getLocalizedDescription(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getLocalizedTextAlt(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    public static String getLocalizedText(Context c, JSONObject o, Object k) { return getLocalizedValue(c, o, k); }
    /** A store's e-mail/discount text object (obj["discount"] or obj["email"]) in the app's language. */
    public static String getLocalizedEmail(Context c, JSONObject o) { return o == null ? "" : getLocalizedValue(c, o, o.has(getKey(o, "email")) ? "email" : "discount"); }
    /**
     * This form and the next return getLocalizedEmail's text: the "email" value when that key
     * exists in any case, otherwise the "discount" value, and "" for a null object.
     */
    public static String getEmailText(Context c, JSONObject o) { return getLocalizedEmail(c, o); }
    public static String getDiscountText(Context c, JSONObject o) { return getLocalizedEmail(c, o); }
    /** Picks among the ar, he, en, fr columns of a cart row in the app's language, else the fallback. */
    public static String buildLocalizedName(Context c, String fallback, String ar, String he, String en, String fr) {
        // The parameter order here is ar, he, en, fr, while pick takes ar, en, fr, he; the call
        // reorders them.
        String v = pick(c, ar, en, fr, he);
        // pick already falls back to English, so the fallback is used only when both the chosen
        // language and English are empty.
        return v.isEmpty() ? (fallback == null ? "" : fallback) : v;
    }
    public static String getStringForDefaultLocale(Context c, int resId) {
        // Works on a copy of the configuration, so the context's own resources keep their locale.
        Configuration conf = new Configuration(c.getResources().getConfiguration());
        // Uses new Locale with the raw code, without toLocale's "he" to "iw" mapping.
        conf.setLocale(new Locale(langOrDefault(c)));
        // The string comes from a short-lived configuration context, so the result follows the
        // app's language even when the context's resources have another locale.
        return c.createConfigurationContext(conf).getString(resId);
    }

    /** Price text with the currency (callers pass a currency field and a price). */
    public static String localizeNumber(Context c, Object currency, String price) { return formatPrice(c, currency, price); }
    /**
     * Forwards to formatPrice: the second argument is the currency and the third the price text.
     */
    public static String translate(Context c, Object currency, String price) { return formatPrice(c, currency, price); }
    public static String convertToEnglishDigits(String s) {
        // Null gives "" so callers can chain string calls.
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        // Arabic-Indic digits (U+0660 to U+0669) and Extended Arabic-Indic digits (U+06F0 to
        // U+06F9) become ASCII digits; every other character, dots and commas included, is copied
        // unchanged.
        for (char ch : s.toCharArray()) {
            // The digit value is the offset from the range's zero: U+0663 minus U+0660 is 3, which
            // appends '3'.
            if (ch >= '\u0660' && ch <= '\u0669') b.append((char) ('0' + ch - '\u0660'));
            else if (ch >= '\u06F0' && ch <= '\u06F9') b.append((char) ('0' + ch - '\u06F0'));
            else b.append(ch);
        }
        // For U+0661, U+0662, '.', U+0665 the result is "12.5", which Double.parseDouble can read.
        return b.toString();
    }
    /**
     * Both forms return convertToEnglishDigits' result.
     */
    public static String normalizeDigits(String s) { return convertToEnglishDigits(s); }
    public static String normalizeNumber(String s) { return convertToEnglishDigits(s); }

    /** Applies the stored language (or currentLanguage) to the activity's and the app's resources. */
    public static void applyLanguage(Activity a) {
        // A null activity does nothing.
        if (a == null) return;
        // toLocale maps "he" to "iw" before the Locale is built.
        Locale locale = toLocale(langOrDefault(a));
        // Changes the process-wide default locale too, so format calls that rely on the default
        // follow the app's language; the date and number helpers below pass Locale.ENGLISH to keep
        // ASCII digits.
        Locale.setDefault(locale);
        // The activity's resources are updated first, then the application's, so strings read
        // through either context resolve in the chosen language.
        setLocale(a, locale);
        setLocale(a.getApplicationContext(), locale);
    }
    /**
     * The confirm buttons of the profile's logout / delete-account dialog (DialogConfirmListener,
     * DialogActionClickListener): true signs out and restarts the app, false opens account deletion.
     */
    public static void applyLanguageAndRestart(Activity a, boolean b) { logoutUser(a); restartApp(a, false); }
    /**
     * Opens the account-deletion screen by class name with the fade transition; a null activity
     * does nothing.
     */
    public static void applyLanguage(Activity a, boolean b) { if (a != null) startAndAnimate(a, screen(a, USER_DELETION)); }
    /** A screen resumed after a language change from the settings: the app restarts. */
    public static void handleLanguageChange(Activity a) { restartApp(a, false); }
    /**
     * Restarts the whole task from the splash, without the isChangeLanguage extra.
     */
    public static void restartForLanguage(Activity a) { restartApp(a, false); }
    /**
     * Only "he" is rewritten, to "iw"; every other code goes into the Locale unchanged.
     */
    private static Locale toLocale(String code) { return new Locale(code.equalsIgnoreCase("he") ? "iw" : code); }
    /**
     * updateConfiguration is deprecated, which the annotation acknowledges; it changes the
     * resources in place.
     */
    @SuppressWarnings("deprecation")
    private static void setLocale(Context c, Locale locale) {
        // A null context does nothing.
        if (c == null) return;
        // The live Configuration object is changed in place and then pushed back with the display
        // metrics.
        Configuration conf = c.getResources().getConfiguration();
        conf.setLocale(locale);
        // Layout direction follows the locale, so Arabic and Hebrew switch layouts to
        // right-to-left.
        conf.setLayoutDirection(locale);
        c.getResources().updateConfiguration(conf, c.getResources().getDisplayMetrics());
    }
    public static Context updateLocale(Context base) {
        // Copies the configuration so base itself is not changed; the result is a new context
        // carrying the app's language and layout direction.
        Configuration conf = new Configuration(base.getResources().getConfiguration());
        Locale locale = toLocale(langOrDefault(base));
        conf.setLocale(locale);
        conf.setLayoutDirection(locale);
        return base.createConfigurationContext(conf);
    }

    /**
     * Stores the chosen language and applies it. The dialogs are dismissed; with reload (or from
     * the terms dialog) the app restarts from the splash with isChangeLanguage.
     */
    public static void changeLanguage(Activity a, boolean fromSettings, String language, boolean restart, Dialog dialog, Dialog dialog2, boolean reload) {
        // Both dialogs are dismissed first; dismiss ignores null and dialogs that are not showing.
        dismiss(dialog);
        dismiss(dialog2);
        // The choice is stored before applyLanguage runs, because applyLanguage reads it back
        // through langOrDefault.
        AppPreferences.putString2(a, AppPreferences.selectedLanguageKey, language);
        // Records whether the change came from the settings, for the screens that read this flag
        // after the restart.
        AppPreferences.putBoolean2(a, AppPreferences.isLanguageChangeFromSettingKey, fromSettings);
        // Keeps the in-memory fallback in step with the stored value.
        currentLanguage = language;
        applyLanguage(a);
        // Either flag restarts the whole task from the splash with isChangeLanguage set; otherwise
        // only this activity is recreated with the new resources.
        if (restart || reload) restartApp(a, true);
        else a.recreate();
    }
    /** Shows the language chooser; the choice goes through changeLanguage. */
    public static void changeLanguage(Activity a, boolean fromSettings, ProgressBar progress) { showLanguageDialog(a, fromSettings, progress); }
    /** The language chooser from settings and the home screens: each row's listener runs changeLanguage. */
    public static void showLanguageDialog(Activity a, boolean fromSettings, Object progress) {
        // A finishing or destroyed activity gets no dialog.
        if (!isActivityAlive(a)) return;
        Dialog d = new Dialog(a);
        // The listeners must follow showLanguageRows' row order: English, Arabic, Hebrew, French;
        // each one gets this dialog so it can close it.
        showLanguageRows(a, d, new EnglishLanguageListener(a, d, true), new ArabicLanguageSelectListener(a, d, true),
                new HebrewLanguageListener(a, d, true), new FrenchLanguageListener(a, d, true));
    }
    /**
     * Builds four rows in the fixed order English, Arabic, Hebrew, French and gives row i
     * listeners[i], so callers must pass exactly four listeners in that order; fewer would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static void showLanguageRows(Activity a, Dialog d, View.OnClickListener... listeners) {
        LinearLayout l = column(a);
        int[] names = {R.string.apputils_lang_en, R.string.apputils_lang_ar, R.string.apputils_lang_he, R.string.apputils_lang_fr};
        // the chosen language's row is marked, read as the settings screen reads it (English otherwise)
        String chosen = String.valueOf(AppPreferences.getString2(a, AppPreferences.selectedLanguageKey));
        // The stored value is compared ignoring case with the Arabic, Hebrew (either resource) and
        // French strings, giving 1, 2 or 3; anything else, including the text "null" from an empty
        // preference, gives 0 and marks English.
        int pick = chosen.equalsIgnoreCase(a.getString(R.string.language_arebic)) ? 1 : chosen.equalsIgnoreCase(a.getString(R.string.language_hebrew))
                || chosen.equalsIgnoreCase(a.getString(R.string.language_hebrew_he)) ? 2 : chosen.equalsIgnoreCase(a.getString(R.string.language_french)) ? 3 : 0;
        // One TextView per language with 12dp padding on every side.
        for (int i = 0; i < names.length; i++) {
            TextView row = new TextView(a);
            row.setText(names[i]);
            // Only the stored language's row gets the selected background.
            if (i == pick) row.setBackgroundResource(R.color.slide_menu_selected_bg);
            int p = (int) dpToPx(12);
            row.setPadding(p, p, p, p);
            row.setOnClickListener(listeners[i]);
            l.addView(row);
        }
        // The title feature has to be requested before setContentView, or Android throws.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(l);
        // Cancelable, so a tap outside or back closes the chooser without a choice.
        d.setCancelable(true);
        d.show();
    }
    public static void showLanguageChooser(Activity a, boolean fromSettings, Object o1, Object progress, boolean b, Object o2, Object o3, Object o4, Object o5, Object o6, Object layout) { showLanguageDialog(a, fromSettings, progress); }
    /**
     * With both sliders given, the language choice is shown inline instead of in a dialog.
     */
    public static void toggleLanguageSelection(Activity a, boolean fromSettings, Object o1, Object progress, boolean b, View selectionSlider, View mainSlider, Object en, Object ar, Object he, Object button) {
        if (selectionSlider != null && mainSlider != null) {
            // The selection slider shows when it is hidden now and hides when it is shown, and the
            // main slider always takes the opposite state.
            boolean show = selectionSlider.getVisibility() != View.VISIBLE;
            selectionSlider.setVisibility(show ? View.VISIBLE : View.GONE);
            mainSlider.setVisibility(show ? View.GONE : View.VISIBLE);
        } else showLanguageDialog(a, fromSettings, progress);
    }
    /**
     * The splash terms dialog's language row: the chooser's rows (English, Arabic through
     * DialogOpenClickListener, Hebrew, French) close it and the terms dialog and restart the app.
     */
    public static void loadStartData(Activity a, boolean restart, Dialog termsDialog, Object progress, boolean b, Object o1, Object o2, Object o3, Object o4, Object o5, Object layout) {
        // A finishing or destroyed activity gets no dialog.
        if (!isActivityAlive(a)) return;
        Dialog d = new Dialog(a);
        // Same four rows as the settings chooser, but these listeners get the restart flag and the
        // terms dialog so that a choice closes both dialogs.
        showLanguageRows(a, d, new EnglishClickListener(a, restart, d, termsDialog), new DialogOpenClickListener(a, restart, d, termsDialog),
                new HebrewClickListener(a, restart, d, termsDialog), new FrenchClickListener(a, restart, d, termsDialog));
    }

    // ---------------------------------------------------------------- network and headers

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context c) {
        // A null context or a missing connectivity service counts as offline.
        if (c == null) return false;
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // Uses the deprecated NetworkInfo API: it tells whether the active network is connected,
        // not whether a server can be reached.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    /**
     * Every form below returns isNetworkAvailable's answer.
     */
    public static boolean isNetworkConnected(Context c) { return isNetworkAvailable(c); }
    public static boolean isOnline(Context c) { return isNetworkAvailable(c); }
    public static boolean isInternetConnected(Context c) { return isNetworkAvailable(c); }
    public static boolean isConnected(Context c) { return isNetworkAvailable(c); }
    public static boolean isInternetAvailable(Context c) { return isNetworkAvailable(c); }

    /** Accept-Language value of the language the app uses: "iw" is sent as "he", "en" as "en-US", others unchanged. */
    public static String getLanguageHeader(Context c) {
        // Starts from the stored code, or currentLanguage when none is stored.
        String l = langOrDefault(c);
        // Stored "iw" is sent as "he"; stored "he" goes through unchanged on the last line.
        if (l.equalsIgnoreCase("iw")) return "he";
        // "en", in any case, is sent as "en-US"; "ar" and "fr" are sent as they are.
        if (l.equalsIgnoreCase("en")) return "en-US";
        return l;
    }
    /**
     * Both forms return getLanguageHeader's value.
     */
    public static String getAcceptLanguage(Context c) { return getLanguageHeader(c); }
    public static String getLangHeader(Context c) { return getLanguageHeader(c); }
    /** The stored token, which already carries its "bearer " prefix. */
    public static String getAuthHeader(Context c) { return c == null ? "" : AppPreferences.getString2(c, AppPreferences.loginUserTokenKey); }
    /**
     * All forms down to getSessionId return the stored token from getAuthHeader: the full
     * Authorization value, or "" for a null context.
     */
    public static String getAuthToken(Context c) { return getAuthHeader(c); }
    public static String getToken(Context c) { return getAuthHeader(c); }
    public static String getUserToken(Context c) { return getAuthHeader(c); }
    public static String getTokenHeader(Context c) { return getAuthHeader(c); }
    public static String getAuthorization(Context c) { return getAuthHeader(c); }
    public static String getAuthorizationHeader(Context c) { return getAuthHeader(c); }
    public static String getAccessToken(Context c) { return getAuthHeader(c); }
    public static String getSessionToken(Context c) { return getAuthHeader(c); }
    public static String getSessionId(Context c) { return getAuthHeader(c); }
    /**
     * Returns getDeviceHeader's value, which is always "".
     */
    public static String getApiKey(Context c) { return getDeviceHeader(c); }
    /**
     * The push token stored at login; a null context gives "".
     */
    public static String getDeviceToken(Context c) { return c == null ? "" : AppPreferences.getString2(c, AppPreferences.loginUserDeviceTokenKey); }
    /**
     * Prefers the anonymous user's stored id and falls back to the device token when that id is
     * empty.
     */
    public static String getDeviceId(Context c) { String id = c == null ? "" : AppPreferences.getString2(c, AppPreferences.anonymousUserSudoIdKey); return id.isEmpty() ? getDeviceToken(c) : id; }
    /** The Country-Code header (its callers' third header); no country is chosen in the app, so it is empty. */
    public static String getDeviceHeader(Context c) { return ""; }
    /**
     * Returns getDeviceHeader's value, which is always "".
     */
    public static String getPlatformHeader(Context c) { return getDeviceHeader(c); }
    /** DeliveryViewModelFactory's two values end up as the Authorization and Accept-Language headers. */
    public static String getCountryCode(Context c) { return getAuthHeader(c); }
    /**
     * Returns the Accept-Language value from getLanguageHeader, such as "en-US".
     */
    public static String getAppVersion(Context c) { return getLanguageHeader(c); }
    /**
     * Builds a new map on every call, so callers may add to it freely.
     */
    public static java.util.Map<String, String> getHeaders(Context c) {
        java.util.Map<String, String> h = new java.util.HashMap<>();
        h.put("Content-Type", "application/json");
        h.put("Platform", "Android");
        // A fixed platform-version value, sent on every request built from this map.
        h.put("Platform-Version", "15.0");
        // Header language follows getLanguageHeader: "en-US", "ar", "he" or "fr".
        h.put("Accept-Language", getLanguageHeader(c));
        String token = getAuthHeader(c);
        // With no stored token the Authorization header is left out, rather than sent empty.
        if (!token.isEmpty()) h.put("Authorization", token);
        return h;
    }
    /** Saves the picture path that the picture upload answers in its header, as the profile's picture. */
    public static void saveHeaderValue(Context c, String path) {
        // A null context, null path or empty path leaves the stored picture as it was.
        if (c == null || path == null || path.isEmpty()) return;
        AppPreferences.putString2(c, AppPreferences.loginProfileKey, path);
    }
    /**
     * Cancels each of the five shared calls that is set and not yet cancelled.
     */
    public static void clearPendingRequests() {
        // The fields keep their references afterwards; a second call finds them cancelled and
        // skips them.
        for (Call<?> call : new Call<?>[]{pendingCall, pendingArrayCall, jsonArrayCall, pendingJsonCall, restrictionCall})
            if (call != null && !call.isCanceled()) call.cancel();
    }

    // ---------------------------------------------------------------- preferences and session

    public static boolean isLoggedIn(Context c) { return c != null && Boolean.TRUE.equals(AppPreferences.getBoolean2(c, AppPreferences.isLoginKey)); }
    /**
     * Needs both the login flag and a non-empty value stored under idKey.
     */
    public static boolean isLoggedIn(Context c, String idKey) { return isLoggedIn(c) && hasPreference(c, idKey); }
    public static boolean isUserLoggedIn(Context c) { return isLoggedIn(c); }
    /**
     * A null context counts as no value.
     */
    public static boolean hasPreference(Context c, String key) { return c != null && !AppPreferences.getString2(c, key).isEmpty(); }
    public static boolean containsPreference(Context c, String key) { return hasPreference(c, key); }
    public static boolean hasStoredValue(Context c, String key) { return hasPreference(c, key); }
    public static boolean hasPreferenceValue(Context c, String key) { return hasPreference(c, key); }
    /**
     * A null context gives "" instead of a lookup.
     */
    public static String getPreference(Context c, String key) { return c == null ? "" : AppPreferences.getString2(c, key); }
    public static String getPreferenceString(Context c, String key) { return getPreference(c, key); }
    public static String getStoredValue(Context c, String key) { return getPreference(c, key); }
    public static String getPreferenceValue(Context c, String key) { return getPreference(c, key); }
    public static String getStringPreference(Context c, String key) { return getPreference(c, key); }
    public static String getStoredString(Context c, String key) { return getPreference(c, key); }
    public static String getLoginUserId(Context c, String key) { return getPreference(c, key); }
    public static String getUserId(Context c) { return getPreference(c, AppPreferences.loginUserIdKey); }
    /**
     * The country here is the selected area id stored under selectedAreaIdKey.
     */
    public static boolean hasSelectedCountry(Context c) { return hasPreference(c, AppPreferences.selectedAreaIdKey); }
    public static String getSelectedCountry(Context c) { return getPreference(c, AppPreferences.selectedAreaIdKey); }
    /** The area a page was answered for, kept as the selection only while the user has chosen none: an explicit choice stays. */
    public static void saveSelectedArea(Context c, String areaId, String areaName) {
        // hasExplicitArea reads selectedAreaIdForViewKey; only when that is empty or "-1" are the
        // id and name written, so a stored "-1" lets the page's area be saved while a stored "7"
        // leaves everything as it is.
        if (hasExplicitArea(c)) return;
        AppPreferences.putString2(c, AppPreferences.selectedAreaIdKey, areaId);
        AppPreferences.putString2(c, AppPreferences.selectedAreaNameKey, areaName);
    }
    /**
     * Forwards to applyLanguageAndRestart, which signs out and restarts from the splash.
     */
    public static void enableSetting(Activity a, boolean b) { applyLanguageAndRestart(a, b); }
    /**
     * Forwards to the two-argument applyLanguage, which opens the account-deletion screen.
     */
    public static void disableSetting(Activity a, boolean b) { applyLanguage(a, b); }
    /**
     * Writes "" over the stored recent searches.
     */
    public static void clearSearchHistory(Context c) { AppPreferences.putString2(c, AppPreferences.setRecentSearchKey, ""); }
    /** Closing a text dialog: the keyboard of its field goes away. */
    public static void saveText(EditText input, Context c) { hideKeyboard(input, c); }
    /**
     * Closing a text field only hides its keyboard; the text is not stored here.
     */
    public static void submitInput(EditText input, Context c) { hideKeyboard(input, c); }
    /** After the account was deleted: signed out, and the app starts over. */
    public static void setUserDeletionState(Context c, boolean deleted) { if (!deleted) return; logoutUser(c); if (act(c) != null) restartApp(act(c), false); }
    /**
     * Only hides this class's spinner; no other shared field is reset.
     */
    public static void clearTransientState() { hideProgress(); }

    /** Clears the login and token preferences, empties the cart and signs out of support chat. */
    public static void logoutUser(Context c) {
        // A null context does nothing.
        if (c == null) return;
        // The login flag is cleared before the strings, so isLoggedIn reports false from here on.
        AppPreferences.putBoolean2(c, AppPreferences.isLoginKey, false);
        // Seven keys are blanked: id, token, token expiry, mobile, name, e-mail and profile
        // picture; every other preference, such as the selected language and area, stays.
        for (String k : new String[]{AppPreferences.loginUserIdKey, AppPreferences.loginUserTokenKey, AppPreferences.loginUserTokenExpDateKey,
                AppPreferences.loginUserMobileKey, AppPreferences.loginUserNameKey, AppPreferences.loginUserEmailKey, AppPreferences.loginProfileKey})
            AppPreferences.putString2(c, k, "");
        // The cart and the support-chat logout are each wrapped on their own, so a failure in one
        // is reported and does not skip the other.
        try { new CartDatabase(c).clearAllData(); } catch (Exception e) { reportNonFatal(TAG, e); }
        try { io.intercom.android.sdk.Intercom.client().logout(); } catch (Exception e) { reportNonFatal(TAG, e); }
    }
    /** Push "Logout": signs out; when the app is in front it restarts from the splash. */
    public static void handleLogout(Context c, boolean appInBackground) {
        // The session is cleared first, whether or not the app is in front.
        logoutUser(c);
        // In the background nothing is started; the next launch finds no session.
        if (!appInBackground) {
            Intent i = screen(c, SPLASH);
            // NEW_TASK is needed because c need not be an activity; CLEAR_TASK removes the old
            // screens, so none is left behind the splash.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            c.startActivity(i);
        }
    }

    // ---------------------------------------------------------------- dialogs, toasts, progress

    public static void dismiss(Dialog d) { try { if (d != null && d.isShowing()) d.dismiss(); } catch (Exception ignored) { } }
    /**
     * Unwraps ContextWrapper layers until it meets an Activity; the application context, a plain
     * context and null give null, which callers take as "no UI here".
     */
    private static Activity act(Context c) {
        while (c instanceof ContextWrapper) { if (c instanceof Activity) return (Activity) c; c = ((ContextWrapper) c).getBaseContext(); }
        return null;
    }

    /**
     * Needs both a context and a message; shows a short toast.
     */
    public static void showToast(Context c, String message) { if (c != null && message != null) Toast.makeText(c, message, Toast.LENGTH_SHORT).show(); }
    public static void showToastMessage(Context c, String m) { showToast(c, m); }
    public static void showMessage(Context c, String m) { showToast(c, m); }
    /**
     * Shows showAlert's dialog, titled with the title and showing the message.
     */
    public static void showSnackbar(Context c, String title, String message, int code) { showAlert(c, title, message); }

    /** A plain title/message dialog with an OK button, kept in currentDialog. */
    public static void showAlert(Context c, String title, String message) {
        // Finds the activity behind c, if there is one.
        Activity a = act(c);
        // Without a live activity the message alone is shown as a toast, and the title is dropped.
        if (!isActivityAlive(a)) { showToast(c, message); return; }
        // The OK button only dismisses the dialog.
        AlertDialog.Builder b = new AlertDialog.Builder(a).setPositiveButton(android.R.string.ok, (d, w) -> d.dismiss());
        // An empty title or message is left unset rather than shown as a blank line.
        if (title != null && !title.isEmpty()) b.setTitle(title);
        if (message != null && !message.isEmpty()) b.setMessage(message);
        // currentDialog now points at this dialog; an earlier dialog in that field is not
        // dismissed here.
        currentDialog = b.create();
        currentDialog.show();
    }
    public static void showMessage(Context c, String title, String message, int code) { showAlert(c, title, message); }
    public static void showErrorDialog(Context c, String title, String message) { showAlert(c, title, message); }
    public static void showErrorDialog(Context c, String title, String message, int code) { showAlert(c, title, message); }
    public static void showResponseError(Context c, String title, String message, int code) { showAlert(c, title, message); }
    public static void showError(Context c, int code, String title, String message) { showAlert(c, title, message); }
    public static void showApiError(Context c, int code, String message, String api) { reportApiError(c, code, message, api); }
    public static void showMessageDialog(Context c, String title, String message) { showAlert(c, title, message); }
    public static void showAlertDialog(Context c, String title, String message) { showAlert(c, title, message); }
    public static void showDialog(Context c, String title, String message) { showAlert(c, title, message); }
    public static void showTitleMessage(Context c, String title, String message) { showAlert(c, title, message); }
    public static void showStatusDialog(Context c, String title, String message) { showAlert(c, title, message); }
    /**
     * This form and the four after it take the message before the title; each swaps them into
     * showAlert's order.
     */
    public static void showClosedDialog(Context c, String message, String title) { showAlert(c, title, message); }
    public static void showInfoDialog(Context c, String message, String title) { showAlert(c, title, message); }
    public static void showDialogMessage(Context c, String message, String title) { showAlert(c, title, message); }
    public static void showCloseBusyDialog(Context c, String message, String title) { showAlert(c, title, message); }
    public static void showBusyDialog(Context c, String message, String title) { showAlert(c, title, message); }
    public static void showErrorMessage(Context c, String title, String message) { showAlert(c, title, message); }
    public static void showFailureDialog(Context c, String title, String message) { showAlert(c, title, message); }
    public static void showPendingDialog(Context c, String title, String message) { showAlert(c, title, message); }
    /**
     * Shows showAlert's dialog with the title and message given.
     */
    public static void showRestrictionPopup(Context c, boolean primary, String title, String message, boolean b) { showAlert(c, title, message); }

    /**
     * Title and text come from resources; a null context does nothing.
     */
    public static void showNoInternetDialog(Context c) { if (c != null) showAlert(c, c.getString(R.string.apputils_no_internet_title), c.getString(R.string.apputils_no_internet)); }
    /**
     * Every form below shows the same no-internet dialog.
     */
    public static void showNoInternet(Context c) { showNoInternetDialog(c); }
    public static void showNoNetwork(Context c) { showNoInternetDialog(c); }
    public static void showNoInternetMessage(Context c) { showNoInternetDialog(c); }
    public static void showNoNetworkDialog(Context c) { showNoInternetDialog(c); }
    public static void showNoNetworkMessage(Context c) { showNoInternetDialog(c); }
    public static void showNetworkError(Context c) { showNoInternetDialog(c); }
    public static void showConnectionError(Context c) { showNoInternetDialog(c); }
    public static void showNoConnection(Context c) { showNoInternetDialog(c); }
    public static void showNoInternetScreen(Context c) { showNoInternetDialog(c); }

    /** A modal spinner kept in one shared dialog, replacing any shown before. */
    public static void showProgress(Context c, boolean cancelable, boolean b) {
        // Only an activity can host the dialog; from an application context nothing is shown.
        Activity a = act(c);
        if (!isActivityAlive(a)) return;
        // Any earlier spinner is dismissed first, so repeated calls keep a single dialog.
        dismiss(progressDialog);
        ProgressBar bar = new ProgressBar(a);
        // 24dp of padding around the spinner.
        int pad = (int) dpToPx(24);
        bar.setPadding(pad, pad, pad, pad);
        Dialog d = new Dialog(a);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(bar);
        d.setCancelable(cancelable);
        // A transparent window background leaves only the spinner visible.
        if (d.getWindow() != null) d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog is published in two fields; hideProgress dismisses it through progressDialog
        // and clears only that field.
        progressDialog = d;
        loadingDialog = d;
        d.show();
    }
    /**
     * No arguments: the spinner cannot be cancelled by back or outside taps.
     */
    public static void showProgress(Context c) { showProgress(c, false, false); }
    public static void showLoader(Context c, boolean cancelable, boolean b) { showProgress(c, cancelable, b); }
    /**
     * The third flag is passed as false.
     */
    public static void showLoader(Context c, boolean cancelable) { showProgress(c, cancelable, false); }
    public static void showLoading(Context c, boolean cancelable, boolean b) { showProgress(c, cancelable, b); }
    public static void showLoadingDialog(Context c, boolean cancelable, boolean b) { showProgress(c, cancelable, b); }
    public static void showProgressDialog(Context c, boolean cancelable, boolean b) { showProgress(c, cancelable, b); }
    public static void toggleLoader(Context c, boolean cancelable, boolean b) { showProgress(c, cancelable, b); }
    public static void setLoadingState(Context c, boolean cancelable, boolean b) { showProgress(c, cancelable, b); }
    public static void setLoading(Context c, boolean cancelable, boolean b) { showProgress(c, cancelable, b); }
    /**
     * Dismisses through dismiss, which ignores a spinner that is gone, then drops the reference.
     */
    public static void hideProgress() { dismiss(progressDialog); progressDialog = null; }
    public static void hideLoading() { hideProgress(); }
    public static void hideProgressDialog() { hideProgress(); }
    public static void dismissProgress() { hideProgress(); }
    public static void dismissLoader() { hideProgress(); }
    public static void hideLoader() { hideProgress(); }
    public static void dismissLoading() { hideProgress(); }
    /**
     * Every form above also ends in hideProgress.
     */
    public static void hideLocationProgress() { hideProgress(); }

    /**
     * Both forms open the shared permission-settings dialog.
     */
    public static void showPermissionDialog(Activity a) { showPermissionDeniedDialog(a); }
    public static void showCallPermissionMessage(Activity a) { showPermissionDeniedDialog(a); }
    /**
     * A toast from resources; a null context does nothing.
     */
    public static void showSwitchAreaDenied(Context c) { if (c != null) showToast(c, c.getString(R.string.apputils_area_locked)); }
    /** The shared settings dialog (PermissionSettingDialogTask) that leads to the app's permission page. */
    public static void showPermissionDeniedDialog(Activity a) { if (isActivityAlive(a)) a.runOnUiThread(new PermissionSettingDialogTask(a)); }
    /**
     * Opens the system location settings.
     */
    public static void showEnableLocationDialog(Activity a) { showLocationSettings(a, false); }
    public static void showLocationSettings(Activity a, boolean b) {
        // A null activity does nothing.
        if (a == null) return;
        // A device without a location-settings screen has the error reported instead of thrown.
        try { a.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)); } catch (ActivityNotFoundException e) { reportNonFatal(TAG, e); }
    }
    public static void openPermissionSettings(Activity a) {
        if (a == null) return;
        // The "package:" URI names this app, so the app's own details page opens.
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", a.getPackageName(), null));
        try { a.startActivity(i); } catch (ActivityNotFoundException e) { reportNonFatal(TAG, e); }
    }
    /**
     * Shows the message as a short toast; no balloon is drawn.
     */
    public static void showTooltipBalloon(Context c, Object owner, View anchor, String message) { showToast(c, message); }

    // ---------------------------------------------------------------- sign-in dialogs (phone -> code -> name)

    private static LinearLayout column(Activity a) {
        // Vertical column with 16dp padding, used as the content of the sign-in and language
        // dialogs.
        LinearLayout l = new LinearLayout(a);
        l.setOrientation(LinearLayout.VERTICAL);
        int p = (int) dpToPx(16);
        l.setPadding(p, p, p, p);
        return l;
    }
    private static Dialog showInDialog(Activity a, View content) {
        // Creates, shows and returns an untitled cancelable dialog; callers keep it in a shared
        // field so the next step can dismiss it.
        Dialog d = new Dialog(a);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(content);
        d.setCancelable(true);
        d.show();
        return d;
    }

    /**
     * Phone step: country code and number; PhoneVerifyListener sends the code and
     * MobileSubmitCallback opens the code step. The pending action is run after sign-in.
     */
    public static void showLoginDialog(Activity a, Boolean b1, Boolean b2, String pendingAction, boolean b3) {
        // A finishing or destroyed activity gets no dialog.
        if (!isActivityAlive(a)) return;
        // Set before any view is built; each new prompt replaces the action of an earlier one.
        nextAction = pendingAction;
        LinearLayout l = column(a);
        TextView title = new TextView(a);
        title.setText(R.string.apputils_login_title);
        // Both fields use the phone input type, so the keyboard offers digits.
        EditText code = new EditText(a);
        code.setInputType(InputType.TYPE_CLASS_PHONE);
        code.setHint(R.string.apputils_country_code_hint);
        EditText phone = new EditText(a);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint(R.string.apputils_phone_hint);
        TextView status = new TextView(a);
        Button send = new Button(a);
        send.setText(R.string.apputils_send_code);
        l.addView(title); l.addView(code); l.addView(phone); l.addView(status); l.addView(send);
        // The old phone dialog is dismissed before the new one takes firstDialog, so repeated
        // prompts do not stack.
        dismiss(firstDialog);
        firstDialog = showInDialog(a, l);
        // The listener gets the two fields it reads and the status view it writes its messages to.
        send.setOnClickListener(new PhoneVerifyListener(code, phone, a, status));
    }
    /**
     * The pending action stays here between the phone and code steps until completeLogin hands it
     * to UserProfileCallback; it is null when the prompt was opened without one.
     */
    private static String nextAction;
    /**
     * Opens the phone step with no pending action.
     */
    public static void showLoginPrompt(Activity a) { showLoginDialog(a, false, false, null, false); }
    public static void openLogin(Activity a, boolean b1, boolean b2, String pendingAction, boolean b3) { showLoginDialog(a, b1, b2, pendingAction, b3); }

    /** Empties the code entry after a failed check. */
    public static void clearPinView(Object pin) {
        // Only a ViewGroup is handled, and only its direct EditText children are emptied; nested
        // fields and any other object are left alone.
        if (pin instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) pin;
            for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i) instanceof EditText) ((EditText) g.getChildAt(i)).setText("");
        }
    }

    /** Stores the session (token with its "bearer " prefix, the number decoded from the URL form) and loads the profile. */
    public static void completeLogin(Activity a, String token, String phone) {
        // The session is stored before the profile request, so the request and any screen opened
        // from its callback already see it; the token is saved as given, prefix included.
        AppPreferences.putString2(a, AppPreferences.loginUserTokenKey, token);
        // The number is URL-decoded before it is stored, so "%2B123" is saved as "+123"; null is
        // saved as "".
        AppPreferences.putString2(a, AppPreferences.loginUserMobileKey, phone == null ? "" : Uri.decode(phone));
        AppPreferences.putBoolean2(a, AppPreferences.isLoginKey, true);
        // The spinner cannot be cancelled and stays until the callback hides it.
        showLoading(a, false, false);
        app.api.ApiService api = ApiClients.getDefaultClient().create(app.api.ApiService.class);
        // The profile is fetched through getMessages with the token and the language header, and
        // the pending action rides along to UserProfileCallback.
        api.getMessages(baseUrl + "api/users/getuserData", token, getLanguageHeader(a))
                .enqueue(new UserProfileCallback(a, token, nextAction));
    }
    /** Name step for a new user; SaveUserNameClickListener registers the name. */
    public static void navigateToRegister(Activity a, String name, String email, String pendingAction, String id) {
        // A finishing or destroyed activity gets no dialog.
        if (!isActivityAlive(a)) return;
        // The user id is stored before the name step, so the requests made from it can read the
        // id.
        AppPreferences.putString2(a, AppPreferences.loginUserIdKey, id);
        LinearLayout l = column(a);
        TextView title = new TextView(a);
        title.setText(R.string.apputils_your_name);
        EditText input = new EditText(a);
        // The text "null" from JSON is not put into the field.
        if (name != null && !name.equals("null")) input.setText(name);
        Button save = new Button(a);
        save.setText(R.string.apputils_save);
        l.addView(title); l.addView(input); l.addView(save);
        Dialog d = showInDialog(a, l);
        // Kept in secondaryDialog so navigateToNextScreen can close it.
        secondaryDialog = d;
        // The token is read back from preferences, so completeLogin must already have stored it.
        save.setOnClickListener(new SaveUserNameClickListener(input, a, d, email, AppPreferences.getString2(a, AppPreferences.loginUserTokenKey), pendingAction));
    }
    /** After sign-in: closes the sign-in dialogs and reloads the screen (or opens the given URL). */
    public static void navigateToNextScreen(Activity a, String next) {
        // All three sign-in dialogs and the spinner are closed first, even when the activity is
        // null.
        dismiss(firstDialog);
        dismiss(secondDialog);
        dismiss(secondaryDialog);
        hideProgress();
        if (a == null) return;
        // A next value starting with "http" opens in a browser; anything else, null included,
        // recreates the activity so it loads again with the new session.
        if (next != null && next.startsWith("http")) openWebPage(a, next, "");
        else a.recreate();
    }
    public static void openNextScreen(Activity a, String next) { navigateToNextScreen(a, next); }
    public static void showPhoneEditDialog(Activity a, boolean b1, boolean b2, TextView numberView, boolean b3) {
        // Opens the change-number screen by class name with the fade transition; a null activity
        // does nothing.
        if (a != null) startAndAnimate(a, screen(a, CHANGE_NUMBER));
    }
    public static void showChangePhoneDialog(Activity a, boolean b1, boolean b2, TextView numberView, boolean b3) { showPhoneEditDialog(a, b1, b2, numberView, b3); }
    /** Code step, opened once the code was sent: OtpVerifyClickListener checks the code. */
    public static void navigateToOtp(Activity a, String mobile, TextView statusView) {
        // A finishing or destroyed activity gets no dialog.
        if (!isActivityAlive(a)) return;
        // currentMobile keeps the number for the steps after this one.
        currentMobile = mobile;
        // Starts each code step with isExistingUser false, so a flag from an earlier attempt does
        // not carry over.
        isExistingUser = false;
        LinearLayout l = column(a);
        TextView title = new TextView(a);
        title.setText(R.string.apputils_enter_code);
        com.goodiebag.pinview.Pinview pin = new com.goodiebag.pinview.Pinview(a);
        pin.setOnClickListener(new PinFocusListener(pin, a));
        TextView message = new TextView(a);
        Button verify = new Button(a);
        verify.setText(R.string.apputils_verify);
        TextView resend = new TextView(a);
        resend.setText(R.string.apputils_resend_code);
        // Resend uses the number captured here, in the form navigateToOtp received it.
        resend.setOnClickListener(v -> resendCode(a, mobile));
        l.addView(title); l.addView(pin); l.addView(message); l.addView(verify); l.addView(resend);
        // Both earlier dialogs are dismissed before the code dialog takes secondDialog.
        dismiss(firstDialog);
        dismiss(secondDialog);
        secondDialog = showInDialog(a, l);
        // The listener gets the pin view it reads and the message view it writes to.
        verify.setOnClickListener(new OtpVerifyClickListener(pin, a, message));
    }
    /** Sends the code again to the (encoded) number; OtpSendCallback reports the outcome. */
    public static void resendCode(Activity a, String mobile) {
        // Offline shows the no-internet dialog and sends nothing.
        if (!isNetworkAvailable(a)) { showNoInternetDialog(a); return; }
        showLoader(a, false, false);
        // The number is appended to the query as given, so it must already be URL-encoded; a raw
        // "+" would be read as a space.
        ApiClients.getDefaultClient().create(app.api.ApiService.class)
                .requestReset(baseUrl + "api/UserPhoneVerfications?PhoneNumber=" + mobile, getLanguageHeader(a))
                .enqueue(new OtpSendCallback(a));
    }
    /** Verifies the code through the same request as a new sign-in (PhoneVerifyListener2). */
    public static void verifyOtp(Activity a, String code, com.goodiebag.pinview.Pinview pin, String mobile, TextView messageView) {
        // The spinner cannot be cancelled while the check runs.
        showProgress(a);
        // The Firebase messaging token is fetched first; PhoneVerifyListener2 gets the mobile, the
        // code and the pin view and continues once that task completes.
        com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new PhoneVerifyListener2(a, mobile, code, pin));
    }

    // ---------------------------------------------------------------- context liveness

    public static boolean isActivityAlive(Context c) {
        // Finds the activity behind c, if there is one.
        Activity a = act(c);
        // False for non-activity contexts and for activities that are finishing or destroyed; the
        // dialog methods check this before showing anything.
        return a != null && !a.isFinishing() && !a.isDestroyed();
    }
    /**
     * Every form below returns isActivityAlive's answer; isActivityGone returns its negation.
     */
    public static boolean isContextValid(Context c) { return isActivityAlive(c); }
    public static boolean isActivityValid(Context c) { return isActivityAlive(c); }
    public static boolean isActivityRunning(Context c) { return isActivityAlive(c); }
    public static boolean isValidContext(Context c) { return isActivityAlive(c); }
    public static boolean isContextUsable(Context c) { return isActivityAlive(c); }
    public static boolean isActivityUsable(Context c) { return isActivityAlive(c); }
    public static boolean isActivityGone(Context c) { return !isActivityAlive(c); }
    public static boolean canLoadImages(Context c) { return isActivityAlive(c); }
    public static boolean isImageLoadAllowed(Context c) { return isActivityAlive(c); }

    // ---------------------------------------------------------------- window, keyboard, screen

    public static float dpToPx(int dp) { return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, android.content.res.Resources.getSystem().getDisplayMetrics()); }
    /**
     * Width of the display in pixels, in its current orientation.
     */
    public static int getScreenWidth(Context c) { return c.getResources().getDisplayMetrics().widthPixels; }
    /**
     * True for the large and xlarge screen-size buckets; a null context gives false.
     */
    public static boolean isTablet(Context c) { return c != null && (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE; }
    public static boolean isLargeScreen(Context c) { return isTablet(c); }
    /**
     * Width in dp below 360: 720 px at density 2.0 is exactly 360 dp, so it is not small.
     */
    public static boolean isSmallScreen(Context c) { return c != null && c.getResources().getDisplayMetrics().widthPixels / c.getResources().getDisplayMetrics().density < 360; }
    public static boolean useCompactDimens(Context c) { return isSmallScreen(c); }
    public static boolean isLandscape(Context c) { return c != null && c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE; }
    /**
     * Boolean.TRUE.equals turns a null preference into false.
     */
    public static boolean isBigItemView(Context c) { return c != null && Boolean.TRUE.equals(AppPreferences.getBoolean2(c, AppPreferences.isShowVerticalItemBigViewKey)); }

    public static void setStatusBarColor(Activity a, int color) {
        // A null activity does nothing.
        if (a == null) return;
        Window w = a.getWindow();
        // The window must draw the system bar background for setStatusBarColor to take effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(color);
    }
    /** light: dark icons on a white bar; otherwise the theme's bar with light icons. */
    public static void setLightStatusBar(Activity a, boolean light) {
        // A null activity does nothing.
        if (a == null) return;
        Window w = a.getWindow();
        View decor = w.getDecorView();
        // Reads the current flags so only the light-status-bar bit changes and every other UI flag
        // stays.
        int flags = decor.getSystemUiVisibility();
        // Light: a white bar with dark icons.
        if (light) { w.setStatusBarColor(Color.WHITE); flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; }
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // The dark branch only clears the bit; it does not reset the bar colour.
        decor.setSystemUiVisibility(flags);
    }
    /**
     * This form and the ones below all pass their flag to setLightStatusBar.
     */
    public static void setStatusBarColor(Activity a, boolean light) { setLightStatusBar(a, light); }
    public static void setStatusBarLight(Activity a, boolean light) { setLightStatusBar(a, light); }
    public static void setStatusBarStyle(Activity a, boolean light) { setLightStatusBar(a, light); }
    public static void setStatusBarAppearance(Activity a, boolean light) { setLightStatusBar(a, light); }
    public static void lightStatusBar(Activity a, boolean light) { setLightStatusBar(a, light); }
    public static void applyStatusBarStyle(Activity a, boolean light) { setLightStatusBar(a, light); }
    /**
     * Sets the status bar to the given colour.
     */
    public static void setHeaderColor(Activity a, int color) { setStatusBarColor(a, color); }
    /** Portrait, keyboard resizes the window; the flags make it full screen or keep the screen on. */
    public static void configureWindow(Activity a, boolean fullScreen, boolean keepOn, boolean secure) {
        // A null activity does nothing.
        if (a == null) return;
        Window w = a.getWindow();
        // Adjust-resize is set on every call, so the keyboard shrinks the window instead of
        // covering it.
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Flags are only added, never cleared, so a later call with false leaves an earlier flag
        // in place.
        if (fullScreen) w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (keepOn) w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (secure) w.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
    public static void applyScreenSettings(Activity a, boolean b1, boolean b2, boolean b3) { configureWindow(a, b1, b2, b3); }
    public static void updateHeader(Activity a, boolean b1, boolean b2, boolean b3) { configureWindow(a, b1, b2, b3); }
    /**
     * With every flag false, this form and the next only set adjust-resize.
     */
    public static void prepareScreen(Activity a) { configureWindow(a, false, false, false); }
    public static void restoreScreen(Activity a) { configureWindow(a, false, false, false); }

    public static void hideKeyboard(View v, Context c) {
        // A null context or a missing input service does nothing.
        if (c == null) return;
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Without a view, the activity's focused view and then its decor view supply the window
        // token hideSoftInputFromWindow needs.
        if (v == null && act(c) != null) v = act(c).getCurrentFocus();
        if (v == null && act(c) != null) v = act(c).getWindow().getDecorView();
        if (v != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * Both forms hide the keyboard of the activity's window.
     */
    public static void hideKeyboard(Activity a) { hideKeyboard(null, a); }
    public static void closeKeyboard(Activity a, boolean b1, boolean b2) { hideKeyboard(null, a); }
    public static void showKeyboard(Activity a) {
        // A null activity does nothing.
        if (a == null) return;
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = a.getCurrentFocus();
        // Needs a focused view; with none, nothing happens.
        if (imm != null && v != null) imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Press feedback: the view dims while touched; clicks pass through. */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    public static void attachTouchListener(View v) {
        // A null view does nothing; any earlier touch listener on the view is replaced.
        if (v == null) return;
        v.setOnTouchListener((view, e) -> {
            // Dims to 0.6 on touch down; ACTION_CANCEL brings full alpha back when a scroll takes
            // the touch away.
            if (e.getAction() == MotionEvent.ACTION_DOWN) view.setAlpha(0.6f);
            else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) view.setAlpha(1f);
            // Returning false leaves the event unconsumed, so the view's click handling still
            // runs.
            return false;
        });
    }
    /**
     * All three forms add the same press feedback.
     */
    public static void addTouchFeedback(View v) { attachTouchListener(v); }
    public static void applyClickEffect(View v) { attachTouchListener(v); }
    public static void applyButtonStyle(View v) { attachTouchListener(v); }
    /**
     * attachToRoot is false: the parent only supplies layout params, as RecyclerView adapters
     * require.
     */
    public static View inflateLayout(ViewGroup parent, int layout, Object unused) { return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false); }
    /** Fades a list item in; the position staggers the start. */
    public static void animateItem(int position, View v, Context c, boolean b) {
        // A null view does nothing.
        if (v == null) return;
        v.setAlpha(0f);
        // Starts at 30 ms per position, capped at position 10, and fades over 250 ms: position 3
        // waits 90 ms, and position 15 waits 300 ms like position 10.
        v.animate().alpha(1f).setStartDelay(Math.min(position, 10) * 30L).setDuration(250).start();
    }
    public static void setItemAnimation(int position, View v, Context c, boolean b) { animateItem(position, v, c, b); }
    /** Grid items: a small margin, larger on the outer side of the row. */
    public static void setGridItemMargins(int position, View v, Context c, boolean b) {
        // Views without margin params are left as they are.
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // 4dp between columns and 8dp on the outer edges.
        int small = (int) dpToPx(4), big = (int) dpToPx(8);
        // Even positions (the start column of a two-column grid) get the big start margin and the
        // small end margin, odd positions the reverse.
        lp.setMarginStart(position % 2 == 0 ? big : small);
        lp.setMarginEnd(position % 2 == 0 ? small : big);
        v.setLayoutParams(lp);
    }
    public static void setListItemMargins(int position, View v, Context c, boolean b) { setGridItemMargins(position, v, c, b); }

    // ---------------------------------------------------------------- images

    public static String getImageUrl(String path) {
        // A value with ">" keeps only the text after the last ">": "thumb.jpg>img/a.jpg" becomes
        // "img/a.jpg".
        if (path != null && path.contains(">")) path = path.substring(path.lastIndexOf('>') + 1); // "small>server": the server image
        // Full http(s) URLs are returned unchanged; null gives "", and an empty path stays "".
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        // Relative paths get mainUrlGlidePath in front: "img/a.jpg" with prefix "P/" becomes
        // "P/img/a.jpg".
        return (mainUrlGlidePath == null ? "" : mainUrlGlidePath) + path;
    }
    /**
     * Both forms use getImageUrl; the array form uses only its first path and gives "" for null or
     * empty arrays.
     */
    public static String buildImageUrl(String path) { return getImageUrl(path); }
    public static String buildImageUrl(String[] paths) { return paths == null || paths.length == 0 ? "" : getImageUrl(paths[0]); }

    /** Loads url (thumb first as a thumbnail) into the view with Glide, placeholder while loading. */
    public static void loadImage(Context c, String url, String thumb, ImageView view, Drawable placeholder, boolean circle, boolean fit, String blurHash, boolean animate) {
        // Skips a null view, and skips when c belongs to an activity that is finishing or
        // destroyed; a non-activity context is allowed because the request is bound through
        // Glide.with(view).
        if (view == null || !(act(c) == null || isActivityAlive(c))) return;
        // The placeholder also serves as the error image, so a failed load keeps it on screen.
        RequestBuilder<Drawable> req = Glide.with(view).load(getImageUrl(url)).placeholder(placeholder).error(placeholder);
        // The thumbnail is loaded only when it differs from the main URL and is not empty.
        if (thumb != null && !thumb.isEmpty() && !thumb.equals(url)) req = req.thumbnail(Glide.with(view).load(getImageUrl(thumb)));
        // circle takes precedence over fit; with neither, Glide's default scaling applies.
        if (circle) req = req.circleCrop(); else if (fit) req = req.centerCrop();
        // Without animation the image replaces the placeholder at once, with no cross-fade.
        if (!animate) req = req.dontAnimate();
        req.into(view);
    }
    /**
     * This form and the three after it load with animation on; the last three pass the caller's
     * flag through.
     */
    public static void loadImage(Context c, String url, String thumb, ImageView view, Drawable placeholder, boolean circle, boolean fit, String blurHash) { loadImage(c, url, thumb, view, placeholder, circle, fit, blurHash, true); }
    public static void loadImageFallback(Context c, String url, String thumb, ImageView view, Drawable placeholder, boolean circle, boolean fit, String blurHash) { loadImage(c, url, thumb, view, placeholder, circle, fit, blurHash, true); }
    public static void loadCategoryImage(Context c, String url, String thumb, ImageView view, Drawable placeholder, boolean circle, boolean fit, String blurHash) { loadImage(c, url, thumb, view, placeholder, circle, fit, blurHash, true); }
    public static void loadSquareImage(Context c, String url, String thumb, ImageView view, Drawable placeholder, boolean circle, boolean fit, String blurHash, boolean animate) { loadImage(c, url, thumb, view, placeholder, circle, fit, blurHash, animate); }
    public static void loadImageInto(Context c, String url, String thumb, ImageView view, Drawable placeholder, boolean circle, boolean fit, String blurHash, boolean animate) { loadImage(c, url, thumb, view, placeholder, circle, fit, blurHash, animate); }
    public static void loadImageWithOptions(Context c, String url, String thumb, ImageView view, Drawable placeholder, boolean circle, boolean fit, String blurHash, boolean animate) { loadImage(c, url, thumb, view, placeholder, circle, fit, blurHash, animate); }

    // ---------------------------------------------------------------- navigation and transitions

    // Screens started by name, so this class does not depend on the screens' own classes.
    private static final String SPLASH = "com.melvalin.client.SplashActivity",
            CHANGE_NUMBER = "com.melvalin.client.activity.LoginChangeNumberActivity",
            USER_DELETION = "com.melvalin.client.activity.UserDeletionActivity";
    /**
     * An explicit component by class name; a name with no matching activity fails only at
     * startActivity.
     */
    private static Intent screen(Context c, String className) { return new Intent().setClassName(c, className); }

    /**
     * Fade in and out for the next transition; it has to run right after startActivity or finish
     * to apply to them.
     */
    public static void applyTransition(Activity a) { if (a != null) a.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); }
    public static void applyActivityTransition(Activity a) { applyTransition(a); }
    public static void animateTransition(Activity a) { applyTransition(a); }
    public static void applyStartTransition(Activity a) { applyTransition(a); }
    public static void applyOpenTransition(Activity a) { applyTransition(a); }
    /**
     * act(c) is null for non-activity contexts, and applyTransition ignores null.
     */
    public static void animateActivityOpen(Context c) { applyTransition(act(c)); }
    public static void animateOpenActivity(Activity a) { applyTransition(a); }
    public static void animateForward(Activity a) { applyTransition(a); }
    public static void setCheckoutTransition(Activity a) { applyTransition(a); }
    public static void applyBackTransition(Activity a) { applyTransition(a); }
    public static void applyExitTransition(Activity a) { applyTransition(a); }
    public static void closeActivityAnimation(Activity a) { applyTransition(a); }
    /**
     * finish comes first, then the fade is applied to that closing.
     */
    public static void finishWithTransition(Activity a) { if (a != null) { a.finish(); applyTransition(a); } }
    /**
     * Both forms finish the activity with the fade.
     */
    public static void finishActivity(Activity a) { finishWithTransition(a); }
    public static void goBack(Activity a) { finishWithTransition(a); }

    /** Starts cls with the extras of the IntentModel list (key and value each). */
    public static void openActivity(Context c, Class<?> cls, List<app.model.IntentModel> extras) {
        // The intent targets cls directly in this app.
        Intent i = new Intent(c, cls);
        // Each model adds one extra; a null list adds none.
        if (extras != null) for (app.model.IntentModel m : extras) putExtra(i, m);
        // Starts the screen with the fade.
        startAndAnimate(c, i);
    }
    /**
     * Picks the value in this order: tags, a non-empty string, an int other than -1, then the
     * boolean; an int of -1 or an empty string therefore goes out as the boolean value, and tags
     * are copied into an ArrayList, the list form putExtra takes.
     */
    private static void putExtra(Intent i, app.model.IntentModel m) {
        // The model holds the one value its constructor set: tags, a string, an int or a boolean.
        if (m.getTags() != null) i.putExtra(m.getStrKey(), new ArrayList<>(m.getTags()));
        else if (m.getStrValue() != null && !m.getStrValue().isEmpty()) i.putExtra(m.getStrKey(), m.getStrValue());
        else if (m.getIntValue() != -1) i.putExtra(m.getStrKey(), m.getIntValue());
        else i.putExtra(m.getStrKey(), m.isBooleanValue());
    }
    private static void startAndAnimate(Context c, Intent i) {
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(c instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
        // The fade applies only when an activity is behind c.
        applyTransition(act(c));
    }
    /** Starts cls with the bundle as its "searchBundle" extra (read by GlobalSearchActivity and CartActivity). */
    public static void openActivity(Context c, Class<?> cls, Bundle extras) { Intent i = new Intent(c, cls); if (extras != null) i.putExtra("searchBundle", extras); startAndAnimate(c, i); }
    /**
     * The forms below start the screen with their own list or bundle form.
     */
    public static void openActivity(Context c, Class<?> cls) { startAndAnimate(c, new Intent(c, cls)); }
    public static void startActivityWithExtras(Context c, Class<?> cls, List<app.model.IntentModel> extras) { openActivity(c, cls, extras); }
    public static void startActivityWithParams(Context c, Class<?> cls, List<app.model.IntentModel> extras) { openActivity(c, cls, extras); }
    public static void startActivity(Context c, Class<?> cls, List<app.model.IntentModel> extras) { openActivity(c, cls, extras); }
    public static void openActivityWithModels(Context c, Class<?> cls, List<app.model.IntentModel> extras) { openActivity(c, cls, extras); }
    public static void openActivityWithExtras(Context c, Class<?> cls, List<app.model.IntentModel> extras) { openActivity(c, cls, extras); }
    public static void openActivityWithBundle(Context c, Class<?> cls, Bundle extras) { openActivity(c, cls, extras); }
    public static void openActivityWithBundle(Context c, Class<?> cls, List<app.model.IntentModel> extras) { openActivity(c, cls, extras); }

    /** Relaunches the app from the splash, clearing the task. */
    public static void restartApp(Activity a, boolean languageChanged) {
        // A null activity does nothing.
        if (a == null) return;
        Intent i = screen(a, SPLASH);
        // NEW_TASK with CLEAR_TASK removes every screen of the task, so the splash starts alone.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra is added only for language restarts; other restarts send none.
        if (languageChanged) i.putExtra("isChangeLanguage", true);
        a.startActivity(i);
        // The current activity finishes as well.
        a.finish();
    }
    /**
     * Every form below restarts from the splash without the language extra.
     */
    public static void restartApp(Activity a) { restartApp(a, false); }
    public static void openHomeScreen(Activity a) { restartApp(a, false); }
    public static void navigateToHome(Activity a, boolean b1, boolean b2) { restartApp(a, false); }
    /**
     * recreate keeps the task and runs this activity's lifecycle again, so it reloads its data.
     */
    public static void restartActivity(Activity a) { if (a != null) a.recreate(); }
    /**
     * Each of these refresh forms recreates the activity.
     */
    public static void reload(Activity a, boolean b) { restartActivity(a); }
    public static void refreshScreen(Activity a) { restartActivity(a); }
    public static void refreshMarketDetails(Activity a) { restartActivity(a); }
    public static void refreshPaymentScreen(Activity a) { restartActivity(a); }
    public static void refreshCartData(Activity a, boolean b1, boolean b2) { restartActivity(a); }
    public static void refreshHomeViews(Activity a, View primary, boolean showPrimary, View secondary, boolean showSecondary) {
        // Each view is set visible or gone by its flag; a null view is skipped.
        if (primary != null) primary.setVisibility(showPrimary ? View.VISIBLE : View.GONE);
        if (secondary != null) secondary.setVisibility(showSecondary ? View.VISIBLE : View.GONE);
    }

    public static void openWebPage(Context c, String url, String title) {
        // A null context or a null or empty URL does nothing.
        if (c == null || url == null || url.isEmpty()) return;
        // Any app that handles ACTION_VIEW opens the URL; with none, the error is reported rather
        // than thrown.
        try { startAndAnimate(c, new Intent(Intent.ACTION_VIEW, Uri.parse(url))); } catch (ActivityNotFoundException e) { reportNonFatal(TAG, e); }
    }
    /** Terms link from the splash: opens the terms URL saved from remote config. */
    public static void openTermsDetails(Activity a, String url) {
        // A null URL falls back to termsUrl from remote config.
        openWebPage(a, url != null ? url : termsUrl, "");
    }
    public static void shareApp(Activity a) {
        // A null activity does nothing.
        if (a == null) return;
        // The shared text is the app's store page, built from this app's package name.
        Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + a.getPackageName());
        // The system chooser lets the user pick the sharing app; the chooser gets no title.
        a.startActivity(Intent.createChooser(i, null));
    }
    public static void dialNumber(Context c, String phone) {
        // A null context or a null or empty number does nothing.
        if (c == null || phone == null || phone.isEmpty()) return;
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no CALL_PHONE
        // permission.
        try { startAndAnimate(c, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))); } catch (ActivityNotFoundException e) { reportNonFatal(TAG, e); }
    }
    public static void dialPhoneNumber(Context c, String phone) { dialNumber(c, phone); }
    /**
     * Dials the customer-service number stored in preferences; an empty number does nothing.
     */
    public static void makePhoneCall(Context c) { dialNumber(c, AppPreferences.getString2(c, AppPreferences.customerServicePhoneKey)); }
    public static void dialHaatNumber(Context c) { makePhoneCall(c); }
    /**
     * Dials customer service.
     */
    public static void openContactOptions(Activity a, boolean b1, boolean b2, Object o, boolean b3) { makePhoneCall(a); }
    public static void openSupportChat(Activity a, boolean b1, boolean b2, Object o, boolean b3) {
        // When the support-chat client throws, the customer-service number is dialled instead.
        try { io.intercom.android.sdk.Intercom.client().displayMessenger(); } catch (Exception e) { makePhoneCall(a); }
    }

    // ---------------------------------------------------------------- location and permissions

    public static boolean hasLocationPermission(Context c) {
        // Either fine or coarse location counts; a null context gives false.
        return c != null && (ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(c, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }
    /**
     * Both forms return hasLocationPermission's answer.
     */
    public static boolean isLocationPermissionGranted(Context c) { return hasLocationPermission(c); }
    public static boolean isPermissionGranted(Context c) { return hasLocationPermission(c); }
    /**
     * Either the GPS or the network provider enabled counts; a null context gives false.
     */
    public static boolean isLocationEnabled(Context c) {
        LocationManager lm = c == null ? null : (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
    public static boolean isLocationServiceEnabled(Context c) { return isLocationEnabled(c); }
    /**
     * Needs both the permission and an enabled provider.
     */
    public static boolean canFetchLocation(Context c) { return hasLocationPermission(c) && isLocationEnabled(c); }
    public static boolean hasNotificationPermission(Context c) {
        // Below API 33 posting notifications needs no runtime permission, so it counts as granted
        // there.
        return Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(c, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }
    public static void requestLocationPermission(Activity a) {
        // Asks for fine and coarse location together; the answer comes back under
        // LOCATION_PERMISSION_REQUEST_CODE.
        androidx.core.app.ActivityCompat.requestPermissions(a, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }
    /** The Dexter listeners of the call buttons (CALL_PHONE): granted dials customer service, denied offers the settings. */
    public static void onLocationPermissionGranted(Activity a) { makePhoneCall(a); }
    /**
     * These two forms also dial customer service.
     */
    public static void continueAfterPermissionGranted(Activity a) { makePhoneCall(a); }
    public static void handlePermissionGranted(Activity a) { makePhoneCall(a); }
    /**
     * Both denied forms offer the settings dialog.
     */
    public static void onLocationPermissionDenied(Activity a) { showPermissionDeniedDialog(a); }
    public static void handlePermissionDenied(Activity a) { showPermissionDeniedDialog(a); }

    public static LatLng toLatLng(double lat, double lng) { return new LatLng(lat, lng); }
    /** Sets the shared current location; reset also forgets the chosen-location flag. */
    public static void setCurrentLocation(float lat, float lng, String address, boolean reset) {
        // The float values widen to double, so the numeric fields can carry float rounding in
        // their later digits.
        currentLat = lat;
        currentLng = lng;
        // The text forms come from the float values too.
        currentLatitude = String.valueOf(lat);
        currentLongitude = String.valueOf(lng);
        // A null address is stored as "".
        currentAddress = address == null ? "" : address;
        // Without reset the chosen-location flag keeps its value.
        if (reset) isCurrentLocation = false;
    }
    public static void updateLocation(Context c, String lat, String lng) {
        // The text forms are kept exactly as given.
        currentLatitude = lat;
        currentLongitude = lng;
        // parseCoordinate converts Arabic-Indic digits and gives 0 for empty or unparsable text.
        currentLat = parseCoordinate(lat);
        currentLng = parseCoordinate(lng);
        // Both values are also stored, so the location is still there after the app restarts.
        AppPreferences.putString2(c, AppPreferences.selectCurrentLocationLatKey, lat);
        AppPreferences.putString2(c, AppPreferences.selectCurrentLocationLngKey, lng);
    }
    /** Progress while a location is requested; hidden again when it arrives (the four below). */
    public static void setLocationFlag(Context c, boolean cancelable) { showProgress(c, cancelable, false); }
    /**
     * The three forms below only hide the spinner.
     */
    public static void removeLocationUpdates() { hideProgress(); }
    public static void stopLocationUpdates() { hideProgress(); }
    public static void clearLocationCache() { hideProgress(); }
    /** The allowed delivery radius saved as text under checkRadiusKey, or null when none is saved. */
    public static String getSelectedAddressDistance(Context c) {
        // An empty stored value gives null, not "".
        String r = getPreference(c, AppPreferences.checkRadiusKey); return r.isEmpty() ? null : r;
    }
    /**
     * Both forms return getSelectedAddressDistance's value.
     */
    public static String getMaxDistance(Context c) { return getSelectedAddressDistance(c); }
    public static String getSavedRadius(Context c) { return getSelectedAddressDistance(c); }
    public static double distanceInMeters(double lat1, double lng1, Double lat2, Double lng2) {
        float[] r = new float[1];
        // A null coordinate of the second point counts as 0; the distance comes from
        // Location.distanceBetween on the ellipsoid.
        android.location.Location.distanceBetween(lat1, lng1, lat2 == null ? 0 : lat2, lng2 == null ? 0 : lng2, r);
        return r[0];
    }
    /**
     * Metres divided by 1000, so 2500 m gives 2.5; nulls in the first point also count as 0.
     */
    public static double distanceInKm(Double lat1, Double lng1, Double lat2, Double lng2) { return distanceInMeters(lat1 == null ? 0 : lat1, lng1 == null ? 0 : lng1, lat2, lng2) / 1000.0; }
    /** An area may change only while the cart is empty. */
    public static boolean canSwitchArea(Context c) {
        // Opens the cart database each time it is called.
        try {
            CartDatabase db = new CartDatabase(c);
            Cursor m = db.getAllMarketItems(), r = db.getAllRestaurants();
            // Empty means no market item and no restaurant row; a null cursor counts as empty.
            boolean empty = (m == null || m.getCount() == 0) && (r == null || r.getCount() == 0);
            // Both cursors are closed before the result is returned.
            if (m != null) m.close();
            if (r != null) r.close();
            // A database failure is reported and counted as empty, which allows the switch.
            return empty;
        } catch (Exception e) { reportNonFatal(TAG, e); return true; }
    }
    /**
     * Converts Arabic-Indic digits first; null, empty or unparsable text gives 0, so "31.5" gives
     * 31.5 and "abc" gives 0.
     */
    public static double parseCoordinate(String s) { try { return s == null || s.isEmpty() ? 0 : Double.parseDouble(convertToEnglishDigits(s)); } catch (NumberFormatException e) { return 0; } }

    // ---------------------------------------------------------------- working hours and dates

    /** "9", "900", "0900", "09:00:00" or "09:00" as "HH:mm". */
    public static String formatHour(String s) {
        // Null gives "".
        if (s == null) return "";
        // Trims and converts Arabic-Indic digits before parsing.
        s = convertToEnglishDigits(s.trim());
        // Keeps only the time after an ISO "T": "xT09:15:00" becomes "09:15:00".
        if (s.contains("T")) s = s.substring(s.indexOf('T') + 1);
        // Splits on ':' to tell the "HH:mm[:ss]" form from the bare-number forms.
        String[] p = s.split(":");
        try {
            int h, m;
            // Two or more parts: hours and minutes, with any seconds dropped, so "09:15:00" gives
            // 9 and 15.
            if (p.length >= 2) { h = Integer.parseInt(p[0]); m = Integer.parseInt(p[1]); }
            else if (s.length() <= 2) { h = Integer.parseInt(s); m = 0; }
            else { int v = Integer.parseInt(s); h = v / 100; m = v % 100; }
            // Locale.ENGLISH keeps ASCII digits in the output whatever the default locale is;
            // hours above 23 are not rejected, so "25" gives "25:00".
            return String.format(Locale.ENGLISH, "%02d:%02d", h, m);
        } catch (NumberFormatException e) { return s; }
    }
    /**
     * Every form below returns formatHour's output.
     */
    public static String formatTime(String s) { return formatHour(s); }
    public static String normalizeTime(String s) { return formatHour(s); }
    public static String parseHour(String s) { return formatHour(s); }
    public static String parseTime(String s) { return formatHour(s); }
    /**
     * "900" and "1700" give "09:00 - 17:00".
     */
    public static String formatTimeRange(String from, String to) { return formatHour(from) + " - " + formatHour(to); }
    public static String formatWorkingHours(String from, String to, boolean b) { return formatTimeRange(from, to); }
    /**
     * Minutes since midnight from formatHour's "HH:mm": "17:30" gives 1050; text that is not in
     * that form gives -1.
     */
    private static int minutes(String hhmm) { String f = formatHour(hhmm); try { return Integer.parseInt(f.substring(0, 2)) * 60 + Integer.parseInt(f.substring(3, 5)); } catch (Exception e) { return -1; } }
    /**
     * Device-local hour and minute: 13:05 gives 785.
     */
    private static int nowMinutes() { Calendar c = Calendar.getInstance(); return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE); }
    /** True when now (plus minutes) lies within from-to; a range past midnight wraps. */
    public static boolean isWithinRange(String from, String to, int plusMinutes) {
        // Shifted now wraps past midnight: at 23:50 with 20 minutes, 1430 + 20 = 1450, and 1450 %
        // 1440 = 10.
        int f = minutes(from), t = minutes(to), n = (nowMinutes() + plusMinutes) % (24 * 60);
        // A bound that cannot be read counts as closed.
        if (f < 0 || t < 0) return false;
        // Both ends are inclusive. For an overnight range 22:00 to 02:00 (1320, 120), now 01:00
        // (60) is open and now 12:00 (720) is closed.
        return f <= t ? n >= f && n <= t : n >= f || n <= t;
    }

    /**
     * Reflection by field name: for each name in order, it walks the object's class and its
     * superclasses, stopping before Object.
     */
    private static Object field(Object o, String... names) {
        for (String n : names) {
            for (Class<?> k = o.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
                // The first declared field found is returned, private ones included; a found field
                // that holds null returns null at once, without trying the later names.
                try { java.lang.reflect.Field f = k.getDeclaredField(n); f.setAccessible(true); return f.get(o); } catch (Exception ignored) { }
            }
        }
        // No name found on any level gives null.
        return null;
    }
    /**
     * Whether a list of working-hour entries has an entry for today that is open now plus the
     * given minutes. Entries hold dayOfWeek (1 = Sunday) and fromHour/toHour, or, in the lists
     * built from JSON into LocalizedCategory, the day in nameEn and the hours in nameAr/nameHe.
     * Entries of other days are skipped.
     */
    public static boolean isOpenNow(List<?> hours, int plusMinutes) {
        // A null or empty list counts as closed.
        if (hours == null || hours.isEmpty()) return false;
        // Calendar's day number: 1 is Sunday through 7, Saturday.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        for (Object h : hours) {
            if (h == null) continue;
            // Day field by priority: dayOfWeek, then day, then nameEn.
            Object day = field(h, "dayOfWeek", "day", "nameEn");
            // An entry is skipped only when its day is set and matches neither today's number nor
            // today's English weekday name in any case; on a Tuesday, "3" and "tuesday" are kept
            // and "4" is skipped, and an entry without a day applies to every day.
            if (day != null && !String.valueOf(day).isEmpty() && !String.valueOf(day).equals(String.valueOf(today))
                    && !String.valueOf(day).equalsIgnoreCase(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()))) continue;
            // Hours by priority: fromHour, from, startTime, nameAr and toHour, to, endTime,
            // nameHe.
            Object from = field(h, "fromHour", "from", "startTime", "nameAr"), to = field(h, "toHour", "to", "endTime", "nameHe");
            // The first open entry returns true; later entries are not read.
            if (from != null && to != null && isWithinRange(String.valueOf(from), String.valueOf(to), plusMinutes)) return true;
        }
        return false;
    }
    /**
     * Every form from here to isOpenWithin returns isOpenNow's answer for the list and the
     * minutes.
     */
    public static boolean isListEmpty(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isListEmptyFrom(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isEmptyAt(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isMissingAt(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean hasEntry(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean hasItemAt(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean hasItemsFrom(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean hasHoursAt(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isIntEqual(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isIndexValid(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isWithinHours(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isWithinWorkingHours(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isSlotBlocked(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isWithinLimit(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isTimeInRange(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isOpenAt(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isWithinTimeRange(List<?> l, int i) { return isOpenNow(l, i); }
    public static boolean isOpenWithin(List<?> l, int i) { return isOpenNow(l, i); }
    /**
     * Checked index access: a null list or an index out of range gives null.
     */
    public static Object getPickupSlot(List<?> l, int i) { return l != null && i >= 0 && i < l.size() ? l.get(i) : null; }
    /**
     * Same lookup as getPickupSlot.
     */
    public static Object getDeliverySlot(List<?> l, int i) { return getPickupSlot(l, i); }
    /** A count in minutes (or hours) that still fits in today. */
    public static boolean isWithinRange(int minutes) { return minutes > 0 && nowMinutes() + minutes < 24 * 60; }
    /**
     * Both forms return isWithinRange(int)'s answer: at 23:00 (1380), 30 gives 1410 and passes,
     * while 60 gives 1440 and fails.
     */
    public static boolean isValidCount(int minutes) { return isWithinRange(minutes); }
    public static boolean isTimeAvailable(int minutes) { return isWithinRange(minutes); }
    /**
     * True while now is before hour:00; at 09:30 with hour 10, 570 is below 600.
     */
    public static boolean isBeforeHour(int hour) { return nowMinutes() < hour * 60; }
    /**
     * Same test as isBeforeHour.
     */
    public static boolean isDayOpen(int hour) { return isBeforeHour(hour); }
    /**
     * Any positive id counts as allowed.
     */
    public static boolean isTimeLimitAllowed(int limitId) { return limitId > 0; }
    /** Whether today (a day in days, if given) and now lie within from-to. */
    public static boolean isAvailableNow(Context c, String from, String to, Object days, boolean b) {
        // A null or empty days value skips the day check.
        if (days != null && !String.valueOf(days).isEmpty()) {
            // Days here are 0 for Sunday (DAY_OF_WEEK minus 1), and the check is a substring match
            // on the text: on a Wednesday, DAY_OF_WEEK 4 gives "3", so "0,3" passes.
            String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
            if (!String.valueOf(days).contains(today)) return false;
        }
        // A missing from or to counts as available all day.
        return from == null || to == null || isWithinRange(from, to, 0);
    }
    /**
     * Takes the day before the hours and passes them in isAvailableNow's order.
     */
    public static boolean isServingTimeValid(Context c, Object day, String from, String to, boolean b) { return isAvailableNow(c, from, to, day, b); }
    /** An availability text "from|to" (ISO dates) that includes now; no text counts as available. */
    public static boolean isWithinOpeningHours(String availability) { return availability == null || availability.isEmpty() || !availability.contains("|") || isAvailableBetween(availability.split("\\|")[0], availability.split("\\|")[1]); }
    /**
     * Both bounds are inclusive and read in the device's default time zone.
     */
    private static boolean isAvailableBetween(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            Date now = new Date();
            // now must be neither before from nor after to.
            return !now.before(f.parse(from)) && !now.after(f.parse(to));
        } catch (Exception e) { return true; }
    }

    /** Shows the working-hours dialog (WorkingHoursDialogTask) on the UI thread. */
    public static void showWorkingHoursDialog(Context c, List<?> deliverySlots, boolean hideLayout, List<?> pickupSlots, boolean pickupOnly) {
        // Only an activity can host the dialog.
        Activity a = act(c);
        // The posted task gets the activity, hideLayout, pickupOnly and then the delivery and
        // pickup lists, in that order.
        if (isActivityAlive(a)) a.runOnUiThread(new WorkingHoursDialogTask(a, hideLayout, pickupOnly, deliverySlots, pickupSlots));
    }
    /**
     * Every form below shows the working-hours dialog; the single-list forms use one list for both
     * delivery and pickup.
     */
    public static void showWorkingHours(Context c, List<?> d, boolean h, List<?> p, boolean o) { showWorkingHoursDialog(c, d, h, p, o); }
    public static void showWorkingHours(Context c, List<?> d) { showWorkingHoursDialog(c, d, false, d, false); }
    public static void applyWorkingHours(Context c, List<?> d, boolean h, List<?> p, boolean o) { showWorkingHoursDialog(c, d, h, p, o); }
    public static void saveHours(Context c, List<?> d, boolean h, List<?> p, boolean o) { showWorkingHoursDialog(c, d, h, p, o); }
    public static void saveWorkingHours(Context c, List<?> d, boolean h, List<?> p, boolean o) { showWorkingHoursDialog(c, d, h, p, o); }
    public static void showClosedMessage(Context c, List<?> hours) { showWorkingHoursDialog(c, hours, false, hours, false); }
    public static void showOpensAtDialog(Context c, List<?> hours) { showWorkingHoursDialog(c, hours, false, hours, false); }
    public static void showTimeRangeMessage(Context c, List<?> hours) { showWorkingHoursDialog(c, hours, false, hours, false); }

    /** UTC date text in fromFormat as local time in the same format. */
    public static String utcToLocal(String date, String format) {
        // Null or empty gives "".
        if (date == null || date.isEmpty()) return "";
        try {
            // The text is read as UTC.
            SimpleDateFormat in = new SimpleDateFormat(format, Locale.ENGLISH);
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The same pattern is written in the device's zone: with "HH:mm" and a zone two hours
            // ahead, "10:00" becomes "12:00".
            SimpleDateFormat out = new SimpleDateFormat(format, Locale.ENGLISH);
            out.setTimeZone(TimeZone.getDefault());
            // Text that does not parse comes back unchanged.
            return out.format(in.parse(date));
        } catch (Exception e) { return date; }
    }
    /**
     * Every form below returns utcToLocal's result.
     */
    public static String convertToLocalDate(String d, String f) { return utcToLocal(d, f); }
    public static String toLocalDateTime(String d, String f) { return utcToLocal(d, f); }
    public static String toLocalTimestamp(String d, String f) { return utcToLocal(d, f); }
    public static String reformatDate(String d, String f) { return utcToLocal(d, f); }
    public static String changeDateFormat(String date, String from, String to) {
        // Null or empty gives "".
        if (date == null || date.isEmpty()) return "";
        // Parses with one pattern and writes with another, both in English: "14:05:00" from
        // "HH:mm:ss" to "hh:mm a" gives "02:05 PM"; unparsable text comes back unchanged.
        try { return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(date)); } catch (Exception e) { return date; }
    }

    /**
     * One area as a StoreLocation: name holds the id, phone the display name, address the code,
     * website/imageUrl the coordinates, distance the km from the user, open whether it is selected.
     */
    public static app.model.StoreLocation createAreaLocation(boolean hasSelected, String selectedId, double lat, double lng, double userLat, double userLng, app.model.api.Area area, boolean b) {
        // StoreLocation fields carry the area's data under other names.
        app.model.StoreLocation s = new app.model.StoreLocation();
        // The area id as text, compared with selectedId below.
        s.name = String.valueOf(area.getAreaId());
        s.phone = area.getName();
        // Both phone and address get the area's name.
        s.address = area.getName();
        s.website = String.valueOf(area.getLatitude());
        s.imageUrl = String.valueOf(area.getLongitude());
        // Kilometres from the user's point to the area's coordinates.
        s.distance = distanceInKm(userLat, userLng, area.getLatitude(), area.getLongitude());
        // Marked only when a selection exists and this area's id text equals it.
        s.open = hasSelected && s.name.equals(selectedId);
        return s;
    }
    /**
     * Same arguments, passed through to createAreaLocation.
     */
    public static app.model.StoreLocation toStoreLocation(boolean h, String id, double lat, double lng, double uLat, double uLng, app.model.api.Area area, boolean b) { return createAreaLocation(h, id, lat, lng, uLat, uLng, area, b); }

    // ---------------------------------------------------------------- prices and numbers

    /** The currency code as its symbol (NIS/ILS as the shekel sign). */
    public static String getCurrencySymbol(String code) {
        // No code gives the shekel sign.
        if (code == null || code.isEmpty()) return "\u20aa";
        // Uppercasing with Locale.ROOT makes the match ignore case without locale-specific case
        // rules.
        switch (code.toUpperCase(Locale.ROOT)) {
            case "NIS": case "ILS": return "\u20aa";
            case "USD": return "$";
            case "EUR": return "\u20ac";
            case "JOD": return "JD";
            // Unknown codes come back as they were passed: "GBP" stays "GBP".
            default: return code;
        }
    }
    /**
     * Returns getCurrencySymbol's result.
     */
    public static String toCurrencySymbol(String code) { return getCurrencySymbol(code); }
    /**
     * A null or empty code gives "NIS"; any other code comes back unchanged.
     */
    public static String getCurrencyForCode(String code) { return code == null || code.isEmpty() ? "NIS" : code; }
    /** "12.0" as "12", other numbers unchanged. */
    public static String shortenVersion(String n) {
        // Null gives "".
        if (n == null) return "";
        // Rounds to two decimals, then drops ".0" from whole numbers: "12.0" gives "12", "12.5"
        // stays "12.5", and "9.999" gives "10"; text that does not parse comes back unchanged.
        try { double d = Math.round(Double.parseDouble(n) * 100) / 100.0; return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); } catch (NumberFormatException e) { return n; }
    }
    /** A price with the currency's symbol, in the order of the app's language. */
    public static String formatPrice(Context c, Object currencyCode, String price) {
        // The price is rounded and trimmed by shortenVersion; the code becomes its symbol.
        String p = shortenVersion(price), sym = getCurrencySymbol(currencyCode == null ? null : String.valueOf(currencyCode));
        // Right-to-left languages put the symbol after the number ("12 ₪"), others before it ("₪
        // 12"); a null context puts it before.
        return c != null && isRtl(c) ? p + " " + sym : sym + " " + p;
    }
    /**
     * Every form below returns formatPrice's text; formatPriceWithCurrency first turns a null
     * price into "".
     */
    public static String currencyFormat(Context c, Object cur, String p) { return formatPrice(c, cur, p); }
    public static String formatPriceWithCurrency(Context c, Object cur, Object p) { return formatPrice(c, cur, p == null ? "" : String.valueOf(p)); }
    public static String formatCurrency(Context c, Object cur, String p) { return formatPrice(c, cur, p); }
    public static String formatAmount(Context c, Object cur, String p) { return formatPrice(c, cur, p); }
    public static String formatWithCurrency(Context c, Object cur, String p) { return formatPrice(c, cur, p); }
    public static String formatDeliveryPrice(Context c, Object cur, String p) { return formatPrice(c, cur, p); }
    public static String formatString(Context c, Object cur, String p) { return formatPrice(c, cur, p); }
    /**
     * A String.format pattern for a count with a leading "x": formatting 3 gives "x3".
     */
    public static String getPriceFormat(Context c) { return "x%s"; }
    /**
     * Null gives ""; any other object gives its toString.
     */
    public static String toSafeString(Object o) { return o == null ? "" : String.valueOf(o); }
    public static String toStringOrEmpty(Object o) { return toSafeString(o); }
    public static String safeString(Object o) { return toSafeString(o); }
    /**
     * Returns getLocalizedText's result for the address object.
     */
    public static String formatAddress(Context c, Object o) { return getLocalizedText(c, o); }
    /** text with every occurrence of term (ignoring case) in bold. */
    public static SpannableString highlightSubstring(String text, String term) {
        // Null text gives an empty span string.
        SpannableString s = new SpannableString(text == null ? "" : text);
        // A null or empty term leaves the text without bold.
        if (text == null || term == null || term.isEmpty()) return s;
        // Both sides are lower-cased with Locale.ROOT so the match ignores case.
        String lt = text.toLowerCase(Locale.ROOT), lq = term.toLowerCase(Locale.ROOT);
        // The search resumes after each match, so matches never overlap: in "aaa", the term "aa"
        // makes only the first two letters bold.
        for (int i = lt.indexOf(lq); i >= 0; i = lt.indexOf(lq, i + lq.length()))
            s.setSpan(new StyleSpan(Typeface.BOLD), i, i + lq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
    private static double num(Object o) {
        // A Number gives its double value.
        if (o instanceof Number) return ((Number) o).doubleValue();
        // A list gives 1 when it has items and 0 when it is empty.
        if (o instanceof List) return ((List<?>) o).isEmpty() ? 0 : 1;
        // Anything else is read as text after digit conversion; null or unparsable text gives 0,
        // so the text "5" gives 5 and Boolean true gives 0.
        try { return o == null ? 0 : Double.parseDouble(convertToEnglishDigits(String.valueOf(o))); } catch (NumberFormatException e) { return 0; }
    }

    /**
     * Discount badge: shown when value > 0; type 1 is an amount, otherwise a percentage; the
     * "up to" label only when upTo is set.
     */
    public static void showDiscount(Context c, Object type, Object value, TextView sale, View layout, TextView saleValue, TextView upTo, boolean showUpTo, boolean b) {
        // The value goes through num, so a number, numeric text or a list all work.
        double v = num(value);
        // The badge layout hides when the value is 0 or less.
        if (layout != null) layout.setVisibility(v > 0 ? View.VISIBLE : View.GONE);
        // With no discount nothing else is touched.
        if (v <= 0) return;
        // Type 1 is an amount in the shared currency, any other type a percentage: type "1" with
        // value 5 gives "₪ 5", type 2 with 12.5 gives "12.5%".
        String text = num(type) == 1 ? formatPrice(c, currency, String.valueOf(v)) : shortenVersion(String.valueOf(v)) + "%";
        if (saleValue != null) saleValue.setText(text);
        if (sale != null) sale.setVisibility(View.VISIBLE);
        // The "up to" label follows showUpTo alone.
        if (upTo != null) upTo.setVisibility(showUpTo ? View.VISIBLE : View.GONE);
    }
    /**
     * Every form below passes its arguments unchanged to showDiscount.
     */
    public static void showDiscountBadge(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void bindDiscountView(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void bindDiscount(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void applySaleLabels(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void bindStoreBadges(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void applyRestaurantDiscount(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void bindDiscountLabel(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void bindDiscountBadge(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void applyDiscountViews(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void setDiscountBadge(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void setDiscountViews(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void setupDealLayout(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void applyAdsLayout(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    public static void bindProductImage(Context c, Object t, Object v, TextView s, View l, TextView sv, TextView u, boolean a, boolean b) { showDiscount(c, t, v, s, l, sv, u, a, b); }
    /** Status row: shown with the closed text when the store is not open (openState 0). */
    public static void bindRestaurantStatus(Context c, Object openState, Object deliveryState, TextView status, View layout, View icon, TextView closed, boolean a, boolean b) {
        // Any number other than 0 counts as open; null or unparsable text reads as 0 and counts as
        // closed.
        boolean open = num(openState) != 0;
        // The row and the closed text show only for a closed store.
        if (layout != null) layout.setVisibility(open ? View.GONE : View.VISIBLE);
        if (closed != null) closed.setVisibility(open ? View.GONE : View.VISIBLE);
    }
    public static void showDiscountLabel(Context c, int type, String value, TextView subtitle, View container, TextView title) {
        // The raw value text also goes into the label, so "5.00" shows as "5" after
        // shortenVersion.
        double v = num(value);
        // The container hides when the value is 0 or less.
        if (container != null) container.setVisibility(v > 0 ? View.VISIBLE : View.GONE);
        // Type 1 formats the value as an amount, any other type as a percentage.
        if (v > 0 && title != null) title.setText(type == 1 ? formatPrice(c, currency, value) : shortenVersion(value) + "%");
    }

    // ---------------------------------------------------------------- selections, cart and options

    private static int selectedCount(List<?> items) {
        // Counts chosen units in a list of option rows.
        int n = 0;
        // A null list counts 0.
        if (items == null) return 0;
        for (Object o : items) {
            // Null rows are skipped.
            if (o == null) continue;
            // an add-on's choice (ScreenState) is chosen through enabled; its checked means something else
            Object q = field(o, "quantity", "qty", "count"), s = o instanceof app.model.ScreenState ? ((app.model.ScreenState) o).enabled : field(o, "selected", "isSelected", "checked", "selectionDone");
            // A row explicitly not chosen counts 0, whatever its quantity.
            if (Boolean.FALSE.equals(s)) continue; // a row that is not chosen counts nothing, whatever its quantity
            // A positive quantity adds that many units; otherwise a row marked chosen adds 1. For
            // [qty 2 chosen, qty 0 chosen, qty 3 not chosen] the count is 2 + 1 + 0 = 3.
            if (q instanceof Number && ((Number) q).intValue() > 0) n += ((Number) q).intValue();
            else if (Boolean.TRUE.equals(s)) n++;
        }
        return n;
    }
    /**
     * A group's selection holds at most max (when max > 0) and at least min items; a message says which fails.
     * The checks made while picking (validateAddonSelection, checkSelection, validateQuantity, checkSelectionRules,
     * updateCartQuantity) pass 0 as min: only the max applies until the group is left.
     */
    public static boolean isSelectionValid(Context c, int max, int min, List<?> items, boolean showMessage) {
        // Counts chosen units through selectedCount.
        int n = selectedCount(items);
        // A max of 0 or less means no upper limit: max 2, min 1 with 3 chosen fails, and max 0,
        // min 1 with 0 chosen fails too.
        boolean ok = (max <= 0 || n <= max) && n >= min;
        // The toast names min when the count is below it, otherwise max; it shows only when asked
        // and with a context.
        if (!ok && showMessage && c != null) showToast(c, c.getString(n < min ? R.string.apputils_select_min : R.string.apputils_select_max, n < min ? min : max));
        return ok;
    }
    /**
     * The forms below pass max and min through in that order, except validateAddonSelection and
     * checkSelection, which pass 0 as min.
     */
    public static boolean checkGroupLimits(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean isAddonGroupValid(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean isAddonGroupFilled(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean validateGroupSelection(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean updateAddonSelection(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean canUpdateAddons(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean validateAddonSelection(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, 0, l, m); }
    public static boolean validateSelection(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean isGroupSelectionValid(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean checkSelection(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, 0, l, m); }
    public static boolean checkFoodGroupRules(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    /**
     * Object limits go through num first, so numeric text and null (as 0) are accepted.
     */
    public static boolean checkDealAvailable(Context c, Object a, Object b, List<?> l, boolean m) { return isSelectionValid(c, (int) num(a), (int) num(b), l, m); }
    public static boolean validateMealSelection(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean isItemValid(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean isItemAvailable(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean checkOrderGroupRules(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean isValidSelection(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean validateOptionSelection(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    public static boolean isDealGroupValid(Context c, int a, int b, List<?> l, boolean m) { return isSelectionValid(c, a, b, l, m); }
    /** min first here, as the caller passes it. */
    public static boolean isSelectionComplete(Context c, int min, int max, List<?> l, boolean m) { return isSelectionValid(c, max, min, l, m); }
    /** Market cart: the number of rows in the cart. */
    public static int getCartCount(CartDatabase db) {
        // A null database counts 0.
        Cursor cur = db == null ? null : db.getAllMarketItems();
        // The count is the number of market rows, not the units in them.
        int n = cur == null ? 0 : cur.getCount();
        // The cursor is closed before the count is returned.
        if (cur != null) cur.close();
        return n;
    }

    /** Product option lists as the JSON text the cart stores and matches on ("" for none). */
    public static String serializeOptions(List<?> list) { return list == null || list.isEmpty() ? "" : GSON.toJson(list); }
    /**
     * Every form below returns serializeOptions' text: "" for a null or empty list, so a product
     * with no options matches rows stored with "", and otherwise the list's Gson JSON.
     */
    public static String serializeSizes(List<?> l) { return serializeOptions(l); }
    public static String serializeColors(List<?> l) { return serializeOptions(l); }
    public static String serializeFeatures(List<?> l) { return serializeOptions(l); }
    public static String formatSizes(List<?> l) { return serializeOptions(l); }
    public static String formatColors(List<?> l) { return serializeOptions(l); }
    public static String formatFeatures(List<?> l) { return serializeOptions(l); }
    public static String buildSizeFilter(List<?> l) { return serializeOptions(l); }
    public static String buildColorFilter(List<?> l) { return serializeOptions(l); }
    public static String buildVariantFilter(List<?> l) { return serializeOptions(l); }
    public static String sizesToString(List<?> l) { return serializeOptions(l); }
    public static String colorsToString(List<?> l) { return serializeOptions(l); }
    public static String featuresToString(List<?> l) { return serializeOptions(l); }
    public static String sizesToJson(List<?> l) { return serializeOptions(l); }
    public static String colorsToJson(List<?> l) { return serializeOptions(l); }
    public static String featuresToJson(List<?> l) { return serializeOptions(l); }

    // ---------------------------------------------------------------- null helpers and bundles

    public static boolean isBlank(String s) { return s == null || s.trim().isEmpty() || s.equalsIgnoreCase("null"); }
    /**
     * Both forms return isBlank's answer: null, blank text and the text "null" in any case count
     * as blank.
     */
    public static boolean isNullOrEmpty(String s) { return isBlank(s); }
    public static boolean isEmptyText(String s) { return isBlank(s); }
    /**
     * A blank value by isBlank's rules, "null" text included, becomes null.
     */
    public static String nullIfBlank(String s) { return isBlank(s) ? null : s; }
    /**
     * Uses Android's e-mail pattern; null gives false.
     */
    public static boolean isValidEmail(String s) { return s != null && android.util.Patterns.EMAIL_ADDRESS.matcher(s).matches(); }
    /** Clears the list when it has more than n items; tells whether it did. */
    public static boolean clearIfNotEmpty(List<?> l, int n) { if (l != null && l.size() > n) { l.clear(); return true; } return false; }
    /** A Serializable or Parcelable argument of type cls, or null. */
    @SuppressWarnings({"unchecked", "deprecation"})
    public static <T> T getSerializable(Bundle b, String key, Class<T> cls) {
        // Reads with the untyped, deprecated Bundle.get; a null bundle gives null.
        Object o = b == null ? null : b.get(key);
        // cls.isInstance keeps a wrong type or a missing key from throwing ClassCastException;
        // both give null.
        return cls.isInstance(o) ? (T) o : null;
    }
    /**
     * Returns getSerializable's result.
     */
    public static <T> T getSerializableCompat(Bundle b, String key, Class<T> cls) { return getSerializable(b, key, cls); }
    /** A list stored in the bundle as JSON text, or an empty list. */
    public static <T> ArrayList<T> getJsonList(Bundle b, String key, Class<T> cls) {
        // A null bundle or a missing key counts as no list.
        String json = b == null ? null : b.getString(key);
        // Empty JSON text gives a new empty list, never null.
        if (json == null || json.isEmpty()) return new ArrayList<>();
        // getParameterized builds ArrayList<cls> at runtime, so Gson makes cls elements instead of
        // generic maps; malformed text throws Gson's JsonSyntaxException.
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    // ---------------------------------------------------------------- working-hours dialog pieces

    /** The hours dialog's pickup tab: shows pickup hours and lets the delivery tab switch back. */
    public interface SelectionCallback { void onSelectionChanged(boolean pickup); }

    /** Rows of the working-hours dialog: day name and that day's delivery or pickup hours. */
    public static class WorkingHoursAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<WorkingHoursAdapter.Holder> implements SelectionCallback {
        /**
         * Used only to read the closed text from resources.
         */
        public final Activity activity;
        public final List<app.model.ItemOption> days;
        public final boolean hideLayout;
        public final Object pickupSlot, deliverySlot;
        /**
         * false shows delivery hours and true shows pickup hours; onSelectionChanged sets it.
         */
        public boolean pickup;

        public WorkingHoursAdapter(Activity activity, List<app.model.ItemOption> days, boolean hideLayout, Object pickupSlot, Object deliverySlot) {
            this.activity = activity;
            this.days = days;
            this.hideLayout = hideLayout;
            this.pickupSlot = pickupSlot;
            this.deliverySlot = deliverySlot;
        }
        /**
         * Every row's text depends on the flag, so every row is bound again.
         */
        @Override public void onSelectionChanged(boolean pickup) { this.pickup = pickup; notifyDataSetChanged(); }
        @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code, with no layout resource.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int p = (int) dpToPx(12);
            // 12dp on the sides and 6dp above and below.
            row.setPadding(p, p / 2, p, p / 2);
            TextView day = new TextView(parent.getContext()), hours = new TextView(parent.getContext());
            // Zero width with weights 1 and 2 gives the day a third of the row and the hours two
            // thirds.
            row.addView(day, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(hours, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
            return new Holder(row, day, hours);
        }
        @Override public void onBindViewHolder(Holder h, int position) {
            app.model.ItemOption o = days.get(position);
            // Pickup reads imageUrl and delivery reads subtitle.
            String text = pickup ? o.imageUrl : o.subtitle;
            h.day.setText(o.title);
            // Missing hours text shows the closed string instead of a blank.
            h.hours.setText(text == null || text.isEmpty() ? activity.getString(R.string.apputils_closed) : text);
            // Selected rows, such as today's, are bold in both columns.
            h.day.setTypeface(null, o.selected ? Typeface.BOLD : Typeface.NORMAL);
            h.hours.setTypeface(null, o.selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        /**
         * A null list shows no rows.
         */
        @Override public int getItemCount() { return days == null ? 0 : days.size(); }

        public static class Holder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            public final TextView day, hours;
            /**
             * Holds the two text views so binding needs no lookups.
             */
            public Holder(View v, TextView day, TextView hours) { super(v); this.day = day; this.hours = hours; }
        }
    }

    /** Item rows whose container takes the header's measured height (LayoutSizeRunnable). */
    public static class ItemsAdapter {
        /**
         * Keeps the row's container and header views for the code that sizes one from the other.
         */
        public static class ViewHolder {
            public View container, header;
            public ViewHolder(View container, View header) { this.container = container; this.header = header; }
        }
    }

    /**
     * Active tab bold at full opacity, inactive normal at 0.6.
     */
    private static void styleTabs(Context c, TextView active, TextView inactive) {
        // Either view may be null; each is styled only when present.
        if (active != null) { active.setTypeface(null, Typeface.BOLD); active.setAlpha(1f); }
        if (inactive != null) { inactive.setTypeface(null, Typeface.NORMAL); inactive.setAlpha(0.6f); }
    }
    /** Delivery tab: delivery hours in the list. */
    public static void updateTabs(Activity a, WorkingHoursAdapter adapter, List<?> days, TextView pickupTab, TextView deliveryTab) {
        // Choosing a tab closes the selection state.
        selectionDialogOpen = false;
        // false makes the adapter show delivery hours.
        if (adapter != null) adapter.onSelectionChanged(false);
        styleTabs(a, deliveryTab, pickupTab);
    }
    /** Pickup tab: pickup hours in the list; the delivery tab may switch back. */
    public static void showSelectionDialog(Activity a, SelectionCallback callback, List<?> days, TextView pickupTab, TextView deliveryTab) {
        // true makes the adapter show pickup hours.
        if (callback != null) callback.onSelectionChanged(true);
        styleTabs(a, pickupTab, deliveryTab);
        // Tells the screens that the dialog switched to pickup hours.
        hoursChanged = true;
        selectionDialogOpen = false;
    }

    /** Appends the slot's "from - to" (HHmm values) to the day's text; several slots go on new lines. */
    public static String formatHours(Context c, String dayText, app.model.api.DeliveryWorkingHoursItem delivery, app.model.api.PickupWorkingHoursItem pickup, Integer type) {
        // Delivery is used when both are given; each hour is formatted as "HH:mm", as in
        // formatTimeRange.
        String range = delivery != null ? formatTimeRange(String.valueOf(delivery.getFromHour()), String.valueOf(delivery.getToHour()))
                : pickup != null ? formatTimeRange(String.valueOf(pickup.getFromHour()), String.valueOf(pickup.getToHour())) : "";
        // With no slot, the day text comes back as it was; null becomes "".
        if (range.isEmpty()) return dayText == null ? "" : dayText;
        // The first slot replaces empty day text; later slots go on new lines: "Sun" with 900 to
        // 1700 gives "Sun\n09:00 - 17:00".
        return dayText == null || dayText.isEmpty() ? range : dayText + "\n" + range;
    }
    /** Today's hours from a list of entries with dayOfWeek (1 = Sunday) and from/to hours. */
    public static String formatWorkingHours(Context c, List<?> hours) {
        // Collects today's slots into one line.
        StringBuilder b = new StringBuilder();
        // Calendar's day number, 1 for Sunday.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (hours != null) for (Object h : hours) {
            if (h == null) continue;
            // Only dayOfWeek is read here, with no weekday-name fallback as in isOpenNow.
            Object day = field(h, "dayOfWeek");
            // An entry without a day applies to today.
            if (day != null && !String.valueOf(day).equals(String.valueOf(today))) continue;
            Object from = field(h, "fromHour", "from"), to = field(h, "toHour", "to");
            // Entries without both hours are skipped.
            if (from == null || to == null) continue;
            // Slots are joined with ", ": "09:00 - 12:00, 16:00 - 20:00".
            if (b.length() > 0) b.append(", ");
            b.append(formatTimeRange(String.valueOf(from), String.valueOf(to)));
        }
        return b.toString();
    }
    /**
     * Returns formatWorkingHours' text for the list.
     */
    public static String getWorkingHoursText(Object unused, List<?> hours, Context c, boolean b) { return formatWorkingHours(c, hours); }
    /** Product availability windows (fromHour/toHour): available when one includes now, or none is given. */
    public static boolean isAvailable(List<?> windows) {
        // No windows means available at any time.
        if (windows == null || windows.isEmpty()) return true;
        for (Object w : windows) {
            // Only the fromHour and toHour fields are read.
            Object from = field(w, "fromHour"), to = field(w, "toHour");
            // One open window is enough.
            if (from != null && to != null && isWithinRange(String.valueOf(from), String.valueOf(to), 0)) return true;
        }
        // Windows missing either hour are skipped, so a list of only such windows counts as
        // unavailable.
        return false;
    }
    /** Same arguments as changeLanguage, which it runs. */
    public static void showHoursDialog(Activity a, boolean fromSettings, String language, boolean restart, Dialog d1, Dialog d2, boolean reload) { changeLanguage(a, fromSettings, language, restart, d1, d2, reload); }
    /** List rows: the first and last items get the larger outer margin. */
    public static void setListItemMargins(int position, int count, View v, Context c, float small, float big) {
        // Views without margin params are left as they are.
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // The first row gets the big start margin, every other row the small one.
        lp.setMarginStart((int) (position == 0 ? big : small));
        // The last row gets the big end margin, so a single-row list (count 1) gets big margins on
        // both sides; the float values are truncated to whole pixels.
        lp.setMarginEnd((int) (position == count - 1 ? big : small));
        v.setLayoutParams(lp);
    }
    /**
     * The four forms below show showAlert's dialog with the title and message given.
     */
    public static void showAlertDialog(Context c, String t, String m, int code) { showAlert(c, t, m); }
    public static void showMessageDialog(Context c, String t, String m, int code) { showAlert(c, t, m); }
    public static void showDialog(Context c, String t, String m, int code) { showAlert(c, t, m); }
    public static void showAlert(Context c, String t, String m, int code) { showAlert(c, t, m); }

    /**
     * A store card's labels and state, each in the view its id names (the card's adapter sets the
     * name and address): the free-delivery and applied-discount labels and the highlight (pickup)
     * from the store's labels by type, as getStoreStatusDetails reads them; the status, next
     * opening time and dimmed image of a closed store as bindStoreStatus shows them. A view with
     * nothing to show is hidden.
     */
    public static void bindRestaurantInfo(Context c, app.model.api.StoresItem s, TextView freeDelivery, TextView appliedDiscount, View highlight, TextView highlightTitle, TextView status, TextView time, View dim) {
        // A null store leaves the card as it is.
        if (s == null) return;
        // bindStoreStatus gets nulls for the label views here, so it only sets the status, time
        // and dim views.
        bindStoreStatus(c, s, null, null, null, null, status, time, dim);
        // The three label views are hidden before the labels run, so a reused card does not keep
        // an earlier store's labels.
        for (View v : new View[]{freeDelivery, appliedDiscount, highlight}) if (v != null) v.setVisibility(View.GONE);
        if (s.getLabels() != null) for (app.model.api.LabelInfo l : s.getLabels()) {
            // Types are matched lower-cased, by substring.
            String type = l.getLabelType() == null ? "" : l.getLabelType().toLowerCase(Locale.ROOT);
            // Order of tests: "delivery", then "discount" or "menu", then "pickup";
            // "delivery_discount" goes to free delivery, and other types are skipped.
            TextView target = type.contains("delivery") ? freeDelivery : type.contains("discount") || type.contains("menu") ? appliedDiscount : type.contains("pickup") ? highlightTitle : null;
            // A label with empty text leaves its view hidden.
            if (target == null || l.getText() == null || l.getText().isEmpty()) continue;
            target.setText(l.getText());
            target.setVisibility(View.VISIBLE);
            // A pickup label also shows its highlight container.
            if (target == highlightTitle && highlight != null) highlight.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Store labels by type: "status" and "new" texts, "rating" in the rate container and "time"
     * in the time text; views without a label are hidden.
     */
    public static void setStoreLabels(Context c, List<app.model.api.LabelInfo> labels, TextView status, TextView newLabel, View rateContainer, ImageView rateIcon, TextView rate, TextView time, View timeContainer, ImageView timeIcon, ImageView extraIcon, TextView extra, boolean b1, boolean b2, boolean b3) {
        // Every target is hidden first, so only stores with a label show it.
        for (View v : new View[]{status, newLabel, rateContainer, time, timeContainer, extra}) if (v != null) v.setVisibility(View.GONE);
        // A null list leaves them all hidden.
        if (labels == null) return;
        for (app.model.api.LabelInfo l : labels) {
            String type = l.getLabelType() == null ? "" : l.getLabelType().toLowerCase(Locale.ROOT);
            // Tests run status, new, "rat" (rating or rate), then time; "new_status" goes to
            // status, and any other type goes to the extra text.
            TextView target = type.contains("status") ? status : type.contains("new") ? newLabel : type.contains("rat") ? rate : type.contains("time") ? time : extra;
            // A missing view for the type skips the label.
            if (target == null) continue;
            // A later label of the same type overwrites the text of an earlier one.
            target.setText(l.getText());
            target.setVisibility(View.VISIBLE);
            // The label's colour is applied when given; text that Color.parseColor cannot read
            // keeps the current colour.
            try { if (l.getTextColor() != null && !l.getTextColor().isEmpty()) target.setTextColor(Color.parseColor(l.getTextColor())); } catch (IllegalArgumentException ignored) { }
            // A rating label also shows its container.
            if (target == rate && rateContainer != null) rateContainer.setVisibility(View.VISIBLE);
            // A time label also shows its container.
            if (target == time && timeContainer != null) timeContainer.setVisibility(View.VISIBLE);
        }
    }

    // ---------------------------------------------------------------- market cart totals

    /**
     * A deal over its items (cheapest first): each full set of the deal's quantity, up to the
     * per-order limit, costs the deal price; the remaining units cost their base price.
     */
    public static app.product.basket.ProductBasketPrice calculateOrderTotals(app.product.model.ProductDeal deal, List<app.product.model.ProductItem> items) {
        // One entry per unit, so the deal can take units one at a time.
        List<Double> unitPrices = new ArrayList<>();
        double strike = 0;
        if (items != null) for (app.product.model.ProductItem it : items) {
            // Each product adds its base price once for each unit of its quantity.
            for (int i = 0; i < it.getValueQty(); i++) unitPrices.add(it.getBasePrice());
            // The strike total is every unit at its base price.
            strike += it.getBasePrice() * it.getValueQty();
        }
        // Ascending order puts the cheapest units into the deal sets.
        java.util.Collections.sort(unitPrices);
        int qty = unitPrices.size(), sets = 0;
        if (deal != null && deal.getQuantity() != null && deal.getQuantity() > 0) {
            // Full sets only: 4 units with a deal quantity of 3 give 1 set.
            sets = qty / deal.getQuantity();
            // A positive per-order limit caps the sets.
            if (deal.getLimitPerOrder() != null && deal.getLimitPerOrder() > 0) sets = Math.min(sets, deal.getLimitPerOrder());
        }
        double rest = 0;
        // Units after the ones in the sets pay base price. Example: deal of 3 for 20 with limit 1
        // over prices 8, 8, 10, 10: one set takes 8, 8, 10, the last 10 is rest, so the final
        // price is 20 + 10 = 30 against a strike of 36.
        for (int i = sets * (deal == null || deal.getQuantity() == null ? 0 : deal.getQuantity()); i < qty; i++) rest += unitPrices.get(i);
        // A missing deal price counts as 0.
        double dealPrice = deal == null || deal.getPrice() == null ? 0 : deal.getPrice();
        // Sets at the deal price plus the remaining units.
        double fin = sets * dealPrice + rest;
        // the extra price is the chosen sizes', colours' and features' extras, as the cart's row adds them
        double extra = 0;
        // Option extras are per unit, so each is multiplied by its product's quantity.
        if (items != null) for (app.product.model.ProductItem it : items) extra += optionsExtra(it) * it.getValueQty();
        // The strike is reported only when it is above the final price; otherwise it is 0.0.
        return new app.product.basket.ProductBasketPrice(qty, strike > fin ? strike : 0.0, fin, extra);
    }
    /** One unit's extra price: the chosen sizes', colours' and feature items' extras. */
    private static double optionsExtra(app.product.model.ProductItem it) {
        // Sums the extra prices of the chosen options for one unit.
        double extra = 0;
        if (it.getProductSizes() != null) for (app.product.model.ProductSize o : it.getProductSizes()) if (o.isSelected()) extra += o.getExtraPrice();
        if (it.getProductColors() != null) for (app.product.model.ProductColor o : it.getProductColors()) if (o.isSelected()) extra += o.getExtraPrice();
        // Feature extras come from the chosen items inside each feature.
        if (it.getProductFeatures() != null) for (app.product.model.ProductFeatures f : it.getProductFeatures()) if (f.getFeatureItems() != null) for (app.product.model.FeatureItemsItem o : f.getFeatureItems()) if (o.isSelected()) extra += o.getExtraPrice();
        return extra;
    }
    /** Entry price: a deal's basket price (or price per set), a product's base price and its options' extras times its quantity. */
    private static double entryPrice(app.model.ProductEntry e) {
        // A product uses its discounted price when that is positive, else its base price, plus its
        // options' extras, times its quantity (at least 1): after-discount 8, extras 2, quantity 3
        // gives (8 + 2) × 3 = 30.
        if (e.oItem != null) return ((e.oItem.getDiscount() != null && e.oItem.getDiscount().getPriceAfterDiscount() > 0
                ? e.oItem.getDiscount().getPriceAfterDiscount() : e.oItem.getBasePrice()) + optionsExtra(e.oItem)) * Math.max(1, e.oItem.getValueQty());
        if (e.iItem != null) {
            // A deal's basket final price is used as it is, already covering its quantity.
            if (e.iItem.getBasketPrice() != null && e.iItem.getBasketPrice().finalPrice != null) return e.iItem.getBasketPrice().finalPrice;
            // Without a basket price, the deal's price is multiplied by the entry quantity, at
            // least 1; a null price counts as 0.
            return (e.iItem.getPrice() == null ? 0 : e.iItem.getPrice()) * Math.max(1, e.quantity);
        }
        // An entry with neither kind of item adds nothing.
        return 0;
    }
    /** Market cart: distinct entries (market header entries not counted), total price and whether a weighable product is in it. */
    public static app.cart.MarketCheckoutDetails calculateCheckoutDetails(List<app.model.ProductEntry> entries) {
        // Counts entries, not units.
        int count = 0;
        double total = 0;
        boolean weighable = false;
        if (entries != null) for (app.model.ProductEntry e : entries) {
            // Null entries and market header entries are skipped.
            if (e == null || e.isEItem()) continue;
            count++;
            total += entryPrice(e);
            // One weighable product marks the whole cart.
            if (e.oItem != null && (e.oItem.isWeighable() || e.oItem.isWeighableQuantity())) weighable = true;
        }
        // The fourth value passed is 0.
        return new app.cart.MarketCheckoutDetails(count, total, weighable, 0);
    }
    /**
     * Returns calculateCheckoutDetails' summary.
     */
    public static app.cart.MarketCheckoutDetails buildCartSummary(List<app.model.ProductEntry> entries) { return calculateCheckoutDetails(entries); }

    // ---------------------------------------------------------------- members named for the merged helpers (NAMES-added.md)

    public static float dpToPx(float dp) { return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, android.content.res.Resources.getSystem().getDisplayMetrics()); }
    /**
     * Tags the report with the class's full name; a null class uses TAG.
     */
    public static void reportNonFatal(Class<?> owner, Throwable e) { reportNonFatal(owner == null ? TAG : owner.getName(), e); }
    public static void showKeyboard(EditText edit) {
        // A null field does nothing.
        if (edit == null) return;
        // Focus comes first, so the keyboard opens for this field.
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }
    /** A list argument (ArrayList of cls), or an empty list. */
    @SuppressWarnings({"unchecked", "deprecation"})
    public static <T> List<T> getArrayListCompat(Bundle b, String key, Class<T> cls) {
        // A null bundle counts as no list.
        Object o = b == null ? null : b.get(key);
        // Any List under the key is returned as it is, cast without checking its elements against
        // cls; anything else gives a new empty list.
        return o instanceof List ? (List<T>) o : new ArrayList<>();
    }
    /** Week day 1 (Sunday) to 7 (Saturday) by its name in the app's language. */
    public static String getLocalizedDayName(Context c, Integer day) {
        // Null gives "".
        if (day == null) return "";
        // 0 is read as Sunday, the same as 1.
        int d = day == 0 ? Calendar.SUNDAY : day;
        // getWeekdays leaves index 0 empty and holds Sunday at 1 through Saturday at 7, named in
        // the app's language.
        String[] names = new java.text.DateFormatSymbols(toLocale(langOrDefault(c))).getWeekdays();
        // Day 2 in English gives "Monday"; a number out of range, such as 9, comes back as its
        // digits.
        return d >= 1 && d < names.length ? names[d] : String.valueOf(day);
    }
    /** A store's status, rating, discounts and pickup-only flag (labels by type) as raw strings. */
    public static app.model.api.StoreStatusDetails getStoreStatusDetails(app.model.api.StoresItem s) {
        // Builds a JsonObject and lets Gson map it onto StoreStatusDetails, so the property names
        // must match that class's fields.
        JsonObject o = new JsonObject();
        if (s != null) {
            // A null status becomes a JSON null.
            o.addProperty("status", s.getStatus() == null ? null : String.valueOf(s.getStatus()));
            // The rating is stored only when both the rating and its value are present.
            if (s.getRating() != null && s.getRating().getRatingValue() != null) o.addProperty("rating", String.valueOf(s.getRating().getRatingValue()));
            if (s.getLabels() != null) for (app.model.api.LabelInfo l : s.getLabels()) {
                String type = l.getLabelType() == null ? "" : l.getLabelType().toLowerCase(Locale.ROOT);
                // Later labels of the same kind overwrite earlier ones; a pickup label only stores
                // the text "true".
                if (type.contains("delivery")) o.addProperty("deliveryDiscount", l.getText());
                else if (type.contains("discount") || type.contains("menu")) o.addProperty("menuDiscount", l.getText());
                else if (type.contains("pickup")) o.addProperty("pickupOnly", "true");
            }
        }
        // A null store gives an object with no values set.
        return GSON.fromJson(o, app.model.api.StoreStatusDetails.class);
    }
    /**
     * English locale keeps ASCII digits: 3.14159 with "%.2f" gives "3.14".
     */
    public static String formatNumber(double value, String format) { return String.format(Locale.ENGLISH, format, value); }
    /**
     * The stored statement link, or "" when none is stored.
     */
    public static String getAccessibilityStatementUrl(Context c) { return getPreference(c, AppPreferences.accessibilityStatementKey); }
    /**
     * A null flag is stored as false.
     */
    public static void setAccessibilityStatementFlag(Context c, Boolean show) { AppPreferences.putBoolean2(c, AppPreferences.showAccessibilityKey, Boolean.TRUE.equals(show)); }
    /** The accessibility-statement row shows when the flag is set and a statement link exists. */
    public static void setupAccessibilityOption(Context c, View row) {
        // A null view or context does nothing.
        if (row == null || c == null) return;
        // Shows only when the flag is true and a statement link is stored.
        boolean show = Boolean.TRUE.equals(AppPreferences.getBoolean2(c, AppPreferences.showAccessibilityKey)) && !getAccessibilityStatementUrl(c).isEmpty();
        row.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    /** Adds (POST) or, when it is a favourite now, removes (DELETE) the store from the user's favourites. */
    public static void requestFavoriteUpdate(Context c, Object storeId, boolean isFavourite, boolean isMarket, retrofit2.Callback<JsonObject> callback) {
        // Offline sends nothing and shows the no-internet dialog; with a null context no dialog
        // can show.
        if (c == null || !isNetworkAvailable(c)) { showNoInternetDialog(c); return; }
        app.api.ApiService api = ApiClients.getDefaultClient().create(app.api.ApiService.class);
        // The store id is appended as text in the query.
        String url = baseUrl + "api/restaurants-data/user-favorites?restaurantId=" + storeId;
        // A current favourite is removed; otherwise the confirmOrder call carries the add request.
        Call<JsonObject> call = isFavourite ? api.removeFavorite(url, getAuthHeader(c), getLanguageHeader(c)) : api.confirmOrder(url, getAuthHeader(c), getLanguageHeader(c));
        // Without a callback, the default one sets refreshRequired on any response, error
        // responses included, and reports failures.
        call.enqueue(callback != null ? callback : new retrofit2.Callback<JsonObject>() {
            @Override public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) { refreshRequired = true; }
            @Override public void onFailure(Call<JsonObject> call, Throwable t) { reportNonFatal(TAG, t); }
        });
    }

    // ---------------------------------------------------------------- more dialog and cart entry points

    /** Closed-store calls that pass the working-hours list: the working-hours dialog. */
    public static void showPhotos(Context c, List<?> hours) { showWorkingHoursDialog(c, hours, false, hours, false); }
    /**
     * This form and the two below show the working-hours dialog with one list for delivery and
     * pickup.
     */
    public static void showOptions(Context c, List<?> hours) { showWorkingHoursDialog(c, hours, false, hours, false); }
    public static void showEmptyCartMessage(Context c, List<?> hours) { showWorkingHoursDialog(c, hours, false, hours, false); }
    /**
     * Passes both lists and both flags to showWorkingHoursDialog.
     */
    public static void showCartSuggestions(Context c, List<?> d, boolean h, List<?> p, boolean o) { showWorkingHoursDialog(c, d, h, p, o); }
    /** The shared area picker (AreaListDialogRunnable) over the given areas. */
    public static void showAreasDialog(Activity a, List<?> areas, boolean multiSelect, boolean showAll) {
        // The areas are copied into a new list for the dialog, so later changes to the caller's
        // list do not reach it; areas must not be null.
        if (isActivityAlive(a)) a.runOnUiThread(new AreaListDialogRunnable(a, new ArrayList<>(areas), multiSelect, showAll));
    }
    /**
     * Same arguments, passed to showAreasDialog.
     */
    public static void openAreaSelection(Activity a, List<?> areas, boolean multiSelect, boolean showAll) { showAreasDialog(a, areas, multiSelect, showAll); }
    /**
     * Opens the terms URL saved from remote config.
     */
    public static void togglePrivacy(Activity a, Object progress) { openTermsDetails(a, null); }
    /**
     * These three forms check only the maximum: min is 0 and the maximum goes through num.
     */
    public static boolean validateQuantity(Context c, Object a, Object b, List<?> l, boolean m) { return isSelectionValid(c, (int) num(a), 0, l, m); }
    public static boolean checkSelectionRules(Context c, Object a, Object b, List<?> l, boolean m) { return isSelectionValid(c, (int) num(a), 0, l, m); }
    public static boolean updateCartQuantity(Context c, Object a, Object b, List<?> l, boolean m) { return isSelectionValid(c, (int) num(a), 0, l, m); }
    /** Units of the product in the market's cart rows. */
    public static int getProductCartQuantity(CartDatabase db, Object marketId, Object productId) {
        // Sums the stored units of one product across the market's rows.
        int n = 0;
        Cursor cur = db == null ? null : db.getMarketItemsById(String.valueOf(marketId));
        // A null database or cursor gives 0.
        if (cur == null) return 0;
        try {
            // Columns are looked up by name; the product id is compared as text and the quantity
            // read through num, across every option variant. Rows (p1, 2), (p1, 1), (p2, 4) give 3
            // for p1.
            int idCol = cur.getColumnIndex("cartMarket_product_id"), qtyCol = cur.getColumnIndex("cartMarket_product_qty");
            while (cur.moveToNext()) if (String.valueOf(productId).equals(cur.getString(idCol))) n += (int) num(cur.getString(qtyCol));
        } finally { cur.close(); }
        // The cursor is closed in finally, even when a read fails.
        return n;
    }
    /**
     * Returns getProductCartQuantity's count.
     */
    public static int getCartQuantity(CartDatabase db, Object marketId, Object productId) { return getProductCartQuantity(db, marketId, productId); }

    // ---------------------------------------------------------------- home screens: accessibility, area, restriction panel

    /** Query part: the prefix then the ids joined by commas (the prefix also when there are none). */
    public static String joinIds(List<Integer> ids, String prefix) { return prefix + (ids == null ? "" : android.text.TextUtils.join(",", ids)); }
    /**
     * Both forms store the accessibility-statement flag, null as false.
     */
    public static void setFlagPreference(Context c, Boolean show) { setAccessibilityStatementFlag(c, show); }
    public static void setVisibilityByLanguage(Context c, View row) { setupAccessibilityOption(c, row); }
    /**
     * Returns the stored accessibility-statement link.
     */
    public static String getHelpUrlWithLanguage(Context c) { return getAccessibilityStatementUrl(c); }
    /**
     * Returns hasPreference's answer for the key.
     */
    public static boolean hasPreferenceKey(Context c, String key) { return hasPreference(c, key); }
    /** The area an anonymous visitor browses, kept for the next screens; an explicit choice stays. */
    public static void updateSelectedArea(Context c, String areaId) { if (c != null && areaId != null && !hasExplicitArea(c)) AppPreferences.putString2(c, AppPreferences.selectedAreaIdKey, areaId); }
    /**
     * An empty value or "-1" means the user has chosen no area.
     */
    private static boolean hasExplicitArea(Context c) { String chosen = getPreference(c, AppPreferences.selectedAreaIdForViewKey); return !chosen.isEmpty() && !chosen.equals("-1"); }
    /**
     * Stores the area for an anonymous visitor by updateSelectedArea's rules.
     */
    public static void registerAnonymousUser(Context c, String areaId) { updateSelectedArea(c, areaId); }

    /** A store row: closed stores (status not 0) show the status and next opening time over a dimmed image. */
    public static void bindStoreStatus(Context c, app.model.api.StoresItem s, TextView freeDelivery, TextView discount, View highlight, TextView highlightTitle, TextView status, TextView time, View dim) {
        // A null store leaves the row as it is.
        if (s == null) return;
        // A null status or 0 counts as open; any other value counts as closed.
        boolean open = s.getStatus() == null || s.getStatus() == 0;
        // The closed text is set only for a closed store and when a context is given.
        if (status != null) { status.setVisibility(open ? View.GONE : View.VISIBLE); if (!open && c != null) status.setText(R.string.apputils_closed); }
        String closest = s.getClosestWorkingHour();
        // The next opening time shows only for a closed store that has one; its text is set even
        // when the view is hidden.
        if (time != null) { time.setVisibility(open || closest == null || closest.isEmpty() ? View.GONE : View.VISIBLE); time.setText(closest); }
        // The dim view covers the image only for a closed store.
        if (dim != null) dim.setVisibility(open ? View.GONE : View.VISIBLE);
        // The label views are hidden before the labels run.
        for (View v : new View[]{freeDelivery, discount, highlight}) if (v != null) v.setVisibility(View.GONE);
        if (s.getLabels() != null) for (app.model.api.LabelInfo l : s.getLabels()) {
            String type = l.getLabelType() == null ? "" : l.getLabelType().toLowerCase(Locale.ROOT);
            // "delivery" goes to free delivery, "discount" to the discount view, and any other
            // type to the highlight title; unlike bindRestaurantInfo, unknown types are not
            // skipped and "menu" is not tested.
            TextView target = type.contains("delivery") ? freeDelivery : type.contains("discount") ? discount : highlightTitle;
            if (target == null) continue;
            // The text is set even when it is empty.
            target.setText(l.getText());
            target.setVisibility(View.VISIBLE);
            if (target == highlightTitle && highlight != null) highlight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The area's restriction panel: shown with the restriction message and the delivery and pickup
     * hours when the area has a restriction message, hidden otherwise; it starts collapsed.
     */
    public static void bindRestrictionState(Activity a, app.model.api.ServiceArea area, androidx.viewbinding.ViewBinding panel, boolean hasSelectedArea, boolean b) {
        // A null binding does nothing.
        if (panel == null) return;
        View root = panel.getRoot();
        app.model.api.Notice msg = area == null ? null : area.getRestrictionMessage();
        // The restriction message alone decides whether the panel shows.
        root.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        if (msg == null) return;
        // Views are found by id inside the panel's root.
        TextView title = root.findViewById(R.id.txtRestrictionTitle), text = root.findViewById(R.id.txtRestrictionSub);
        if (title != null) title.setText(msg.getTitle());
        if (text != null) text.setText(msg.getMessage());
        // Delivery and pickup each get their own list; a box with no hours is hidden.
        setHoursList(a, root.findViewById(R.id.recycleViewWorkingHoursDelivery), root.findViewById(R.id.llViewWorkingHoursDelivery), area.getAggregatedDeliveryWorkingHours());
        setHoursList(a, root.findViewById(R.id.recycleViewWorkingHoursPickup), root.findViewById(R.id.llViewWorkingHoursPickup), area.getAggregatedPickupWorkingHours());
        // Collapsed last, so every bind starts folded.
        collapseRestrictionPanel(a, panel);
    }
    private static void setHoursList(Activity a, androidx.recyclerview.widget.RecyclerView list, View box, List<app.model.api.RestrictionWorkingHour> hours) {
        // A null or empty list hides its box.
        boolean has = hours != null && !hours.isEmpty();
        if (box != null) box.setVisibility(has ? View.VISIBLE : View.GONE);
        if (list == null || !has) return;
        // A new layout manager and adapter are set on each call.
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(a));
        list.setAdapter(new app.ui.home.WorkHoursAdapter(a, hours));
    }
    /**
     * Same arguments, passed to bindRestrictionState.
     */
    public static void setupRestrictionView(Activity a, app.model.api.ServiceArea area, androidx.viewbinding.ViewBinding panel, boolean h, boolean b) { bindRestrictionState(a, area, panel, h, b); }
    /** Folds the panel to its title row: the details and the hours are hidden. */
    public static void collapseRestrictionPanel(Activity a, androidx.viewbinding.ViewBinding panel) {
        // A null binding does nothing.
        if (panel == null) return;
        // Both the restriction details and the hours details are hidden.
        for (int id : new int[]{R.id.llViewRestrictionSubDetails, R.id.llViewWorkingHourDetails}) {
            View v = panel.getRoot().findViewById(id);
            if (v != null) v.setVisibility(View.GONE);
        }
    }
    /**
     * Folds the panel through collapseRestrictionPanel.
     */
    public static void hideRestrictionView(Activity a, androidx.viewbinding.ViewBinding panel) { collapseRestrictionPanel(a, panel); }
    /** Shows or hides the hours under the panel; the arrow turns with it. */
    public static void toggleWorkingHours(Activity a, androidx.viewbinding.ViewBinding panel) {
        // A null binding does nothing.
        if (panel == null) return;
        View details = panel.getRoot().findViewById(R.id.llViewWorkingHourDetails), arrow = panel.getRoot().findViewById(R.id.imgArrowShowWorkingHours);
        // Without the hours view there is nothing to toggle.
        if (details == null) return;
        // Shows the hours when they are hidden and hides them when they are shown.
        boolean show = details.getVisibility() != View.VISIBLE;
        details.setVisibility(show ? View.VISIBLE : View.GONE);
        // The arrow turns 180 degrees while the hours are open.
        if (arrow != null) arrow.setRotation(show ? 180f : 0f);
    }

    // ---------------------------------------------------------------- further call forms

    public static String translate(Context c, Object localized) { return getLocalizedText(c, localized); }
    /**
     * Returns getLocalizedValue's text for the object and key.
     */
    public static String getLocalizedName(Context c, JSONObject o, Object key) { return getLocalizedValue(c, o, key); }
    /** One-argument form: an hour value as "HH:mm". */
    public static String formatPrice(String hour) { return formatHour(hour); }
    /**
     * Same arguments, passed to showLoginDialog.
     */
    public static void showLoginPrompt(Activity a, boolean b1, boolean b2, String pendingAction, boolean b3) { showLoginDialog(a, b1, b2, pendingAction, b3); }
    /**
     * Returns formatWorkingHours' text.
     */
    public static String getWorkingHoursText(Context c, List<?> hours) { return formatWorkingHours(c, hours); }
    /** The update-required dialog (ForceUpdateDialogRunnable) with its title and text. */
    public static void showAlertDialog(Context c, boolean bottomStyle, String title, String subtitle, boolean showTabOnClose) {
        // Only an activity can host the dialog.
        Activity a = act(c);
        // The runnable gets the style flag first, then the activity, the title, the subtitle and
        // the close flag.
        if (isActivityAlive(a)) a.runOnUiThread(new ForceUpdateDialogRunnable(bottomStyle, a, title, subtitle, showTabOnClose));
    }
    /** An error dialog; with finishOnClose its OK button also closes the screen. */
    public static void showErrorDialog(Context c, String title, String message, Object extra, int code, boolean finishOnClose) {
        // Only an activity can host the dialog.
        Activity a = act(c);
        if (!isActivityAlive(a)) return;
        // With finishOnClose the dialog cannot be cancelled, so back and outside taps cannot close
        // it without closing the screen as well; OK dismisses it first and then finishes with the
        // fade.
        AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setCancelable(!finishOnClose)
                .setPositiveButton(android.R.string.ok, (d, w) -> { d.dismiss(); if (finishOnClose) finishWithTransition(a); });
        // Replaces currentDialog's reference without dismissing an earlier dialog.
        currentDialog = b.create();
        currentDialog.show();
    }
    /**
     * Returns getLocalizedText's result for the object.
     */
    public static String getLocalizedValue(Context c, Object localized) { return getLocalizedText(c, localized); }
    /** Amount before type here, as the caller passes them. */
    public static void showDiscount(Context c, Object amount, Object type, TextView sale, View layout, TextView saleValue) { showDiscount(c, type, amount, sale, layout, saleValue, null, false, false); }
    /**
     * Takes the message before the title and swaps them into showAlert's order.
     */
    public static void showMessage(Context c, String message, String title) { showAlert(c, title, message); }

    /**
     * One more unit of a market product in the local cart: the product's quantity goes up and its
     * row (market, product and chosen options) is updated, or inserted when it is new; the screens
     * hear RefreshCartCount.
     */
    public static void addToCart(Activity a, app.product.model.ProductItem product, int position, Object market, Object cart, Object o1, Object o2, Object o3) {
        // Only a MarketDetailResponse market is handled; any other object, or a null activity or
        // product, leaves the cart as it was.
        if (a == null || product == null || !(market instanceof app.product.model.MarketDetailResponse)) return;
        app.product.model.MarketDetailResponse m = (app.product.model.MarketDetailResponse) market;
        // Uses the caller's database when one is passed, otherwise a new helper.
        CartDatabase db = cart instanceof CartDatabase ? (CartDatabase) cart : new CartDatabase(a);
        // The product's quantity rises in memory before the row is written, so the stored details
        // and quantity both hold the new count.
        product.setValueQty(product.getValueQty() + 1);
        String cartId = String.valueOf(m.getId()), productId = String.valueOf(product.getProductId());
        // Options are serialized the same way as in the stored rows, so the lookup below can match
        // them as text.
        String sizes = serializeOptions(product.getProductSizes()), colors = serializeOptions(product.getProductColors()),
                features = serializeOptions(product.getProductFeatures());
        // A row matches on market id, product id and all three option texts, so the same product
        // with other options gets its own row.
        Cursor cur = db.getMarketProductQty(cartId, productId, sizes, colors, features);
        boolean exists = cur != null && cur.getCount() > 0;
        // The cursor is closed before any write.
        if (cur != null) cur.close();
        String details = GSON.toJson(product), qty = String.valueOf(product.getValueQty());
        // An existing row gets the new details and quantity, with the same option texts as both
        // key and new values.
        if (exists) db.updateMarketItem(cartId, productId, sizes, colors, features, details, qty, sizes, colors, features);
        else db.insertMarketItem(a, getPreference(a, AppPreferences.selectedAreaIdKey), currency, cartId, GSON.toJson(m), productId, qty, details, sizes, colors, features);
        // A local broadcast under this action string reaches the receivers registered for the same
        // action.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("android.intent.action.RefreshCartCount"));
    }
    /** The home tags as the search screen's category chips (id, name, image). */
    public static List<com.melvalin.client.model.search.list.RecentSearchCategory> convertToRecentSearchCategories(List<app.model.api.TagsItem> tags) {
        // A null list gives an empty list.
        List<com.melvalin.client.model.search.list.RecentSearchCategory> out = new ArrayList<>();
        if (tags != null) for (app.model.api.TagsItem t : tags)
            out.add(new com.melvalin.client.model.search.list.RecentSearchCategory(t.getId(), t.getName(), t.getImages()));
        return out;
    }

    /**
     * Sets the stored quantity of a market product's cart row (market, product and the chosen
     * options as serializeOptions writes them) to qty; the screens hear RefreshCartCount.
     */
    public static void updateCartItem(Activity a, app.product.model.ProductItem product, Object market, Object cart, boolean b,
                                      String sizes, String colors, String features, int position, Object o1, Object o2, Object o3, Object o4, int qty) {
        // Only a MarketDetailResponse market is handled; otherwise nothing changes.
        if (a == null || product == null || !(market instanceof app.product.model.MarketDetailResponse)) return;
        CartDatabase db = cart instanceof CartDatabase ? (CartDatabase) cart : new CartDatabase(a);
        // The option texts both find the row and replace its values, so they must match the stored
        // text exactly, as serializeOptions writes it; the quantity is stored as given, and the
        // product is written with its current fields.
        db.updateMarketItem(String.valueOf(((app.product.model.MarketDetailResponse) market).getId()), String.valueOf(product.getProductId()),
                sizes, colors, features, GSON.toJson(product), String.valueOf(qty), sizes, colors, features);
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("android.intent.action.RefreshCartCount"));
    }

    /**
     * Returns convertToRecentSearchCategories' list.
     */
    public static List<com.melvalin.client.model.search.list.RecentSearchCategory> toRecentSearchCategories(List<app.model.api.TagsItem> tags) { return convertToRecentSearchCategories(tags); }
}
