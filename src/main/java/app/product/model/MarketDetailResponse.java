/*
 * Holds a market's details as parsed from JSON: identity, localized name, address and description,
 * location, phones, icons, categories, banners, working hours, delivery fee rules and pop-up
 * products. Most fields are read through plain getters. A set of setters lets callers fill in
 * identity, name, location, icon, contact and share fields without JSON. buildShareText joins the
 * name and the optional share data into a text line and a link line, using string resources and
 * the package name from the given Context.
 */
package app.product.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melvalin.client.R;

import g.k.a.b0.delivery.DeliveryFeeRule;
import app.localized.LocalizedLabel;
import app.localized.LocalizedName;
import app.localized.LocalizedString;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public class MarketDetailResponse implements Serializable {

    @SerializedName("iconSmallImageUrl")
    private String iconSmallImageUrl;

    @SerializedName("address")
    private LocalizedString address;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("isReady")
    private boolean isReady;

    @SerializedName("description")
    private LocalizedLabel description;

    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives, such as a number, string,
     * map or list; within this class it is only printed by toString.
     */
    @SerializedName("discount")
    private Object discount;

    @SerializedName("priority")
    private int priority;

    @SerializedName("shareMarketData")
    private UrlMessage shareMarketData;

    @SerializedName("iconServerImageUrl")
    private String iconServerImageUrl;

    @SerializedName("marketCategories")
    private List<MarketCategoriesItem> marketCategories;

    @SerializedName("autoRefreshEnabled")
    private boolean autoRefreshEnabled;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("noPick")
    private boolean noPick;

    /**
     * Also typed Object and only printed by toString, so no date parsing happens here.
     */
    @SerializedName("busyExpirationDate")
    private Object busyExpirationDate;

    @SerializedName("name")
    private LocalizedName name;

    @SerializedName("id")
    private int id;

    @SerializedName("noSeat")
    private boolean noSeat;

    @SerializedName("status")
    private int status;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("noDelivery")
    private boolean noDelivery;

    @SerializedName("resPhone")
    private String resPhone;

    @SerializedName("popUpList")
    private List<ProductItem> popUpList;

    @SerializedName("marketBanners")
    private List<FeatureImage> marketBanners;

    @SerializedName("marketWorkingHours")
    private List<MarketWorkingHours> marketWorkingHours;

    /**
     * Uses the same JSON key and rule type as DeliveryFeeInfo, so identical DeliveryFeeRule
     * objects come out of either payload.
     */
    @SerializedName("deliveryFeeLabel")
    private List<DeliveryFeeRule> deliveryFeeLabel;

    @SerializedName("dealsAndDiscountsCategory")
    private MarketCategoriesItem dealsAndDiscountsCategory;

    /**
     * Boxed so that a missing key leaves null; isMarketPreferredForUser turns that null into
     * false.
     */
    @SerializedName("isMarketPreferredForUser")
    private Boolean isMarketPreferredForUser;

    @SerializedName("nameString")
    private String nameString;

    public MarketCategoriesItem getDealsAndDiscountsCategory() {
        return dealsAndDiscountsCategory;
    }

    public List<DeliveryFeeRule> getDeliveryFeeLabel() {
        return deliveryFeeLabel;
    }

    public LocalizedString getAddress() {
        return address;
    }

    public LocalizedLabel getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getIconServerImageUrl() {
        return iconServerImageUrl;
    }

    public String getIconSmallImageUrl() {
        return iconSmallImageUrl;
    }

    public List<FeatureImage> getMarketBanners() {
        return marketBanners;
    }

    public List<MarketCategoriesItem> getMarketCategories() {
        return marketCategories;
    }

    public LocalizedName getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getResPhone() {
        return resPhone;
    }

    public UrlMessage getShareMarketData() {
        return shareMarketData;
    }

    // Uses the market's share data when present, else a default message and the store link
    public String buildShareText(Context context) {
        // First builds the default text from the check and on_haat_delivery resources around the
        // localized name. The name is trimmed so that padding in it does not double the separating
        // spaces. This builder is then discarded for the real output.
        StringBuilder sb = new StringBuilder();

        sb.append(context.getResources().getString(R.string.check))
                .append(" ").append(AppUtils.getLocalizedName(context, getName()).trim()).append(" ")
                .append(context.getResources().getString(R.string.on_haat_delivery));

        // Captured before the builder is replaced, so every branch below can fall back to the same
        // default text.
        String defaultString = sb.toString();

        sb = new StringBuilder();

        // Message and link fall back separately. With share data that has a blank message but a
        // URL, the result is the default text plus that URL. With no share data, both fallbacks
        // are used.
        if (getShareMarketData() != null) {
            // A message of only whitespace counts as missing, because trim() runs before
            // isEmpty().
            if (getShareMarketData().getMessage() != null && !getShareMarketData().getMessage().trim().isEmpty()) {
                sb.append(getShareMarketData().getMessage().trim());
            } else {
                sb.append(defaultString);
            }
            // The newline is appended in every branch, so the text and the link always sit on
            // separate lines.
            sb.append("\n");
            if (getShareMarketData().getUrl() != null && !getShareMarketData().getUrl().trim().isEmpty()) {
                sb.append(getShareMarketData().getUrl().trim());
            } else {
                // The fallback link is the Play Store page built from Context.getPackageName();
                // for a package com.example.app it ends in ?id=com.example.app.
                sb.append("https://play.google.com/store/apps/details?id=").append(context.getPackageName());
            }
        } else {
            sb.append(defaultString);
            sb.append("\n");
            sb.append("https://play.google.com/store/apps/details?id=").append(context.getPackageName());
        }

        return sb.toString();
    }

    public int getStatusValue() {
        return status;
    }

    @Override
    public String toString() {
        // Prints the scalar, location and category fields. It leaves out share data, resPhone,
        // nameString, banners, working hours, fee rules, the pop-up list, the deals category and
        // the preferred flag.
        StringBuilder sb = new StringBuilder("MarketDetailResponse{iconSmallImageUrl = '");
        sb.append(iconSmallImageUrl);
        sb.append('\'');
        sb.append(",address = '");
        sb.append(address);
        sb.append('\'');
        sb.append(",latitude = '");
        sb.append(latitude);
        sb.append('\'');
        sb.append(",isReady = '");
        sb.append(isReady);
        sb.append('\'');
        sb.append(",description = '");
        sb.append(description);
        sb.append('\'');
        sb.append(",discount = '");
        sb.append(discount);
        sb.append('\'');
        sb.append(",priority = '");
        sb.append(priority);
        sb.append('\'');
        sb.append(",iconServerImageUrl = '");
        sb.append(iconServerImageUrl);
        sb.append('\'');
        sb.append(",marketCategories = '");
        sb.append(marketCategories);
        sb.append('\'');
        sb.append(",autoRefreshEnabled = '");
        sb.append(autoRefreshEnabled);
        sb.append('\'');
        sb.append(",phoneNumber = '");
        sb.append(phoneNumber);
        sb.append('\'');
        sb.append(",noPick = '");
        sb.append(noPick);
        sb.append('\'');
        sb.append(",busyExpirationDate = '");
        sb.append(busyExpirationDate);
        sb.append('\'');
        sb.append(",name = '");
        sb.append(name);
        sb.append('\'');
        sb.append(",id = '");
        sb.append(id);
        sb.append('\'');
        sb.append(",noSeat = '");
        sb.append(noSeat);
        sb.append('\'');
        sb.append(",status = '");
        sb.append(status);
        sb.append('\'');
        sb.append(",longitude = '");
        sb.append(longitude);
        sb.append('\'');
        sb.append(",noDelivery = '");
        sb.append(noDelivery);
        sb.append('\'');
        sb.append("}");
        return sb.toString();
    }

    public boolean isMarketPreferredForUser() {
        // Boolean.TRUE.equals avoids unboxing, so a null left by missing JSON returns false
        // instead of throwing NullPointerException.
        return Boolean.TRUE.equals(isMarketPreferredForUser);
    }

    public boolean isNoDelivery() {
        return noDelivery;
    }

    public boolean isNoPick() {
        return noPick;
    }

    public List<MarketWorkingHours> getMarketWorkingHours() {
        return marketWorkingHours;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<ProductItem> getPopUpList() {
        return popUpList;
    }

    public String getNameString() {
        return nameString;
    }

    /**
     * These setters let a caller fill in a response by hand. Fields without a setter keep their
     * Gson-parsed or default values.
     */
    public void setIconSmallImageUrl(String iconSmallImageUrl) {
        this.iconSmallImageUrl = iconSmallImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(LocalizedName name) {
        this.name = name;
    }

    public void setNameString(String nameString) {
        this.nameString = nameString;
    }

    public void setResPhone(String resPhone) {
        this.resPhone = resPhone;
    }

    public void setShareMarketData(UrlMessage shareMarketData) {
        this.shareMarketData = shareMarketData;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAddress(LocalizedString address) {
        this.address = address;
    }

    public void setDescription(LocalizedLabel description) {
        this.description = description;
    }

    public void setIconServerImageUrl(String iconServerImageUrl) {
        this.iconServerImageUrl = iconServerImageUrl;
    }
}
