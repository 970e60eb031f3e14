/*
 * Holds one row of search results for the list, built from a product, deal, meal, restaurant or
 * market response. The product, deal and meal constructors go through the fifteen-argument
 * constructor, which calls the seven-argument one, which calls the six-argument base. The
 * restaurant and market constructors enter at the seven-argument one, so price, business id,
 * description and icon fields keep their defaults. Each typed constructor then sets itemId and the
 * highlight spannable after the chain returns. getId mixes itemId into the inherited id, and
 * isProductUnavailable combines the flag with the availability list.
 */
package com.melvalin.client.model.search.list;

import android.text.Spannable;

import androidx.annotation.Keep;

import com.melvalin.client.model.search.SearchCategoryTypesEnum;
import com.melvalin.client.model.search.response.Currency;
import com.melvalin.client.model.search.response.Deals;
import com.melvalin.client.model.search.response.Labels;
import com.melvalin.client.model.search.response.Markets;
import com.melvalin.client.model.search.response.Meals;
import com.melvalin.client.model.search.response.Product;
import com.melvalin.client.model.search.response.Restaurants;

import app.product.model.ProductItemAvailability;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Keep
@EqualsAndHashCode(callSuper = true)
@ToString
public class SearchResultItem extends SearchResultBase implements Serializable {
    @Getter
    @Setter
    private int itemId;
    @Getter
    @Setter
    private String bussinessBigUrl = "";
    /**
     * Transient, so Java serialization drops it and a deserialized item holds null here. The
     * Include marker still makes Lombok's equals and hashCode compare it, so two items with equal
     * data but different spans are unequal.
     */
    @Getter
    @Setter
    @EqualsAndHashCode.Include
    private transient Spannable spannableString;
    @Getter
    @Setter
    private String bussinessSmallUrl = "";
    @Getter
    @Setter
    private String name;
    @Getter
    @Setter
    private String description;
    @Getter
    @Setter
    private String distance;
    @Getter
    @Setter
    private String address;
    @Getter
    @Setter
    private String price = "";
    @Getter
    @Setter
    private String companyName = "";

    @Getter
    @Setter
    private boolean isLastItem = false;

    @Getter
    @Setter
    private int businessId;

    @Getter
    @Setter
    private int priority;

    @Getter
    @Setter
    private List<Labels> labels;

    @Getter
    @Setter
    private Currency currency;
    @Getter
    @Setter
    private String bigIconUrl = "";
    @Getter
    @Setter
    private String smallIconUrl = "";
    @Getter
    @Setter
    private String businessName = "";
    /**
     * Boxed, so the setter may store null, which isProductUnavailable treats like false.
     */
    @Getter
    @Setter
    private Boolean notAvailable = false;
    /**
     * Starts as an empty list rather than null; no constructor assigns it, so only the setter
     * fills it.
     */
    @Getter
    @Setter
    private List<ProductItemAvailability> availability = Collections.emptyList();

    /**
     * Base of every constructor chain. It passes the superclass a fixed flag set that differs from
     * the one SearchResultTitle passes. Labels are kept by reference, and isLastItem stays false
     * here.
     */
    public SearchResultItem(SearchCategoryTypesEnum searchCategoryTypesEnum, String bussinessBigUrl,
                     String bussinessSmallUrl, String name, String distance, List<Labels> labels) {
        super(searchCategoryTypesEnum, false, true, false);
        this.bussinessBigUrl = bussinessBigUrl;
        this.bussinessSmallUrl = bussinessSmallUrl;
        this.name = name;
        this.labels = labels;
        this.distance = distance;
    }

    public SearchResultItem(SearchCategoryTypesEnum searchCategoryTypesEnum, String bussinessBigUrl,
                     String bussinessSmallUrl, String name, String distance, List<Labels> labels, boolean isLast) {
        this(searchCategoryTypesEnum, bussinessBigUrl, bussinessSmallUrl, name, distance, labels);
        this.isLastItem = isLast;
    }

