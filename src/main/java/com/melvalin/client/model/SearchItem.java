/*
 * Holds every field of one search result, whichever kind it is, plus the owning restaurant's
 * details and the deal dialog's progress. Parceling skips field-by-field writes: Gson turns the
 * whole object, nested lists included, into one JSON string, and CREATOR parses it back. Any field
 * added here therefore travels through an Intent automatically.
 */
package com.melvalin.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.melvalin.client.model.hours.WorkingHour;
import com.melvalin.client.model.market.MarketProduct;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;

/**
 * A row of the older search screen: a restaurant, a meal, a deal (with its groups of meals) or a
 * market product. It travels in an Intent as one JSON string.
 */
@Getter
@Setter
public class SearchItem implements Parcelable {
    public String type;
    public String mealId;
    public String name, nameAr, nameHe, nameEn, nameFr;
    public String description, descriptionAr, descriptionHe, descriptionEn, descriptionFr;
    public String image;
    public String blurHash;
    public String note;
    public String unavailabilityReason;
    public String price;
    public String priceAfterDiscount;
    public String categoryId;
    public String isPizza;
    public String restaurantId;
    public String mealGroupId;
    /**
     * Five title sets, each in four languages, pair with the five min/max group limits below.
     */
    public String title0, title0Ar, title0He, title0En;
    public String title1, title1Ar, title1He, title1En;
    public String title2, title2Ar, title2He, title2En;
    public String title3, title3Ar, title3He, title3En;
    public String title4, title4Ar, title4He, title4En;
    public int minGroup0, maxGroup0, minGroup1, maxGroup1, minGroup2, maxGroup2;
    public int minGroup3, maxGroup3, minGroup4, maxGroup4;
    public int discountPercentage;
    public int priority;
    public int sortPriority;
    public int dealGroupId;
    public int mealsGroupId;
    public boolean deal;
    public boolean hideMeal;
    public boolean unavailable;
    public boolean cocaColaBrand;
    public boolean disablePizzaQuarter;
    public boolean partialMealContentPricing;
    public boolean nonModifiable;
    public ArrayList<MealContent> mealContents;
    public ArrayList<MealContentGroup> mealContentGroups;
    public ArrayList<DealGroup> dealGroups;

    // the restaurant the item belongs to
    public String restId;
    public String restName, restNameAr, restNameHe, restNameEn, restNameFr;
    public String restAddress, restAddressAr, restAddressHe, restAddressEn, restAddressFr;
    public String restImages;
    public String restSmallImage, restServerImage, restBlurHash;
    public String restFlag;
    public String phoneNumber;
    public String latitude, longitude;
    public int restStatus;
    public int iftarTime;
    public int iftarMinutesMargin;
    public boolean iftarSupported;
    public boolean restSelected;
    public boolean restActive;
    public ArrayList<WorkingHour> workingHours;

    public MarketProduct product;

    // state of the deal dialog
    public boolean selectingAddons;
    public boolean selectionDone;
    public int addonGroupIndex;
    public int quantity;

    /**
     * The no-argument constructor lets Gson create instances when reading a parcel.
     */
    public SearchItem() {
    }

    @Override
    public int describeContents() {
        // Returns 0: the parcel holds only a string, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object becomes one string, using a new Gson with default settings, which skip
        // static fields such as CREATOR; reading must mirror this with exactly one string and no
        // other writes.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<SearchItem> CREATOR = new Creator<SearchItem>() {
        @Override
        public SearchItem createFromParcel(Parcel in) {
            // Reads back the single string and parses it into a fresh SearchItem; the flags passed
            // on write play no part.
            return new Gson().fromJson(in.readString(), SearchItem.class);
        }

        @Override
        public SearchItem[] newArray(int size) {
            return new SearchItem[size];
        }
    };
}
