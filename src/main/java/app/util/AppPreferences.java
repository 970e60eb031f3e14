/*
 * Holds the preference key names, a shared Gson instance and static helpers that read and write
 * one private SharedPreferences file. Every helper reopens that same file by name, so callers only
 * need a Context. Writes use apply(), which updates memory at once and saves to disk in the
 * background, so a read straight after a put in the same process already sees the new value. Reads
 * fall back to "" for a missing string and false for a missing boolean, so an absent key reads the
 * same as a stored default.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class AppPreferences {
    /**
     * Gson instances are thread-safe, so this one instance can serve every caller.
     */
    public static final Gson gson = new Gson();
    /**
     * Each key's string value is the name stored on the device; changing it means data saved under
     * the old name is no longer read.
     */
    public static String isLoginKey = "is_login";
    public static String mainUrlGlidePathKey = "main_url_glide_path";
    public static String isProfilePageOpenKey = "is_profile_page_open";
    public static String isShowTermsKey = "is_show_terms";
    public static String loginUserIdKey = "login_user_id";
    public static String loginUserTokenKey = "login_user_token";
    public static String loginUserDeviceTokenKey = "login_user_device_token";
    /**
     * Filled by OtpVerifyCallback with the expiry date's epoch milliseconds, written as a decimal
     * string.
     */
    public static String loginUserTokenExpDateKey = "login_user_token_exp_date";
    public static String loginUserMobileKey = "login_user_mobile";
    public static String loginUserNameKey = "login_user_name";
    public static String loginUserEmailKey = "login_user_email";
    public static String loginUserComIdKey = "login_user_com_id";
    public static String loginProfileKey = "login_profile";
    public static String mainResponseDataHistoryMealsKey = "main_response_data_history_meals_res";
    public static String selectedLanguageKey = "selected_language";
    public static String isLanguageChangeFromSettingKey = "is_language_change_from_setting";
    public static String lastOrderAddressIdKey = "value_last_order_address_id";
    public static String lastOrderTypeAddressKey = "str_last_order_type_address";
    public static String lastOrderFullAddressKey = "str_last_order_full_address";
    public static String lastOrderFullAddressSubKey = "str_last_order_full_address_sub";
    public static String lastOrderLocationAccuracyKey = "str_last_order_location_accuracy";
    public static String lastOrderLatAddressKey = "str_last_order_lat_address";
    public static String lastOrderLngAddressKey = "str_last_order_lng_address";
    public static String isSelectCreditCardSaveSingleTokenKey = "is_select_credit_card_save_single_token";
    public static String creditCardTokenKey = "str_credit_card_token";
    public static String creditCardNoKey = "str_credit_card_no";
    public static String creditCardMonthKey = "str_credit_card_month";
    public static String creditCardYearKey = "str_credit_card_year";
    public static String creditCardTypeKey = "str_credit_card_type";
    public static String creditCardOwnerIdKey = "str_credit_card_owner_id";
    public static String checkRadiusKey = "str_check_radius";
    public static String isAppEnableCloseBusyKey = "is_app_enable_close_busy";
    public static String accessibilityStatementKey = "accessibility_statement_key";
    public static String showAccessibilityKey = "show_accessibility_key";
    /**
     * Set to true together with adminIdKey when the verify response carries a non-empty Admin
     * header.
     */
    public static String isAdminKey = "str_is_admin";
    public static String adminIdKey = "str_admin_id";
    public static String selectedAreaIdKey = "str_selected_area_id";
    public static String selectedAreaNameKey = "str_selected_area_name";
    public static String selectedAreaIdForViewKey = "str_selected_area_id_for_view";
    public static String isAllowGpsTrackerKey = "is_allow_gps_tracker";
    public static String isSelectCurrentLocationKey = "is_select_current_location";
    public static String selectCurrentLocationLatKey = "str_select_current_location_lat";
    public static String selectCurrentLocationLngKey = "str_select_current_location_lng";
    public static String customerServicePhoneKey = "str_customer_service_phone";
    public static String setRecentSearchKey = "str_set_recent_search";
    public static String selectedStagingLatKey = "selected_staging_lat";
    public static String selectedStagingLngKey = "selected_staging_lng";
    public static String isShowFawazirHintKey = "is_show_fawazir_hint";
    public static String isShowVerticalItemBigViewKey = "is_show_vertical_item_big_view";
    public static String buildModeTypeKey = "build_mode_type";
    public static String anonymousUserSudoIdKey = "anonymous_user_sudo_id";
    public static String anonymousUserFcmTokenKey = "anonymous_user_fcm_token";
    /** One-shot flag: the saved-cards screen reloads its list on resume while it is set. */
    public static String refreshCardsKey = "is_refresh_cards";

    /**
     * Returns "" when the key is absent; a key stored with a non-string type makes
     * SharedPreferences.getString throw ClassCastException.
     */
    public static String getString2(Context mContext, String key) {
        SharedPreferences myPrefs = mContext.getSharedPreferences("DINE_BOX_USER", Context.MODE_PRIVATE);
        return myPrefs.getString(key, "");
    }

    /**
     * putString with a null value removes the key, so a later getString2 returns "".
     */
    public static void putString2(Context mContext, String key, String value) {
        SharedPreferences myPrefs = mContext.getSharedPreferences("DINE_BOX_USER", Context.MODE_PRIVATE);
        myPrefs.edit().putString(key, value).apply();
    }

    /**
     * Returns a boxed Boolean that is false, not null, when the key is absent.
     */
    public static Boolean getBoolean2(Context mContext, String key) {
        SharedPreferences myPrefs = mContext.getSharedPreferences("DINE_BOX_USER", Context.MODE_PRIVATE);
        return myPrefs.getBoolean(key, false);
    }

    public static void putBoolean2(Context mContext, String key, Boolean value) {
        SharedPreferences myPrefs = mContext.getSharedPreferences("DINE_BOX_USER", Context.MODE_PRIVATE);
        myPrefs.edit().putBoolean(key, value).apply();
    }

    /**
     * There is no matching getter here; the value must be read with getInt on the same file, and
     * reading this key through getString2 or getBoolean2 would throw ClassCastException.
     */
    public static void putInt2(Context mContext, String key, int value) {
        SharedPreferences myPrefs = mContext.getSharedPreferences("DINE_BOX_USER", Context.MODE_PRIVATE);
        myPrefs.edit().putInt(key, value).apply();
    }

    /**
     * As with putInt2, read it back with getFloat; the other typed getters in this class fail on
     * this key.
     */
    public static void putFloat2(Context mContext, String key, float value) {
        SharedPreferences myPrefs = mContext.getSharedPreferences("DINE_BOX_USER", Context.MODE_PRIVATE);
        myPrefs.edit().putFloat(key, value).apply();
    }
}
