/*
 * Holds a business's checkout configuration, filled by Gson from the JSON keys given in
 * @SerializedName, and derives checkout decisions from it. Nullable wrapper fields are tested with
 * Boolean.TRUE.equals or explicit null checks, so a missing key reads as false or absent rather
 * than throwing. The delivery and pickup hour lists feed the per-type hour lookups and the
 * schedule check. The payment-method list and the B2B credit fields feed the two boolean checks.
 * The nested appSettings descriptions feed two builders that return a BusinessInformationMessage,
 * or null when no description is active.
 */
package app.business.model;

import android.content.Context;

import app.businessmessage.BusinessInformationMessage;
import app.localized.LocalizedName;
import app.util.AppUtils;

import com.google.gson.annotations.SerializedName;
import com.melvalin.client.checkout.controller.model.OrderType;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Implements Serializable, so for Java serialization to succeed every nested type stored in a
 * non-transient field here must be serializable too.
 */
public class CheckoutAppSettings implements Serializable {

    @SerializedName("appsettings")
    private BusinessAppSettings appSettings;

    @SerializedName("restaurantStatus")
    private BusinessStatus restaurantStatus;

    /**
     * Wrapper Booleans stay null when the JSON omits the key, so callers of these getters must
     * handle null as well as true and false.
     */
    @SerializedName("restaurantNoDelivery")
    private Boolean restaurantNoDelivery;

    @SerializedName("restaurantNoPickUp")
    private Boolean restaurantNoPickUp;

    @SerializedName("restaurantNoSeat")
    private Boolean restaurantNoSeat;

    @SerializedName("showIftarTimeButton")
    private Boolean showIftarTimeButton;

    /**
     * Scanned in list order by hasCibusPayment; a null or empty list yields false there.
     */
    @SerializedName("paymentMethods")
    private List<BusinessPaymentMethod> paymentMethods;

    @SerializedName("businessAddress")
    private LocalizedName businessAddress;

    @SerializedName("businessName")
    private LocalizedName businessName;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("latitude")
    private Double latitude;

    /**
     * isB2BUser and credits together decide hasCredits; credits is ignored whenever isB2BUser is
     * not TRUE.
     */
    @SerializedName("isB2BUser")
    private Boolean isB2BUser;

    @SerializedName("credits")
    private Double credits;

    @SerializedName("pickupServiceFee")
    private Double pickupServiceFee;

    @SerializedName("deliveryServiceFee")
    private Double deliveryServiceFee;

    @SerializedName("canReceiveScheduleOrder")
    private Boolean canReceiveScheduleOrder;

    /**
     * These hour lists drive getHoursByType, hasHours and isScheduleAvailable. The last two treat
     * null like an empty list, while getHoursByType returns the field as is.
     */
    @SerializedName("deliveryScheduleHours")
    private List<String> deliveryScheduleHours;
    @SerializedName("pickUpScheduleHours")
    private List<String> pickUpScheduleHours;
    @SerializedName("scheduleHours")
    private List<String> scheduleHours;

    public BusinessAppSettings getAppSettings() {
        return this.appSettings;
    }

    public LocalizedName getBusinessAddress() {
        return this.businessAddress;
    }

    public LocalizedName getBusinessName() {
        return this.businessName;
    }

    public Boolean getCanReceiveScheduleOrder() {
        return this.canReceiveScheduleOrder;
    }

    public Boolean getIsB2BUser() {
        return isB2BUser;
    }

    public Double getCredits() {
        return this.credits;
    }