    public SearchResultItem(SearchCategoryTypesEnum searchCategoryTypesEnum, int businessId, String name,
                             String description, double price, int priority, String distance,
                             List<Labels> labels, String image, String smallImage, Currency currency,
                             String businessName, String bigIconUrl, String smallIconUrl, boolean isLast) {
        this(searchCategoryTypesEnum, image, smallImage, name, distance, labels, isLast);
        this.businessId = businessId;
        this.description = description;
        this.priority = priority;
        this.currency = currency;
        // String.valueOf on the double gives plain text with no currency formatting, e.g. 10
        // becomes "10.0" and 12.5 becomes "12.5".
        this.price = String.valueOf(price);
        this.bigIconUrl = bigIconUrl;
        this.smallIconUrl = smallIconUrl;
        this.businessName = businessName;
    }

    public SearchResultItem(SearchCategoryTypesEnum searchCategoryTypesEnum, Product product, boolean isLast, Spannable spannableString) {
        // Passes an empty distance through the chain and overwrites it below with
        // String.valueOf(product.distance). The business image URLs fill both the item image and
        // the icon slots, whereas deals and meals use their own image URLs for the item image.
        this(searchCategoryTypesEnum, product.businessId, product.name, product.description, product.price,
                product.priority, "", product.getLabels(), product.businessServerImageUrl,
                product.businessSmallServerImageUrl, product.currency, product.businessName,
                product.businessServerImageUrl, product.businessSmallServerImageUrl, isLast);
        this.distance = String.valueOf(product.distance);
        this.spannableString = spannableString;
        this.itemId = product.id;
    }

    public SearchResultItem(SearchCategoryTypesEnum searchCategoryTypesEnum, Deals deal, boolean isLast, Spannable spannableString) {
        this(searchCategoryTypesEnum, deal.businessId, deal.name, deal.description, deal.price,
                deal.priority, deal.distance, deal.getLabels(), deal.serverImageUrl,
                deal.smallImageUrl, deal.currency, deal.businessName,
                deal.businessServerImageUrl, deal.businessSmallServerImageUrl, isLast);
        this.spannableString = spannableString;
        this.itemId = deal.id;
    }

    public SearchResultItem(SearchCategoryTypesEnum searchCategoryTypesEnum, Meals meal, boolean isLast, Spannable spannableString) {
        this(searchCategoryTypesEnum, meal.businessId, meal.name, meal.description, meal.price,
                meal.priority, meal.distance, meal.getLabels(), meal.serverImageUrl, meal.smallImageUrl,
                meal.currency, meal.businessName,
                meal.businessServerImageUrl, meal.businessSmallServerImageUrl, isLast);
        this.spannableString = spannableString;
        this.itemId = meal.id;
    }

    public SearchResultItem(SearchCategoryTypesEnum searchCategoryTypesEnum, Restaurants restaurants,
                            boolean isLast, Spannable spannableString) {
        // Restaurants skip the fifteen-argument constructor, so price stays "" and businessId,
        // priority and description keep their defaults. Address is set only on this path and the
        // market one.
        this(searchCategoryTypesEnum, restaurants.serverImageUrl, restaurants.smallImageUrl,
                restaurants.name, restaurants.distance, restaurants.getLabels(), isLast);
        this.address = restaurants.address;
        this.spannableString = spannableString;
        this.itemId = restaurants.id;
    }

    public SearchResultItem(SearchCategoryTypesEnum searchCategoryTypesEnum, Markets markets,
                            boolean isLast, Spannable spannableString) {
        this(searchCategoryTypesEnum, markets.serverImageUrl, markets.smallImageUrl, markets.name,
                markets.distance, markets.getLabels(), isLast);
        this.address = markets.address;
        this.spannableString = spannableString;
        this.itemId = markets.id;
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof SearchResultItem;
    }

    // Items of one group differ by their own id as well
    @Override
    public long getId() {
        // Example: an inherited id of 3 and itemId 2 give 3 + 128 = 131. The long multiply keeps
        // large item ids from overflowing int.
        return super.getId() + 64L * itemId;
    }

    public boolean isProductUnavailable() {
        // True when the flag is explicitly TRUE or AppUtils reports the availability list as not
        // available. Boolean.TRUE.equals keeps a null flag from throwing.
        return Boolean.TRUE.equals(getNotAvailable()) || !AppUtils.isAvailable(getAvailability());
    }

}
