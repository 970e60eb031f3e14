/*
 * Collects the parameters of one analytics event and logs them to Firebase Analytics as a single
 * Bundle. Callers fill an AnalyticsEventBuilder's public fields, call build(), then
 * postLogEvent(), which queues a LogEventTask on the main looper. The task calls logEvent2(),
 * which runs the add*Params helpers in a fixed order and wraps any failure in an
 * AnalyticsEventException. Every value passes through the put*IfPresent helpers, so null fields
 * and empty strings are left out of the Bundle rather than logged. addUserParams also starts a
 * location request whose LocationCallback2 writes back into latLngData, state this class shares
 * with that callback.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melvalin.client.utils.LocationProvider;

import com.melvalin.client.checkout.controller.model.OrderType;
import app.cart.payload.PromoApplyMode;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates getters, setters and one constructor taking every field in declaration order;
 * build() depends on that order, so adding, removing or moving a field must be mirrored in its
 * argument list.
 */
@Getter
@Setter
@AllArgsConstructor
public class AnalyticsEvent {
    /**
     * The event keeps the Context it was built with until it is logged; when it is null,
     * addUserParams adds nothing and logEvent2 skips the Firebase call, so the event is dropped
     * without an error.
     */
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    /**
     * Used as the Firebase event name; logEvent2 substitutes "HaatEvent" when it is null.
     */
    public String eventName;
    public String areaId, areaName;
    public String businessId, businessName;
    /**
     * build() always passes null for these two, so they only get values through the all-args
     * constructor or the setters; TAG_NAME taken from here is later replaced by a non-empty
     * HomeDetails.tagName.
     */
    public String tagId, tagName;
    /**
     * Chooses the key names for businessId and businessName: TRUE gives MARKET_ID and MARKET_NAME,
     * while FALSE and null both give RESTAURANT_ID and RESTAURANT_NAME.
     */
    public Boolean isMarket;
    public SearchDetails searchDetails;
    public HomeDetails homeDetails;
    public ColaCampaignDetails colaCampaignDetails;
    public Boolean isScheduledOrderSupported;
    public Boolean isDriverNoteDoneClicked;
    public String orderForLaterTime;
    public String paymentMethod;
    public Double availableCreditCoinsValue;
    public Boolean isServiceFeeTooltipClicked;
    public Boolean isBusinessMapLocationClicked;
    public Boolean isFarLocationContinueClick;
    public Boolean isFarLocationChangeClick;
    /**
     * Only its code field is logged, under COUPON_APPLY_METHOD.
     */
    public PromoApplyMode couponDetails;
    public String couponCodeName;
    public Double couponValueApplied;
    public Double couponTotalValue;
    public Boolean isHavingCreditCard;
    public Boolean isSelectCardViaList;
    public Boolean isAddNewCreditCardClick;
    public Boolean isAddNewLocationClick;
    public String addedLocationName;
    public String addedLocationCityName;
    public String addedLocationStreetName;
    public String addedLocationBuildingNo;
    public String driverNote;
    public String deliveryLocation;
    public Boolean isDeleteLocationClick;
    /**
     * Logged through its label field under DELIVERY_SERVICE.
     */
    public OrderType deliveryService;
    public Boolean isCoinsUsed;
    public Boolean isViaFarLocationPopup;
    public Boolean isScheduledOrder;
    public String businessLocation;
    /**
     * addUserParams sets this to a new LocationCallback2 when it starts a location request, and
     * LocationCallback2 calls onLocationReady on whatever this holds after each location change;
     * build() leaves it null.
     */
    public LocationProvider.LocationListener locationCallback = null;
    /**
     * Reset to (0,0) on every addUserParams call and overwritten by
     * LocationCallback2.onLocationChanged; LOCATION is logged only if both coordinates are
     * non-zero when addUserParams checks them.
     */
    public LatLng latLngData = null;

    /**
     * The Context is the only value set here; every other field is assigned directly on the
     * returned builder before build() is called.
     */
    public static AnalyticsEventBuilder builder(final Context context) {
        AnalyticsEventBuilder haatEventBuilder = new AnalyticsEventBuilder();
        haatEventBuilder.context = context;
        return haatEventBuilder;
    }