    public Double getDeliveryServiceFee() {
        return this.deliveryServiceFee;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Double getPickupServiceFee() {
        return this.pickupServiceFee;
    }

    public Boolean getRestaurantNoDelivery() {
        return this.restaurantNoDelivery;
    }

    public Boolean getRestaurantNoPickUp() {
        return this.restaurantNoPickUp;
    }

    public BusinessStatus getRestaurantStatus() {
        return this.restaurantStatus;
    }

    /**
     * Returns the stored list itself, so DELIVERY or PICKUP can yield null when the key was
     * missing, while any other type yields an immutable empty list. A null type throws
     * NullPointerException from the enum switch.
     */
    public List<String> getHoursByType(OrderType type) {
        switch (type) {
            case DELIVERY:
                return deliveryScheduleHours;
            case PICKUP:
                return pickUpScheduleHours;
            default:
                return Collections.emptyList();
        }
    }

    /**
     * Chooses one message: an active close description wins over an active busy notice. Null is
     * returned when appSettings is absent or neither status is TRUE. Close-description title and
     * text pass through AppUtils.getLocalizedText with the context, while the busy title and text
     * are used as stored.
     */
    public BusinessInformationMessage getMapLocation(Context context) {
        if (appSettings != null) {
            // A null status counts as inactive because Boolean.TRUE.equals(null) is false.
            if (appSettings.getCloseDescription() != null
                    && Boolean.TRUE.equals(appSettings.getCloseDescription().getStatus())) {
                String title = AppUtils.getLocalizedText(context, appSettings.getCloseDescription().getTitle());
                String message = AppUtils.getLocalizedText(context, appSettings.getCloseDescription().getText());
                return new BusinessInformationMessage(title, message);
            } else if (appSettings.getBusy() != null
                    && Boolean.TRUE.equals(appSettings.getBusy().getStatus())) {
                String title = appSettings.getBusy().getTitle();
                String message = appSettings.getBusy().getText();
                return new BusinessInformationMessage(title, message);
            } 
        }
        return null;
    }

    /**
     * check if business has cibus payment method
     */
    public boolean hasCibusPayment() {
        // The first entry whose name matches case-insensitively decides the result, so a later
        // duplicate is never consulted. Its supported flag must be TRUE; a null flag gives false.
        if (paymentMethods != null && !paymentMethods.isEmpty()) {
            for (BusinessPaymentMethod method : paymentMethods) {
                if (method.getName().equalsIgnoreCase("Cibus")) {
                    return Boolean.TRUE.equals(method.getSupported());
                }
            }
        }
        return false;
    }

    /**
     * check if b2b user has credits more than 0
     */
    public boolean hasCredits() {
        // Example: isB2BUser TRUE with credits 0.0 gives false, and with 12.5 gives true;
        // isB2BUser null or FALSE gives false whatever credits holds.
        if (Boolean.TRUE.equals(isB2BUser)) {
            return credits != null && credits > 0d;
        }
        return false;
    }

    /**
     * Follows the same priority pattern for the pickup-only case. An active pickup-only
     * description, localized through AppUtils, beats the plain pickup-only notice, whose title and
     * text are used as stored. Null results when neither status is TRUE.
     */
    public BusinessInformationMessage getNavigationLocation(Context context) {
        BusinessInformationMessage mapInformation = null;
        if (appSettings.getPickupOnlyDescription() != null
                && Boolean.TRUE.equals(appSettings.getPickupOnlyDescription().getStatus())) {
            String title = AppUtils.getLocalizedText(context, appSettings.getPickupOnlyDescription().getTitle());
            String message = AppUtils.getLocalizedText(context, appSettings.getPickupOnlyDescription().getText());
            mapInformation = new BusinessInformationMessage(title, message);
        } else if (appSettings.getPickupOnly() != null
                && Boolean.TRUE.equals(appSettings.getPickupOnly().getStatus())) {
            String title = appSettings.getPickupOnly().getTitle();
            String message = appSettings.getPickupOnly().getText();
            mapInformation = new BusinessInformationMessage(title, message);
        }
        return mapInformation;
    }


    /**
     * Reports whether the matching hour list has at least one entry. Null and empty lists both
     * give false, as does any type other than DELIVERY or PICKUP.
     */
    public boolean hasHours(OrderType type) {
        boolean result;
        switch (type) {
            case DELIVERY:
                result = deliveryScheduleHours != null && !deliveryScheduleHours.isEmpty();
                break;
            case PICKUP:
                result = pickUpScheduleHours != null && !pickUpScheduleHours.isEmpty();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * True only when at least one of the delivery or pickup lists is non-empty and
     * canReceiveScheduleOrder is TRUE. Example: delivery null, pickup with one entry and flag TRUE
     * gives true; the same lists with a null flag give false.
     */
    public boolean isScheduleAvailable() {
        boolean hasHours = false;
        if (deliveryScheduleHours != null && !deliveryScheduleHours.isEmpty()) {
            hasHours = true;
        } else if (pickUpScheduleHours != null && !pickUpScheduleHours.isEmpty()) {
            hasHours = true;
        }
        if (!hasHours) {
            return false;
        }
        return Boolean.TRUE.equals(canReceiveScheduleOrder);
    }


    /**
     * Prints every field, with nested objects and lists rendered through their own toString.
     */
    @Override
    public String toString() {
        return "CheckoutAppSettings(appSettings=" + this.appSettings
                + ", restaurantStatus=" + this.restaurantStatus
                + ", restaurantNoDelivery=" + this.restaurantNoDelivery
                + ", restaurantNoPickUp=" + this.restaurantNoPickUp
                + ", restaurantNoSeat=" + this.restaurantNoSeat
                + ", showIftarTimeButton=" + this.showIftarTimeButton
                + ", paymentMethods=" + this.paymentMethods
                + ", businessAddress=" + this.businessAddress
                + ", businessName=" + this.businessName
                + ", longitude=" + this.longitude
                + ", latitude=" + this.latitude
                + ", isB2BUser=" + this.isB2BUser
                + ", credits=" + this.credits
                + ", pickupServiceFee=" + this.pickupServiceFee
                + ", deliveryServiceFee=" + this.deliveryServiceFee
                + ", canReceiveScheduleOrder=" + this.canReceiveScheduleOrder
                + ", deliveryScheduleHours=" + this.deliveryScheduleHours
                + ", pickUpScheduleHours=" + this.pickUpScheduleHours
                + ", scheduleHours=" + this.scheduleHours
                +")";
    }
}
