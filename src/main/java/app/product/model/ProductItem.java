/*
 * Holds one product as Gson reads it from JSON under the keys in the SerializedName annotations,
 * plus the quantity the user has picked (valueQty). Derived views build on the raw fields:
 * getQuantityInfo turns the quantity into a count or a gram or kilogram label, isAvailable joins
 * the notAvailable flag with the weekday time slots, and getTotalWeight sums the weights of the
 * selected sizes, colors and feature items. Copies are made by a Gson JSON round trip. equals and
 * hashCode compare every field, reading several through getters so that a null and its default
 * value compare alike.
 */
package app.product.model;

import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melvalin.client.R;

import app.localized.LocalizedLabel;
import app.localized.LocalizedName;
import app.localized.LocalizedSubtitle;
import app.product.model2.ProductQuantityType;
import app.util.AppUtils;
import app.common.ui.util.fragment.ErrorLogger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ProductItem implements Serializable {
    /**
     * Picked quantity, 0 by default; for weighable products it counts steps of unitDetails'
     * stepSize, not grams or kilograms.
     */
    @SerializedName("valueQty")
    private int valueQty = 0;

    /**
     * Read from the JSON key isShowMore or set by the single-argument constructor; it takes part
     * in equals and hashCode like any other field.
     */
    @SerializedName("isShowMore")
    private boolean showMore = false;

    @SerializedName("marketName")
    private LocalizedSubtitle marketName;

    @SerializedName("marketId")
    private int marketId;

    @SerializedName("marketStatus")
    private int marketStatus = 0;

    @SerializedName("marketIcon")
    private String marketIcon;

    /**
     * Kept nullable; getSupportScheduleOrder and isCanReceiveScheduleOrder read a null as false.
     */
    @SerializedName("supportScheduleOrder")
    private Boolean supportScheduleOrder;
    @SerializedName("canReceiveScheduleOrder")
    private Boolean canReceiveScheduleOrder;

    @SerializedName("productFeatures")
    private List<ProductFeatures> productFeatures;

    @SerializedName("productColors")
    private List<ProductColor> productColors;

    @SerializedName("productSizes")
    private List<ProductSize> productSizes;

    @SerializedName("discountPrice")
    private double discountPrice;

    @SerializedName("description")
    private LocalizedLabel description;

    @SerializedName("priority")
    private int priority;

    @SerializedName("discount")
    private Price discount;

    @SerializedName("notAvailable")
    private boolean notAvailable;

    /**
     * The initializer gives an empty list, but isAvailableNow still checks for null because a JSON
     * null is stored as null.
     */
    @SerializedName("availability")
    private List<ProductItemAvailability> availability = Collections.emptyList();

    @SerializedName("unitType")
    private int unitType;

    @SerializedName("discountPercentage")
    private int discountPercentage;

    @SerializedName("hide")
    private Boolean hide;

    @SerializedName("productImages")
    private List<ProductImages> productImages;

    @SerializedName("name")
    private LocalizedName name;

    /**
     * Read through getMaxUnit, where null or a value of 0 or less becomes 99.
     */
    @SerializedName("maxUnit")
    private Integer maxUnit;

    @SerializedName("id")
    private int productId;

    /**
     * Read through getMinUnit, where null or a value of 0 or less becomes 0.
     */
    @SerializedName("minUnit")
    private Integer minUnit;

    /**
     * Typed as Object, so Gson stores a number, string, map or list depending on the JSON value;
     * here it only takes part in equals, hashCode and toString.
     */
    @SerializedName("unitStep")
    private Object unitStep;

    /**
     * A value of "weighable" in any case switches getQuantityInfo and isWeighable to weight
     * handling; "weighableQuantity" is matched only by isWeighableQuantity.
     */
    @SerializedName("quantityType")
    private String quantityType;
    @SerializedName("unitDetails")
    private UnitDetails unitDetails;

    @SerializedName("basePrice")
    private double basePrice;

    @SerializedName("productDynamicWeightData")
    private ProductPurchaseRules dynamicWeightData;

    @SerializedName("supportDynamicPricing")
    private boolean supportDynamicPricing;

    /**
     * Together with a non-empty weightToPresent, a non-null value here makes hasWeightPricing
     * true.
     */
    @SerializedName("pricePerWeight")
    private Double pricePerWeight;

    /**
     * Treated as grams by getAvgWeightLabel, which shows 1000 or more as kilograms.
     */
    @SerializedName("avgWeightPerItem")
    private Double avgWeightPerItem;

    @SerializedName("weightToPresent")
    private String weightToPresent;

    @SerializedName("productDeal")
    private ProductDeal productDeal;


    /**
     * The JSON round trip builds new nested objects, so changes to the copy's lists or selections
     * do not reach this item. If serializing fails, the exception is logged and a bare item from
     * the three-argument constructor is returned, with every other field at its default.
     */
    public ProductItem copyWithValueQty(int valueQty) {
        try {
            Gson gson = new Gson();
            ProductItem productItem = gson.fromJson(gson.toJson(this), ProductItem.class);
            productItem.valueQty = valueQty;
            return productItem;
        } catch (Exception e) {
            ErrorLogger.logException(this, e);
            return new ProductItem(this.valueQty, this.quantityType, unitDetails);
        }
    }

    /**
     * Same Gson round trip as copyWithValueQty, keeping the quantity; on failure it logs and
     * returns the same bare three-field item.
     */
    public ProductItem copy() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(this), ProductItem.class);
        } catch (Exception e) {
            ErrorLogger.logException(this, e);
            return new ProductItem(valueQty, quantityType, unitDetails);
        }
    }

    public String getQuantityType() {
        return quantityType;
    }

    /**
     * Weight applies only when quantityType is "weighable" and unitDetails has a stepSize above 0;
     * otherwise the quantity is a plain Countable. Weight is stepSize times valueQty: with a
     * "Gram" step of 250, quantity 3 gives "750" grams, quantity 4 gives 1000 and "1" kg, and
     * quantity 6 gives 1500 and "1.50" kg.
     */
    public ProductQuantityType getQuantityInfo() {
        if (quantityType != null && quantityType.equalsIgnoreCase("weighable")) {
            if (unitDetails != null && unitDetails.getStepSize() > 0) {
                double weightable = unitDetails.getStepSize() * valueQty;
                if (unitDetails.getUnitType().equalsIgnoreCase("Gram")) {
                    /* convert gm to KG */
                    if (weightable >= 1000) {
                        // A whole number of kilograms is shown without decimals, so 2000 g reads
                        // "2" rather than "2.00".
                        if (weightable % 1000 == 0) {
                            String kg = String.format(Locale.US, "%.0f", weightable / 1000);
                            return new ProductQuantityType.Weighable(kg, R.string.kg_label);
                        } else {
                            String kg = String.format(Locale.US, "%.2f", weightable / 1000);
                            return new ProductQuantityType.Weighable(kg, R.string.kg_label);
                        }
                    } else {
                        String gram = String.format(Locale.US, "%.0f", weightable);
                        return new ProductQuantityType.Weighable(gram, R.string.gram);
                    }
                } else {
                    // Any unit other than "Gram" is taken as kilograms with two decimals, so a
                    // step of 0.5 and quantity 3 give "1.50".
                    String kg = String.format(Locale.US, "%.2f", weightable);
                    return new ProductQuantityType.Weighable(kg, R.string.kg_label);
                }
            }
        }

        return new ProductQuantityType.Countable(valueQty);
    }

    /**
     * Never returns null even though the type is Boolean.
     */
    public Boolean getSupportScheduleOrder() {
        return Boolean.TRUE.equals(supportScheduleOrder);
    }

    public UnitDetails getUnitDetails() {
        return unitDetails;
    }

    public int getValueQty() {
        return valueQty;
    }

    public String getWeightToPresent() {
        return weightToPresent;
    }

    /**
     * Only showMore is set; valueQty stays 0 and quantityType null, so getQuantityInfo returns a
     * Countable of 0.
     */
    public ProductItem(boolean showMore) {
        this.showMore = showMore;
    }

    public ProductItem(int valueQty, String quantityType, UnitDetails unitDetails) {
        this.valueQty = valueQty;
        this.quantityType = quantityType;
        this.unitDetails = unitDetails;
    }

    /**
     * Both the server flag and the current time slot must allow the product.
     */
    public boolean isAvailable() {
        return !notAvailable && isAvailableNow();
    }

    // Without availability slots the product is always available; otherwise now must fall inside a slot on the same weekday.
    public boolean isAvailableNow() {
        boolean isAvailableNow = true;
        if (availability != null && !availability.isEmpty()) {
            // Minutes since midnight in the device's default time zone, so 14:30 gives 870.
            Date date = new Date();
            Calendar todayCal = Calendar.getInstance();
            todayCal.setTimeInMillis(date.getTime());
            int today = todayCal.get(Calendar.DAY_OF_WEEK);
            int todayMinute = (int) TimeUnit.HOURS.toMinutes(todayCal.get(Calendar.HOUR_OF_DAY)) + todayCal.get(Calendar.MINUTE);
            // The pattern has no zone, so parsed bounds are read in the device's default time zone
            // as well.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            try {
                for (ProductItemAvailability availability : availability) {
                    // The bounds go through AppUtils.reformatDate with the same pattern the parser
                    // uses; a result the parser rejects throws and ends the whole check as
                    // unavailable.
                    String from = AppUtils.reformatDate(availability.getFromHour(), "yyyy-MM-dd'T'HH:mm:ss");
                    String to = AppUtils.reformatDate(availability.getToHour(), "yyyy-MM-dd'T'HH:mm:ss");
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    // A null bound ends the loop at once with false, without looking at later
                    // slots.
                    if (fromDate != null && toDate != null) {
                        Calendar fromCal = Calendar.getInstance();
                        fromCal.setTimeInMillis(fromDate.getTime());
                        int fromDay = fromCal.get(Calendar.DAY_OF_WEEK);
                        Calendar toCal = Calendar.getInstance();
                        toCal.setTimeInMillis(toDate.getTime());
                        int toDay = toCal.get(Calendar.DAY_OF_WEEK);
                        // Only the weekday is compared, not the calendar date, so a slot stored on
                        // any Monday matches every Monday; a slot whose start and end fall on
                        // different weekdays never matches.
                        boolean sameDate = today == fromDay && today == toDay;
                        int toMinute = (int) TimeUnit.HOURS.toMinutes(toCal.get(Calendar.HOUR_OF_DAY)) + toCal.get(Calendar.MINUTE);
                        int fromMinute = (int) TimeUnit.HOURS.toMinutes(fromCal.get(Calendar.HOUR_OF_DAY)) + fromCal.get(Calendar.MINUTE);
                        // The range includes its start and excludes its end: for a 09:00 to 17:00
                        // slot (540 to 1020), 9:00 is available and 17:00 is not.
                        boolean isBetween = todayMinute >= fromMinute && todayMinute < toMinute;
                        if (sameDate && isBetween) {
                            return true;
                        }
                    } else {
                        return false;
                    }
                }
            } catch (Exception e) {
                // The parse error message is stored as a Crashlytics custom key, then control
                // falls through to the unavailable result.
                FirebaseCrashlytics.getInstance().setCustomKey("ProductAvailability", new StringBuilder("\nDateException: ").append(e.getMessage()).toString());
            }
            // Reached when no slot matched or parsing threw.
            isAvailableNow = false;
        }
        return isAvailableNow;
    }

    public boolean hasColors() {
        return productColors != null && !productColors.isEmpty();
    }

    public boolean hasDealOrDiscount() {
        return productDeal != null || discount != null;
    }

    public boolean hasDeal() {
        return productDeal != null;
    }

    /**
     * Only the first feature group decides; later groups are not checked for items.
     */
    public boolean hasFeatures() {
        return productFeatures != null && !productFeatures.isEmpty() && productFeatures.get(0).getFeatureItems() != null && !productFeatures.get(0).getFeatureItems().isEmpty();
    }

    public boolean isHide() {
        // A missing hide value means the product is shown.
        return this.hide == null ? false : this.hide;
    }

    public boolean isNotAvailable() {
        return notAvailable;
    }

    public boolean hasWeightPricing() {
        return !TextUtils.isEmpty(weightToPresent) && pricePerWeight != null;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public boolean hasSizes() {
        return productSizes != null && !productSizes.isEmpty();
    }

    public boolean isSupportDynamicPricing() {
        return supportDynamicPricing;
    }

    /**
     * True if any of sizes, colors or the first feature group has entries.
     */
    public boolean hasVariants() {
        return hasSizes() || hasColors() || hasFeatures();
    }

    /**
     * Matches only "weighable" in any case, so a "weighableQuantity" product is not counted here.
     */
    public boolean isWeighable() {
        return quantityType != null && quantityType.equalsIgnoreCase("Weighable");
    }


    public boolean isWeighableQuantity() {
        return quantityType != null && quantityType.equalsIgnoreCase("weighableQuantity");
    }


    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    /**
     * Changes equals and hashCode, so an item must not be mutated while it sits in a hash-based
     * set or map.
     */
    public void setValueQty(int qty) {
        valueQty = qty;
    }

    /**
     * Returns a pair of display number and string resource id, or two nulls when the average
     * weight is missing. For example, 800 gives "800" grams and 1250 gives "1" kg, since the
     * kilogram value is rounded to a whole number.
     */
    public Pair<String, Integer> getAvgWeightLabel() {
        String quantityLabel = null;
        // Shadows the field of the same name and holds the unit's string resource id.
        Integer quantityType = null;

        if (avgWeightPerItem != null) {
            if (avgWeightPerItem >= 1000) {
                quantityLabel = String.format(Locale.US, "%.0f", avgWeightPerItem / 1000);
                quantityType = R.string.kg_label_no_space;
            } else {
                quantityLabel = String.format(Locale.US, "%.0f", avgWeightPerItem);
                quantityType = R.string.gram;
            }
        }

        return new Pair<>(quantityLabel, quantityType);
    }

    public Double getAvgWeightPerItem() {
        return this.avgWeightPerItem;
    }

    public double getBasePrice() {
        return this.basePrice;
    }

    public Boolean isCanReceiveScheduleOrder() {
        return Boolean.TRUE.equals(canReceiveScheduleOrder);
    }

    public LocalizedLabel getDescription() {
        return description;
    }

    public Price getDiscount() {
        return discount;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public int getProductId() {
        return productId;
    }

    public String getMarketIcon() {
        return marketIcon;
    }

    public int getMarketId() {
        return marketId;
    }

    public LocalizedSubtitle getMarketName() {
        return marketName;
    }

    public int getMarketStatus() {
        return marketStatus;
    }

    /**
     * A missing, zero or negative limit becomes 99, so maxUnit 0 reads as 99.
     */
    public int getMaxUnit() {
        if (maxUnit != null && maxUnit > 0) {
            return maxUnit;
        } else {
            return 99;
        }
    }

    public int getMinUnit() {
        if (minUnit != null && minUnit > 0) {
            return minUnit;
        } else {
            return 0;
        }
    }

    public LocalizedName getName() {
        return name;
    }

    public Double getPricePerWeight() {
        return pricePerWeight;
    }

    /**
     * Returns an immutable empty list instead of null; callers cannot add to it.
     */
    public List<ProductColor> getProductColors() {
        return productColors == null ? Collections.emptyList() : productColors;
    }

    public ProductDeal getProductDeal() {
        return productDeal;
    }

    public ProductPurchaseRules getDynamicWeightData() {
        return this.dynamicWeightData;
    }

    public List<ProductFeatures> getProductFeatures() {
        return productFeatures == null ? Collections.emptyList() : productFeatures;
    }

    /**
     * Unlike the other list getters, this can return null.
     */
    public List<ProductImages> getProductImages() {
        return productImages;
    }

    public List<ProductSize> getProductSizes() {
        return productSizes == null ? Collections.emptyList() : productSizes;
    }

    /**
     * Sums the weights of every selected size, color and feature item; with a selected size of
     * 0.5, a selected color of 0 and two selected features of 0.1, the result is 0.7. With nothing
     * selected it returns 0.
     */
    public double getTotalWeight() {
        double sizeWeight = 0;
        double colorsWeight = 0;
        double featureWeight = 0;

        if (hasSizes()) {
            for (ProductSize size : getProductSizes()) {
                if (size.isSelected()) {
                    sizeWeight += size.getWeight();
                }
            }
        }

        if (hasColors()) {
            for (ProductColor color : getProductColors()) {
                if (color.isSelected()) {
                    colorsWeight += color.getWeight();
                }
            }
        }

        double totalWeightFromChoices = sizeWeight + colorsWeight;

        // Feature groups are scanned only when hasFeatures accepts the first group; a later group
        // with no items is skipped.
        if (hasFeatures()) {
            for (ProductFeatures features : getProductFeatures()) {
                if (features.getFeatureItems() == null) {
                    continue;
                }
                for (FeatureItemsItem featureItemsItem : features.getFeatureItems()) {
                    if (featureItemsItem.isSelected()) {
                        featureWeight += featureItemsItem.getWeight();
                    }
                }
            }
        }

        return totalWeightFromChoices + featureWeight;
    }

    /**
     * Several values are printed through getters, so null lists show as [], null schedule flags as
     * false and a missing maxUnit as 99.
     */
    @Override
    public String toString() {
        return "ProductsItem(" +
                "valueQty=" +
                valueQty +
                ", isShowMore=" +
                showMore +
                ", marketName=" +
                marketName +
                ", marketId=" +
                marketId +
                ", marketStatus=" +
                marketStatus +
                ", marketIcon=" +
                marketIcon +
                ", supportScheduleOrder=" +
                getSupportScheduleOrder() +
                ", canReceiveScheduleOrder=" +
                isCanReceiveScheduleOrder() +
                ", productFeatures=" +
                getProductFeatures() +
                ", productColors=" +
                getProductColors() +
                ", productSizes=" +
                getProductSizes() +
                ", discountPrice=" +
                discountPrice +
                ", description=" +
                description +
                ", priority=" +
                priority +
                ", discount=" +
                discount +
                ", notAvailable=" +
                notAvailable +
                ", availability=" +
                availability +
                ", unitType=" +
                unitType +
                ", discountPercentage=" +
                discountPercentage +
                ", hide=" +
                hide +
                ", productImages=" +
                productImages +
                ", name=" +
                name +
                ", maxUnit=" +
                getMaxUnit() +
                ", id=" +
                productId +
                ", minUnit=" +
                getMinUnit() +
                ", unitStep=" +
                unitStep +
                ", basePrice=" +
                basePrice +
                ", quantityType="
                + quantityType +
                ", unitDetails=" +
                unitDetails +
                ", productDynamicWeightData=" +
                dynamicWeightData +
                ", supportDynamicPricing=" +
                supportDynamicPricing +
                ", pricePerWeight=" +
                pricePerWeight +
                ", avgWeightPerItem=" +
                avgWeightPerItem +
                ", weightToPresent=" +
                weightToPresent +
                ", productDeal=" +
                productDeal +
                ")";
    }

    /**
     * Each field is folded in with the multiplier 59; booleans add 79 or 97, nulls add 43, and
     * doubles are folded from their 64-bit pattern. It reads the same normalized getters as
     * equals, so items that compare equal hash alike.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + valueQty;
        result = result * PRIME + (this.showMore ? 79 : 97);
        result = result * PRIME + marketId;
        result = result * PRIME + marketStatus;
        long $discountPrice = Double.doubleToLongBits(discountPrice);
        result = result * PRIME + (int) ($discountPrice ^ ($discountPrice >>> 32));
        result = result * PRIME + priority;
        result = result * PRIME + (notAvailable ? 79 : 97);
        result = result * PRIME + unitType;
        result = result * PRIME + discountPercentage;
        result = result * PRIME + productId;
        long $basePrice = Double.doubleToLongBits(basePrice);
        result = result * PRIME + (int) ($basePrice ^ ($basePrice >>> 32));
        result = result * PRIME + (!supportDynamicPricing ? 97 : 79);
        Boolean supportScheduleOrder = getSupportScheduleOrder();
        result = result * PRIME + (supportScheduleOrder == null ? 43 : supportScheduleOrder.hashCode());
        Boolean canReceiveScheduleOrder = isCanReceiveScheduleOrder();
        result = result * PRIME + (canReceiveScheduleOrder == null ? 43 : canReceiveScheduleOrder.hashCode());
        Boolean hide = this.hide;
        result = result * PRIME + (hide == null ? 43 : hide.hashCode());
        result = result * PRIME + getMaxUnit();
        result = result * PRIME + getMinUnit();
        Double pricePerWeight = this.pricePerWeight;
        result = result * PRIME + (pricePerWeight == null ? 43 : pricePerWeight.hashCode());
        Double avgWeightPerItem = this.avgWeightPerItem;
        result = result * PRIME + (avgWeightPerItem == null ? 43 : avgWeightPerItem.hashCode());
        LocalizedSubtitle marketName = this.marketName;
        result = result * PRIME + (marketName == null ? 43 : marketName.hashCode());
        String marketIcon = this.marketIcon;
        result = result * PRIME + (marketIcon == null ? 43 : marketIcon.hashCode());
        List<ProductFeatures> productFeatures = getProductFeatures();
        result = result * PRIME + (productFeatures == null ? 43 : productFeatures.hashCode());
        List<ProductColor> productColors = getProductColors();
        result = result * PRIME + (productColors == null ? 43 : productColors.hashCode());
        List<ProductSize> productSizes = getProductSizes();
        result = result * PRIME + (productSizes == null ? 43 : productSizes.hashCode());
        LocalizedLabel description = this.description;
        result = result * PRIME + (description == null ? 43 : description.hashCode());
        Price discount = this.discount;
        result = result * PRIME + (discount == null ? 43 : discount.hashCode());
        List<ProductItemAvailability> availability = this.availability;
        result = result * PRIME + (availability == null ? 43 : availability.hashCode());
        List<ProductImages> productImages = this.productImages;
        result = result * PRIME + (productImages == null ? 43 : productImages.hashCode());
        LocalizedName name = this.name;
        result = result * PRIME + (name == null ? 43 : name.hashCode());
        Object unitStep = this.unitStep;
        result = result * PRIME + (unitStep == null ? 43 : unitStep.hashCode());
        String quantityType1 = this.quantityType;
        result = result * PRIME + (quantityType1 == null ? 43 : quantityType1.hashCode());
        UnitDetails unitDetails1 = this.unitDetails;
        result = result * PRIME + (unitDetails1 == null ? 43 : unitDetails1.hashCode());
        ProductPurchaseRules dynamicWeightData = this.dynamicWeightData;
        result = result * PRIME + (dynamicWeightData == null ? 43 : dynamicWeightData.hashCode());
        String weightLabel = this.weightToPresent;
        result = result * PRIME + (weightLabel == null ? 43 : weightLabel.hashCode());
        ProductDeal productDeal = this.productDeal;
        result = result * PRIME + (productDeal == null ? 43 : productDeal.hashCode());
        return result;
    }

    /**
     * Compares every field; canEqual lets a subclass that adds state refuse equality with a plain
     * ProductItem, keeping the relation symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductItem)) return false;
        final ProductItem other = (ProductItem) o;
        if (!other.canEqual(this)) return false;
        if (this.valueQty != other.valueQty) return false;
        if (this.showMore != other.showMore) return false;
        if (this.marketId != other.marketId) return false;
        if (this.marketStatus != other.marketStatus) return false;
        // Double.compare makes NaN equal NaN and keeps 0.0 apart from -0.0.
        if (Double.compare(this.discountPrice, other.discountPrice) != 0) return false;
        if (this.priority != other.priority) return false;
        if (this.notAvailable != other.notAvailable) return false;
        if (this.unitType != other.unitType) return false;
        if (this.discountPercentage != other.discountPercentage) return false;
        if (this.productId != other.productId) return false;
        if (Double.compare(this.basePrice, other.basePrice) != 0) return false;
        if (this.supportDynamicPricing != other.supportDynamicPricing) return false;
        // Normalized values are compared, so a null flag equals a false one.
        final Object this$supportScheduleOrder = this.getSupportScheduleOrder();
        final Object other$supportScheduleOrder = other.getSupportScheduleOrder();
        if (this$supportScheduleOrder == null ? other$supportScheduleOrder != null : !this$supportScheduleOrder.equals(other$supportScheduleOrder))
            return false;
        final Object this$canReceiveScheduleOrder = this.isCanReceiveScheduleOrder();
        final Object other$canReceiveScheduleOrder = other.isCanReceiveScheduleOrder();
        if (this$canReceiveScheduleOrder == null ? other$canReceiveScheduleOrder != null : !this$canReceiveScheduleOrder.equals(other$canReceiveScheduleOrder))
            return false;
        final Object this$hide = this.hide;
        final Object other$hide = other.hide;
        if (this$hide == null ? other$hide != null : !this$hide.equals(other$hide)) return false;
        // Read through getters, so a null maxUnit equals 0, a negative value and 99.
        if (this.getMaxUnit() != other.getMaxUnit()) return false;
        if (this.getMinUnit() != other.getMinUnit()) return false;
        final Object this$pricePerWeight = this.pricePerWeight;
        final Object other$pricePerWeight = other.pricePerWeight;
        if (this$pricePerWeight == null ? other$pricePerWeight != null : !this$pricePerWeight.equals(other$pricePerWeight))
            return false;
        final Object this$avgWeightPerItem = this.avgWeightPerItem;
        final Object other$avgWeightPerItem = other.avgWeightPerItem;
        if (this$avgWeightPerItem == null ? other$avgWeightPerItem != null : !this$avgWeightPerItem.equals(other$avgWeightPerItem))
            return false;
        final Object this$marketName = this.marketName;
        final Object other$marketName = other.marketName;
        if (this$marketName == null ? other$marketName != null : !this$marketName.equals(other$marketName))
            return false;
        final Object this$marketIcon = this.marketIcon;
        final Object other$marketIcon = other.marketIcon;
        if (this$marketIcon == null ? other$marketIcon != null : !this$marketIcon.equals(other$marketIcon))
            return false;
        // A null list equals an empty one here, because the getters turn null into an empty list.
        final Object this$productFeatures = this.getProductFeatures();
        final Object other$productFeatures = other.getProductFeatures();
        if (this$productFeatures == null ? other$productFeatures != null : !this$productFeatures.equals(other$productFeatures))
            return false;
        final Object this$productColors = this.getProductColors();
        final Object other$productColors = other.getProductColors();
        if (this$productColors == null ? other$productColors != null : !this$productColors.equals(other$productColors))
            return false;
        final Object this$productSizes = this.getProductSizes();
        final Object other$productSizes = other.getProductSizes();
        if (this$productSizes == null ? other$productSizes != null : !this$productSizes.equals(other$productSizes))
            return false;
        final Object this$description = this.description;
        final Object other$description = other.description;
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$discount = this.discount;
        final Object other$discount = other.discount;
        if (this$discount == null ? other$discount != null : !this$discount.equals(other$discount))
            return false;
        final Object this$availability = this.availability;
        final Object other$availability = other.availability;
        if (this$availability == null ? other$availability != null : !this$availability.equals(other$availability))
            return false;
        final Object this$productImages = this.productImages;
        final Object other$productImages = other.productImages;
        if (this$productImages == null ? other$productImages != null : !this$productImages.equals(other$productImages))
            return false;
        final Object this$name = this.name;
        final Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$unitStep = this.unitStep;
        final Object other$unitStep = other.unitStep;
        if (this$unitStep == null ? other$unitStep != null : !this$unitStep.equals(other$unitStep))
            return false;
        final Object this$quantityType = this.quantityType;
        final Object other$quantityType = other.quantityType;
        if (this$quantityType == null ? other$quantityType != null : !this$quantityType.equals(other$quantityType))
            return false;
        final Object this$unitDetails = this.unitDetails;
        final Object other$unitDetails = other.unitDetails;
        if (this$unitDetails == null ? other$unitDetails != null : !this$unitDetails.equals(other$unitDetails))
            return false;
        final Object this$productDynamicWeightData = this.dynamicWeightData;
        final Object other$productDynamicWeightData = other.dynamicWeightData;
        if (this$productDynamicWeightData == null ? other$productDynamicWeightData != null : !this$productDynamicWeightData.equals(other$productDynamicWeightData))
            return false;
        final Object this$weightLabel = this.weightToPresent;
        final Object other$weightLabel = other.weightToPresent;
        if (this$weightLabel == null ? other$weightLabel != null : !this$weightLabel.equals(other$weightLabel))
            return false;
        final Object this$productDeal = this.productDeal;
        final Object other$productDeal = other.productDeal;
        if (this$productDeal == null ? other$productDeal != null : !this$productDeal.equals(other$productDeal))
            return false;
        return true;
    }

    /**
     * A subclass that adds fields overrides this so that equals fails in both directions against a
     * plain ProductItem.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ProductItem;
    }
}