    /**
     * Its text is embedded in the AnalyticsEventException message built by logEvent2, so a field
     * missing here is missing from error reports; the Context and locationCallback are not
     * printed.
     */
    @Override
    public String toString() {
        return "HaatEvent(eventName=" + this.eventName + ", areaId=" + this.areaId
                + ", areaName=" + this.areaName + ", businessId=" + this.businessId + ", businessName=" + this.businessName + ", tagId=" + this.tagId + ", tagName=" + this.tagName + ", isMarket=" + this.isMarket + ", orderDetails=" + null + ", searchDetails=" + this.searchDetails + ", homeDetails=" + this.homeDetails
                + ", colaCampaignDetails=" + this.colaCampaignDetails + ", isScheduledOrderSupported=" + this.isScheduledOrderSupported + ", isDriverNoteDoneClicked=" + this.isDriverNoteDoneClicked + ", orderForLaterTime=" + this.orderForLaterTime + ", paymentMethod=" + this.paymentMethod + ", availableCreditCoinsValue=" + this.availableCreditCoinsValue
                + ", isServiceFeeTooltipClicked=" + this.isServiceFeeTooltipClicked + ", isBusinessMapLocationClicked=" + this.isBusinessMapLocationClicked + ", isFarLocationContinueClick=" + this.isFarLocationContinueClick + ", isFarLocationChangeClick=" + this.isFarLocationChangeClick
                + ", couponApplyMethod=" + this.couponDetails + ", couponCodeName=" + this.couponCodeName + ", couponValueApplied=" + this.couponValueApplied + ", couponTotalValue=" + this.couponTotalValue
                + ", isHavingCreditCard=" + this.isHavingCreditCard + ", isSelectCardViaList=" + this.isSelectCardViaList + ", isAddNewCreditCardClick=" + this.isAddNewCreditCardClick + ", isAddNewLocationClick=" + this.isAddNewLocationClick
                + ", addedLocationName=" + this.addedLocationName + ", addedLocationCityName=" + this.addedLocationCityName + ", addedLocationStreetName=" + this.addedLocationStreetName + ", addedLocationBuildingNo=" + this.addedLocationBuildingNo + ", driverNote=" + this.driverNote
                + ", deliveryLocation=" + this.deliveryLocation + ", isDeleteLocationClick=" + this.isDeleteLocationClick + ", deliveryService=" + this.deliveryService + ", isCoinsUsed=" + this.isCoinsUsed
                + ", isViaFarLocationPopup=" + this.isViaFarLocationPopup + ", isScheduledOrder=" + this.isScheduledOrder + ", businessLocation=" + this.businessLocation
                + ", latLngData=" + this.latLngData + ")";
    }

    /**
     * Mutable holder with public fields and no setter methods; it has no tagId, tagName,
     * locationCallback or latLngData fields, so build() fills those with null.
     */
    @SuppressWarnings("deprecation")
    public static class AnalyticsEventBuilder {
        public Context context;
        public String eventName;
        public String areaId, areaName;
        public String businessId, businessName;
        public Boolean isMarket;
        public SearchDetails searchDetails;
        public HomeDetails homeDetails;
        public ColaCampaignDetails colaCampaignDetails;
        public Boolean isScheduledOrderSupported;
        public Boolean isDriverNoteDoneClicked;
        public String orderForLaterTime;
        public String paymentMethod;
        public Double availableCreditCoinsValue;
        public Boolean isServiceFeeTooltipClicked;
        public Boolean isBusinessMapLocationClicked;
        public Boolean isFarLocationContinueClick;
        public Boolean isFarLocationChangeClick;
        public PromoApplyMode couponDetails;
        public String couponCodeName;
        public Double couponValueApplied;
        public Double couponTotalValue;
        public Boolean isHavingCreditCard;
        public Boolean isSelectCardViaList;
        public Boolean isAddNewCreditCardClick;
        public Boolean isAddNewLocationClick;
        public String addedLocationName;
        public String addedLocationCityName;
        public String addedLocationStreetName;
        public String addedLocationBuildingNo;
        public String driverNote;
        public String deliveryLocation;
        public Boolean isDeleteLocationClick;
        public OrderType deliveryService;
        public Boolean isCoinsUsed;
        public Boolean isViaFarLocationPopup;
        public Boolean isScheduledOrder;
        public String businessLocation;

        @SuppressLint("MissingPermission")
        public AnalyticsEvent build() {
            // Arguments follow AnalyticsEvent's field declaration order exactly, as the generated
            // constructor requires; the two nulls after businessName are tagId and tagName, and
            // the last two are locationCallback and latLngData.
            return new AnalyticsEvent(context, eventName, areaId, areaName, businessId, businessName, null, null, isMarket, searchDetails,
                    homeDetails, colaCampaignDetails, isScheduledOrderSupported, isDriverNoteDoneClicked, orderForLaterTime, paymentMethod, availableCreditCoinsValue,
                    isServiceFeeTooltipClicked, isBusinessMapLocationClicked, isFarLocationContinueClick, isFarLocationChangeClick, couponDetails, couponCodeName, couponValueApplied,
                    couponTotalValue, isHavingCreditCard, isSelectCardViaList, isAddNewCreditCardClick, isAddNewLocationClick, addedLocationName,
                    addedLocationCityName, addedLocationStreetName, addedLocationBuildingNo, driverNote, deliveryLocation, isDeleteLocationClick, deliveryService, isCoinsUsed, isViaFarLocationPopup, isScheduledOrder, businessLocation, (LocationProvider.LocationListener) null, (LatLng) null);
        }

        /**
         * Builder debug text; the tag, location-callback and coordinate entries print as fixed
         * nulls because the builder has no such fields.
         */
        public String toString() {
            return "HaatEvent.HaatEventBuilder(context=" + this.context + ", eventName=" + this.eventName + ", areaId=" + this.areaId
                    + ", areaName=" + this.areaName + ", businessId=" + this.businessId + ", businessName=" + this.businessName + ", tagId=" + null + ", tagName=" + null + ", isMarket=" + this.isMarket + ", orderDetails=" + null + ", searchDetails=" + this.searchDetails + ", homeDetails=" + this.homeDetails
                    + ", colaCampaignDetails=" + this.colaCampaignDetails + ", isScheduledOrderSupported=" + this.isScheduledOrderSupported + ", isDriverNoteDoneClicked=" + this.isDriverNoteDoneClicked + ", orderForLaterTime=" + this.orderForLaterTime + ", paymentMethod=" + this.paymentMethod + ", availableCreditCoinsValue=" + this.availableCreditCoinsValue
                    + ", isServiceFeeTooltipClicked=" + this.isServiceFeeTooltipClicked + ", isBusinessMapLocationClicked=" + this.isBusinessMapLocationClicked + ", isFarLocationContinueClick=" + this.isFarLocationContinueClick + ", isFarLocationChangeClick=" + this.isFarLocationChangeClick
                    + ", couponApplyMethod=" + this.couponDetails + ", couponCodeName=" + this.couponCodeName + ", couponValueApplied=" + this.couponValueApplied + ", couponTotalValue=" + this.couponTotalValue
                    + ", isHavingCreditCard=" + this.isHavingCreditCard + ", isSelectCardViaList=" + this.isSelectCardViaList + ", isAddNewCreditCardClick=" + this.isAddNewCreditCardClick + ", isAddNewLocationClick=" + this.isAddNewLocationClick
                    + ", addedLocationName=" + this.addedLocationName + ", addedLocationCityName=" + this.addedLocationCityName + ", addedLocationStreetName=" + this.addedLocationStreetName + ", addedLocationBuildingNo=" + this.addedLocationBuildingNo + ", driverNote=" + this.driverNote
                    + ", deliveryLocation=" + this.deliveryLocation + ", isDeleteLocationClick=" + this.isDeleteLocationClick + ", deliveryService=" + this.deliveryService + ", isCoinsUsed=" + this.isCoinsUsed
                    + ", isViaFarLocationPopup=" + this.isViaFarLocationPopup + ", isScheduledOrder=" + this.isScheduledOrder + ", businessLocation=" + this.businessLocation
                    + ", callbackToGetCurrentLocation=" + null + ", latLngData=" + null + ")";
        }
    }

    /**
     * Home-screen context for an event; addHomeParams logs each non-null field under its
     * upper-case key, storing the Integer fields as ints and skipping empty strings.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    public static class HomeDetails {
        /**
         * The generated constructor takes all 21 fields positionally in this declaration order, so
         * two neighbouring Strings swapped in a call still compile but are logged under each
         * other's keys.
         */
        public String
                selectedArea, selectedServiceAreaFrom,
                sourceScreen, source, screen,
                categoryName;
        public Integer categoryId, categoryPosition;
        public String deliveryDiscount, menuDiscount,
                status, rating, pickupOnly,
                announcementTitle, announcementText,
                restrictionReason, restrictionMessage;
        public String tagName;
        public Integer tagId, tagPosition;
        public Integer bannerPosition;

        @Override
        public String toString() {
            return "HaatEvent.HomeDetails(selectedArea=" + this.selectedArea + ", selectedServiceAreaFrom=" + this.selectedServiceAreaFrom
                    + ", sourceScreen=" + this.sourceScreen + ", source=" + this.source + ", screen=" + this.screen + ", categoryName=" + this.categoryName
                    + ", categoryId=" + this.categoryId + ", categoryPosition=" + this.categoryPosition
                    + ", deliveryDiscount=" + this.deliveryDiscount + ", menuDiscount=" + this.menuDiscount + ", status=" + this.status
                    + ", rating=" + this.rating + ", pickupOnly=" + this.pickupOnly
                    + ", announcementTitle=" + this.announcementTitle + ", announcementText=" + this.announcementText
                    + ", restrictionReason=" + this.restrictionReason + ", restrictionMessage=" + this.restrictionMessage
                    + ", tagName=" + this.tagName + ", tagId=" + this.tagId + ", tagPosition=" + this.tagPosition
                    + ", bannerPosition=" + this.bannerPosition + ")";
        }
    }

    /**
     * Item-campaign details logged by addColaParams; isItemAdded is a String, so it is logged as
     * text rather than a boolean, and colaSlideUpVia is sent under the key CLOSE_SLIDE_UP_VIA.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    public static class ColaCampaignDetails {
        public String isItemAdded, colaItemName, colaSlideUpVia;
        public String itemName, items;

        @Override
        public String toString() {
            return "HaatEvent.ColaCampaignDetails(isItemAdded=" + this.isItemAdded + ", colaItemName=" + this.colaItemName
                    + ", colaSlideUpVia=" + this.colaSlideUpVia + ", itemName=" + this.itemName + ", items=" + this.items + ")";
        }
    }

    /**
     * Search context logged by addSearchParams; its categoryName shares the CATEGORY_NAME key with
     * HomeDetails, which is written later and replaces it when non-empty.
     */
    @Getter
    @Setter
    @AllArgsConstructor
    public static class SearchDetails {
        public String searchTxt, searchResultName;
        public Boolean isHasResult, isFromMarket;
        public String categoryName;

        @Override
        public String toString() {
            return "HaatEvent.SearchDetails(searchTxt=" + this.searchTxt + ", searchResultName=" + this.searchResultName
                    + ", isHasResult=" + this.isHasResult + ", isFromMarket=" + this.isFromMarket
                    + ", categoryName=" + this.categoryName + ")";
        }
    }

    /**
     * Posts the logging of this event to the main thread. Besides the event's own parameters, the default parameters
     * USER_ID, LOCATION, DEVICE_TOKEN, AREA_NAME, AREA_ID, APP_LANGUAGE & APP_VERSION are logged.
     */
    public void postLogEvent() {
        // Posting happens even when already on the main thread, so logging runs on a later loop
        // pass; the task holds this object, so fields changed after posting but before it runs are
        // the ones logged.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new LogEventTask(this));
    }

    /**
     * Do not use this method directly. Use {@link #postLogEvent()} instead.<br>
     * This method is called from {@link #postLogEvent()} through {@link LogEventTask}, which handles the thrown exception.
     */
    public final void logEvent2() throws AnalyticsEventException {
        // The same fallback name labels the exception if logging fails.
        final String eventName = this.eventName != null ? this.eventName : "HaatEvent";

        try {
            final Bundle bundle = new Bundle();

            // Order matters because a later put with the same key replaces an earlier one: a
            // non-empty areaId field replaces the AREA_ID read from preferences, a non-empty
            // HomeDetails.tagName replaces TAG_NAME, and a non-empty HomeDetails.categoryName
            // replaces the search CATEGORY_NAME.
            addUserParams(bundle);
            addTimeAndAreaParams(bundle);
            addSearchParams(bundle);
            addHomeParams(bundle);
            addOrderParams(bundle);
            addColaParams(bundle);

            // With no Context the Bundle is built but never sent, and no exception is raised.
            if (context != null)
                FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
        } catch (Exception e) {
            // Any exception from building or sending is rethrown with the event's toString text so
            // LogEventTask can report the full state as a non-fatal.
            final String message = "An error occurred in logEvent() method."
                    + "\nError Message: " + e.getMessage()
                    + "\nHaatEvent: " + AnalyticsEvent.this;
            throw new AnalyticsEventException(eventName, message);
        }
    }

    /**
     * Checkout and order fields; each unset value is skipped, so the Bundle holds only the keys
     * the caller actually filled.
     */
    private void addOrderParams(Bundle bundle) {
        putBooleanIfPresent(bundle, "IS_SCHEDULE_ORDER_SUPPORT", isScheduledOrderSupported);
        putBooleanIfPresent(bundle, "IS_DRIVER_NOTE_DONE_CLICKED", isDriverNoteDoneClicked);
        putStringIfPresent(bundle, "ORDER_FOR_LATER_TIME", orderForLaterTime);
        putStringIfPresent(bundle, "PAYMENT_METHOD", paymentMethod);
        putDoubleIfPresent(bundle, "AVAILABLE_COIN_VALUE", availableCreditCoinsValue);
        // Enum-like values are logged through their code and label, each guarded against null.
        if (couponDetails != null) putStringIfPresent(bundle, "COUPON_APPLY_METHOD", couponDetails.code);
        putStringIfPresent(bundle, "COUPON_CODE_NAME", couponCodeName);
        putDoubleIfPresent(bundle, "COUPON_VALUE_APPLIED", couponValueApplied);
        putDoubleIfPresent(bundle, "COUPON_TOTAL_VALUE", couponTotalValue);
        putBooleanIfPresent(bundle, "IS_SERVICE_FEE_TOOLTIP_CLICKED", isServiceFeeTooltipClicked);
        putBooleanIfPresent(bundle, "IS_BUSSINESS_MAP_LOCATION_CLICKED", isBusinessMapLocationClicked);
        putBooleanIfPresent(bundle, "IS_FAR_LOCATION_CONTINUE_CLICK", isFarLocationContinueClick);
        putBooleanIfPresent(bundle, "IS_FAR_LOCATION_CHANGE_CLICK", isFarLocationChangeClick);
        putBooleanIfPresent(bundle, "IS_HAVING_CREDIT_CARD", isHavingCreditCard);
        putBooleanIfPresent(bundle, "IS_SELECT_CREDIT_CARD_VIA_LIST", isSelectCardViaList);
        putBooleanIfPresent(bundle, "IS_ADD_NEW_CREDIT_CARD_CLICK", isAddNewCreditCardClick);
        putBooleanIfPresent(bundle, "IS_ADD_NEW_LOCATION_CLICK", isAddNewLocationClick);
        putStringIfPresent(bundle, "ADDED_LOCATION_NAME", addedLocationName);
        putStringIfPresent(bundle, "ADDED_LOCATION_CITY_NAME", addedLocationCityName);
        putStringIfPresent(bundle, "ADDED_LOCATION_STREET_NAME", addedLocationStreetName);
        putStringIfPresent(bundle, "ADDED_LOCATION_BUILDING_NO", addedLocationBuildingNo);
        putStringIfPresent(bundle, "DRIVER_NOTE", driverNote);
        putStringIfPresent(bundle, "DELIVERY_LOCATION", deliveryLocation);
        putBooleanIfPresent(bundle, "IS_DELETE_LOCATION_CLICK", isDeleteLocationClick);
        if (deliveryService != null) putStringIfPresent(bundle, "DELIVERY_SERVICE", deliveryService.label);
        putBooleanIfPresent(bundle, "IS_SCHEDULED_ORDER", isScheduledOrder);
        putBooleanIfPresent(bundle, "IS_VIA_FAR_LOCATION_POPUP", isViaFarLocationPopup);
    }

    /**
     * Nothing is added without ColaCampaignDetails; each of its strings is logged as given when
     * non-empty.
     */
    private void addColaParams(Bundle bundle) {
        if (colaCampaignDetails == null) return;
        putStringIfPresent(bundle, "IS_ITEM_ADDED", colaCampaignDetails.getIsItemAdded());
        putStringIfPresent(bundle, "COLA_ITEM_NAME", colaCampaignDetails.getColaItemName());
        putStringIfPresent(bundle, "CLOSE_SLIDE_UP_VIA", colaCampaignDetails.getColaSlideUpVia());
        putStringIfPresent(bundle, "ITEM_NAME", colaCampaignDetails.getItemName());
        putStringIfPresent(bundle, "ITEMS", colaCampaignDetails.getItems());
    }

    private void addTimeAndAreaParams(Bundle bundle) {
        // TIME_STAMP uses the 12-hour hh field with no AM/PM marker, so 14:05 UTC and 02:05 UTC
        // both start with 02:05, followed by day, month and year.
        Calendar calendar = Calendar.getInstance();
        // A new SimpleDateFormat per call keeps that non-thread-safe class unshared, and Locale.US
        // keeps ASCII digits whatever the device language.
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm dd/MM/yyyy", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        putStringIfPresent(bundle, "TIME_STAMP", formatter.format(calendar.getTime()));
        // Runs after addUserParams, so a non-empty areaId here replaces the AREA_ID it read from
        // preferences.
        putStringIfPresent(bundle, "AREA_ID", areaId);
        putStringIfPresent(bundle, "TAG_NAME", tagName);
        // Example: isMarket null with businessId "12" adds RESTAURANT_ID = "12".
        putStringIfPresent(bundle, Boolean.TRUE.equals(isMarket) ? "MARKET_ID" : "RESTAURANT_ID", businessId);
        putStringIfPresent(bundle, Boolean.TRUE.equals(isMarket) ? "MARKET_NAME" : "RESTAURANT_NAME", businessName);
    }

    /**
     * The null checks in these three helpers stop auto-unboxing from throwing on an unset field.
     */
    private void putBooleanIfPresent(Bundle bundle, String key, Boolean value) {
        if (value != null) bundle.putBoolean(key, value);
    }

    private void putDoubleIfPresent(Bundle bundle, String key, Double value) {
        if (value != null) bundle.putDouble(key, value);
    }

    private void putIntIfPresent(Bundle bundle, String key, Integer value) {
        if (value != null) bundle.putInt(key, value);
    }

    /**
     * Skips both null and zero-length strings, so "" never reaches the Bundle, while a string of
     * spaces still does.
     */
    private void putStringIfPresent(Bundle bundle, String key, String value) {
        if (value != null) {
            if (!value.isEmpty())
                bundle.putString(key, value);
        }
    }

    private void addSearchParams(Bundle bundle) {
        if (searchDetails == null) return;

        putStringIfPresent(bundle, "SEARCH_TEXT", searchDetails.getSearchTxt());
        // This depends only on searchTxt being non-null, so an empty search text adds HAS_RESULTS
        // without SEARCH_TEXT.
        if (searchDetails.getSearchTxt() != null)
            putBooleanIfPresent(bundle, "HAS_RESULTS", searchDetails.getIsHasResult());

        putStringIfPresent(bundle, "SEARCH_RESULT_NAME", searchDetails.getSearchResultName());
        putBooleanIfPresent(bundle, "IS_FROM_MARKET", searchDetails.getIsFromMarket());

        putStringIfPresent(bundle, "CATEGORY_NAME", searchDetails.getCategoryName());
    }

    /**
     * Runs after addSearchParams and addTimeAndAreaParams, so its non-empty CATEGORY_NAME and
     * TAG_NAME replace the values they wrote.
     */
    private void addHomeParams(Bundle bundle) {
        if (homeDetails == null) return;
        putStringIfPresent(bundle, "SELECTED_SERVICE_AREA_FROM", homeDetails.getSelectedServiceAreaFrom());
        putStringIfPresent(bundle, "SELECTED_AREA", homeDetails.getSelectedArea());
        putStringIfPresent(bundle, "SOURCE_SCREEN", homeDetails.getSourceScreen());
        putStringIfPresent(bundle, "SOURCE", homeDetails.getSource());
        putStringIfPresent(bundle, "SCREEN", homeDetails.getScreen());
        putStringIfPresent(bundle, "CATEGORY_NAME", homeDetails.getCategoryName());
        putIntIfPresent(bundle, "CATEGORY_ID", homeDetails.getCategoryId());
        putIntIfPresent(bundle, "CATEGORY_POSITION", homeDetails.getCategoryPosition());
        putStringIfPresent(bundle, "DELIVERY_DISCOUNT", homeDetails.getDeliveryDiscount());
        putStringIfPresent(bundle, "MENU_DISCOUNT", homeDetails.getMenuDiscount());
        putStringIfPresent(bundle, "STATUS", homeDetails.getStatus());
        putStringIfPresent(bundle, "RATING", homeDetails.getRating());
        putStringIfPresent(bundle, "PICKUP_ONLY", homeDetails.getPickupOnly());
        putStringIfPresent(bundle, "ANNOUNCEMENT_TITLE", homeDetails.getAnnouncementTitle());
        putStringIfPresent(bundle, "ANNOUNCEMENT_TEXT", homeDetails.getAnnouncementText());
        putStringIfPresent(bundle, "RESTRICTION_REASON", homeDetails.getRestrictionReason());
        putStringIfPresent(bundle, "RESTRICTION_MESSAGE", homeDetails.getRestrictionMessage());
        putStringIfPresent(bundle, "TAG_NAME", homeDetails.getTagName());
        putIntIfPresent(bundle, "TAG_ID", homeDetails.getTagId());
        putIntIfPresent(bundle, "TAG_POSITION", homeDetails.getTagPosition());
        putIntIfPresent(bundle, "BANNER_POSITION", homeDetails.getBannerPosition());
    }

    /**
     * Adds the device-wide parameters: user id, coordinates with IP, device token, selected area,
     * language and app version; all are skipped when context is null.
     */
    private void addUserParams(Bundle bundle) {
        if (context != null) {
            // USER ID
            // check if user isLoggedIn => then pass userId, else pass anonymousSudoId
            if (AppUtils.isUserLoggedIn(context) && AppUtils.hasPreferenceKey(context, AppPreferences.loginUserIdKey))
                putStringIfPresent(bundle, "USER_ID", AppUtils.getPreferenceString(context, AppPreferences.loginUserIdKey));
            else
                putStringIfPresent(bundle, "USER_ID", AppUtils.getPreferenceString(context, AppPreferences.anonymousUserSudoIdKey));

            // LOCATION
            latLngData = new LatLng(0d, 0d);

            // A request starts only with location services on and permission granted; the
            // LocationCallback2 it uses is also kept in locationCallback and writes any result
            // into latLngData.
            if (AppUtils.isLocationServiceEnabled(context) && AppUtils.hasLocationPermission(context)) {
                locationCallback = new LocationCallback2(this);

                LocationProvider.LocationRequestBuilder requestBuilder = new LocationProvider.LocationRequestBuilder();
                requestBuilder.context = context;
                requestBuilder.listener = locationCallback;
                requestBuilder.build().start();
            }

            // This reads latLngData right after the reset above and any update LocationCallback2
            // has made by this point; if either coordinate equals 0, LOCATION is left out.
            if (latLngData.latitude != 0 && latLngData.longitude != 0) {
                String ipAddr = "";
                try {
                    // Picks the first non-loopback IPv4 address across all interfaces, the
                    // labelled break leaving both loops at once; if none is found or enumeration
                    // throws, ipAddr stays empty and the error message is stored as a Crashlytics
                    // custom key.
                    outerloop:
                    for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                            if (!addr.isLoopbackAddress()) {
                                if (addr instanceof Inet4Address) {
                                    ipAddr = addr.getHostAddress();
                                    break outerloop;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().setCustomKey("IP_EXCEPTION", e.getMessage());
                }

                // %f prints six decimals with a dot under Locale.US: no address found and
                // coordinates (31.5, 34.25) give "_31.500000,34.250000".
                putStringIfPresent(bundle, "LOCATION", String.format(Locale.US, "%s_%f,%f", ipAddr, latLngData.latitude, latLngData.longitude));
            }

            // DEVICE TOKEN
            putStringIfPresent(bundle, "DEVICE_TOKEN", AppPreferences.getString2(context, AppPreferences.anonymousUserFcmTokenKey));

            // AREA NAME
            putStringIfPresent(bundle, "AREA_NAME", AppPreferences.getString2(context, AppPreferences.selectedAreaNameKey));

            // AREA ID
            putStringIfPresent(bundle, "AREA_ID", AppPreferences.getString2(context, AppPreferences.selectedAreaIdKey));

            // APP LANGUAGE
            putStringIfPresent(bundle, "APP_LANGUAGE", AppUtils.getAppLanguage(context));

            // APP VERSION
            putStringIfPresent(bundle, "APP_VERSION", "15.0");
        }
    }
}
