/*
 * Carries an order as a mutable bean that Gson maps to and from JSON. Each field is bound to an
 * exact, case-sensitive key through @SerializedName, so Java names such as areaId, Delivery_Type
 * or ServiceFee can differ from the keys AreaId, DeliveryType and ServiceFee. Callers fill it
 * through setters only; no getters are declared, so its values are read out only through
 * serialization, equals, hashCode or toString. equals and hashCode cover all 35 fields with the
 * same null rules. Nested values, the schedule and the four item lists, are compared through their
 * own equals.
 */
package app.order.model;

import order.meal.OrderDeals;
import order.meal.OrderMeals;
import order.product.OrderMarketDeals;
import order.product.OrderProducts;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an Order also needs every non-null nested value, list elements included,
 * to be Serializable at that time.
 */
public class Order implements Serializable
{

    /**
     * Null when the order has no schedule; ScheduledOrderDetails compares only its scheduledTime,
     * so two details with the same time string count as the same schedule.
     */
    @com.google.gson.annotations.SerializedName("scheduledOrderDetails")
    private ScheduledOrderDetails scheduledOrderDetails;

    /**
     * A Boolean rather than a boolean, so null differs from false in equals and in hashCode: null
     * adds 43, false adds 1237 and true adds 1231.
     */
    @com.google.gson.annotations.SerializedName("isUpsell")
    private Boolean isUpsell;

    /**
     * The key AreaId starts with a capital A while the field does not. Renaming the field leaves
     * the JSON unchanged; editing the annotation changes the key.
     */
    @com.google.gson.annotations.SerializedName("AreaId")
    private String areaId;

    /**
     * Stored as an opaque string and never parsed or compared by version order here.
     */
    @com.google.gson.annotations.SerializedName("AppVersion")
    private String appVersion;

    /**
     * deviceType and operatingSystem are free strings; nothing in this class limits their values.
     */
    @com.google.gson.annotations.SerializedName("deviceType")
    private String deviceType;

    @com.google.gson.annotations.SerializedName("operatingSystem")
    private String operatingSystem;

    /**
     * Nullable amount compared with Double.equals. That tells null from 0.0, treats 0.0 and -0.0
     * as different and treats NaN as equal to NaN.
     */
    @com.google.gson.annotations.SerializedName("Discount")
    private Double discount;

    /**
     * Compared with String.equals, so case and surrounding spaces count.
     */
    @com.google.gson.annotations.SerializedName("CouponCode")
    private String couponCode;

    /**
     * No setter is declared for occasionType, so it gets a value only when Gson deserializes an
     * Order; on an Order built through the setters it stays null.
     */
    @com.google.gson.annotations.SerializedName("OccasionType")
    private Integer occasionType;

    /**
     * The key starts with a capital B; null, true and false are three distinct states for equals.
     */
    @com.google.gson.annotations.SerializedName("B2bCreditsSupported")
    private Boolean b2bCreditsSupported;

    /**
     * Nullable, unlike driverPrice, so a missing credits value stays null rather than 0.0.
     */
    @com.google.gson.annotations.SerializedName("credits")
    private Double credits;

    @com.google.gson.annotations.SerializedName("WithDriver")
    private Boolean withDriver;

    /**
     * A primitive double, so it defaults to 0.0 and is never null. An Order whose driverPrice was
     * never set equals one set to 0.0, and JSON without this key leaves it at 0.0.
     */
    @com.google.gson.annotations.SerializedName("driverPrice")
    private double driverPrice;

    /**
     * The field is named with a capital B and is set through setBusinessId; toString prints it as
     * businessId.
     */
    @com.google.gson.annotations.SerializedName("BusinessId")
    private Integer BusinessId;

    /**
     * Holds the list it is given, not a copy; List.equals compares it element by element in order,
     * so [1, 2] and [2, 1] differ.
     */
    @com.google.gson.annotations.SerializedName("RestaurantIds")
    private List<Integer> restaurantIds;

    /**
     * Written to the key DeliveryType and set through setDeliveryType; toString prints it as
     * deliveryType.
     */
    @com.google.gson.annotations.SerializedName("DeliveryType")
    private String Delivery_Type;

    /**
     * Coordinates are kept as strings, so no number format or range check applies here. equals
     * compares the text, which makes 32.1 and 32.10 different.
     */
    @com.google.gson.annotations.SerializedName("Longitude")
    private String Longitude;

    @com.google.gson.annotations.SerializedName("Latitude")
    private String Latitude;

    @com.google.gson.annotations.SerializedName("Address")
    private String Address;

    /**
     * Also text and compared literally, like the coordinates.
     */
    @com.google.gson.annotations.SerializedName("LocationAccuracy")
    private String LocationAccuracy;

    /**
     * A single String id, kept and compared separately from the Integer list in restaurantIds;
     * nothing here keeps the two consistent.
     */
    @com.google.gson.annotations.SerializedName("restaurantId")
    private String restaurantId;

    /**
     * Price, restaurantPrice and ServiceFee are nullable Doubles compared with Double.equals. JSON
     * values 10.0 and 10.00 parse to the same double and match, but null and 0.0 do not.
     */
    @com.google.gson.annotations.SerializedName("Price")
    private Double Price;

    @com.google.gson.annotations.SerializedName("restaurantPrice")
    private Double restaurantPrice;

    @com.google.gson.annotations.SerializedName("ServiceFee")
    private Double ServiceFee;

    @com.google.gson.annotations.SerializedName("paymentMethod")
    private String paymentMethod;

    @com.google.gson.annotations.SerializedName("cibusTransactionId")
    private String cibusTransactionId;

    @com.google.gson.annotations.SerializedName("PaymentMethodId")
    private String PaymentMethodId;

    /**
     * A plain string with no date format enforced here, so two spellings of the same moment are
     * unequal.
     */
    @com.google.gson.annotations.SerializedName("OrderDate")
    private String OrderDate;

    @com.google.gson.annotations.SerializedName("DriverDescription")
    private String DriverDescription;

    /**
     * The four item lists are kept by reference and compared with List.equals, which depends on
     * element order and on each element type's own equals.
     */
    @com.google.gson.annotations.SerializedName("OrderMeals")
    private List<OrderMeals> OrderMeals;

    @com.google.gson.annotations.SerializedName("OrderDeals")
    private List<OrderDeals> OrderDeals;

    @com.google.gson.annotations.SerializedName("OrderProducts")
    private List<OrderProducts> OrderProducts;

    @com.google.gson.annotations.SerializedName("OrderMarketDeals")
    private List<OrderMarketDeals> OrderMarketDeals;

    @com.google.gson.annotations.SerializedName("customerNotes")
    private String customerNotes;

    @com.google.gson.annotations.SerializedName("WalletToken")
    private String WalletToken;


    /**
     * Leaves every object field null and driverPrice 0.0; Gson can build instances through this
     * no-arg constructor.
     */
    public Order() {}


    /**
     * Keeps the caller's list, so later changes to it appear in this Order and in its equals and
     * hashCode.
     */
    public void setRestaurantIds(List<Integer> restaurantIds) {
        this.restaurantIds = restaurantIds;
    }

    /**
     * Like all setters here, assigns without validation; passing null clears the field.
     */
    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        LocationAccuracy = locationAccuracy;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setServiceFee(Double serviceFee) {
        ServiceFee = serviceFee;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setCibusTransactionId(String cibusTransactionId) {
        this.cibusTransactionId = cibusTransactionId;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        PaymentMethodId = paymentMethodId;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setDriverDescription(String driverDescription) {
        DriverDescription = driverDescription;
    }

    /**
     * Like the other list setters, shares the caller's list. An Order used as a HashMap key or
     * HashSet element must not have its lists changed afterwards, or its hash changes and lookups
     * miss it.
     */
    public void setOrderMeals(List<OrderMeals> orderMeals) {
        OrderMeals = orderMeals;
    }

    public void setOrderDeals(List<OrderDeals> orderDeals) {
        OrderDeals = orderDeals;
    }

    public void setOrderProducts(List<OrderProducts> orderProducts) {
        OrderProducts = orderProducts;
    }

    public void setOrderMarketDeals(List<OrderMarketDeals> orderMarketDeals) {
        OrderMarketDeals = orderMarketDeals;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public void setWalletToken(String walletToken) {
        WalletToken = walletToken;
    }

    /**
     * Price is stored independently of restaurantPrice, ServiceFee, discount and credits; nothing
     * in this class derives one from the others.
     */
    public void setPrice(Double price) {
        Price = price;
    }

    public void setRestaurantPrice(Double restaurantPrice) {
        this.restaurantPrice = restaurantPrice;
    }

    /**
     * Shares the given instance, so changing its scheduledTime later changes this Order's equals
     * and hashCode.
     */
    public void setScheduledOrderDetails(ScheduledOrderDetails scheduledOrderDetails) {
        this.scheduledOrderDetails = scheduledOrderDetails;
    }

    public void setIsUpsell(Boolean isUpsell) {
        this.isUpsell = isUpsell;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setB2bCreditsSupported(Boolean b2bCreditsSupported) {
        this.b2bCreditsSupported = b2bCreditsSupported;
    }

    public void setCredits(Double credits) {
        this.credits = credits;
    }

    /**
     * Does not touch driverPrice; the two are stored independently.
     */
    public void setWithDriver(Boolean withDriver) {
        this.withDriver = withDriver;
    }

    /**
     * Takes a primitive, so a call with a null Double throws NullPointerException on unboxing
     * before the field is touched.
     */
    public void setDriverPrice(double driverPrice) {
        this.driverPrice = driverPrice;
    }

    public void setBusinessId(Integer businessId) {
        BusinessId = businessId;
    }

    public void setDeliveryType(String deliveryType) {
        Delivery_Type = deliveryType;
    }

    /**
     * Returns true only when all 35 fields match, stopping at the first mismatch, and starts with
     * the cheap primitive driverPrice check.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Order)) return false;
        Order other = (Order) o;
        // Asks the other object whether it accepts an Order, so a subclass that overrides canEqual
        // is never equal to a plain Order in either direction.
        if (!other.canEqual((Object) this)) return false;
        // Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, the same as
        // Double.equals gives for the boxed fields below.
        if (Double.compare(driverPrice, other.driverPrice) != 0) return false;
        Object this$isUpsell = this.isUpsell;
        Object other$isUpsell = other.isUpsell;
        // Null-safe pattern repeated for every object field: two nulls match, a single null is a
        // mismatch, and otherwise the field's own equals decides.
        if (this$isUpsell == null ? other$isUpsell != null : !this$isUpsell.equals(other$isUpsell))
            return false;
        Object this$discount = this.discount;
        Object other$discount = other.discount;
        if (this$discount == null ? other$discount != null : !this$discount.equals(other$discount))
            return false;
        Object this$occasionType = this.occasionType;
        Object other$occasionType = other.occasionType;
        if (this$occasionType == null ? other$occasionType != null : !this$occasionType.equals(other$occasionType))
            return false;
        Object this$b2bCreditsSupported = this.b2bCreditsSupported;
        Object other$b2bCreditsSupported = other.b2bCreditsSupported;
        if (this$b2bCreditsSupported == null ? other$b2bCreditsSupported != null : !this$b2bCreditsSupported.equals(other$b2bCreditsSupported))
            return false;
        Object this$credits = this.credits;
        Object other$credits = other.credits;
        if (this$credits == null ? other$credits != null : !this$credits.equals(other$credits))
            return false;
        Object this$withDriver = this.withDriver;
        Object other$withDriver = other.withDriver;
        if (this$withDriver == null ? other$withDriver != null : !this$withDriver.equals(other$withDriver))
            return false;
        Object this$BusinessId = this.BusinessId;
        Object other$BusinessId = other.BusinessId;
        if (this$BusinessId == null ? other$BusinessId != null : !this$BusinessId.equals(other$BusinessId))
            return false;
        Object this$Price = this.Price;
        Object other$Price = other.Price;
        if (this$Price == null ? other$Price != null : !this$Price.equals(other$Price))
            return false;
        Object this$restaurantPrice = this.restaurantPrice;
        Object other$restaurantPrice = other.restaurantPrice;
        if (this$restaurantPrice == null ? other$restaurantPrice != null : !this$restaurantPrice.equals(other$restaurantPrice))
            return false;
        Object this$ServiceFee = this.ServiceFee;
        Object other$ServiceFee = other.ServiceFee;
        if (this$ServiceFee == null ? other$ServiceFee != null : !this$ServiceFee.equals(other$ServiceFee))
            return false;
        Object this$scheduledOrderDetails = this.scheduledOrderDetails;
        Object other$scheduledOrderDetails = other.scheduledOrderDetails;
        // Defers to ScheduledOrderDetails.equals, which compares only the scheduled time string.
        if (this$scheduledOrderDetails == null ? other$scheduledOrderDetails != null : !this$scheduledOrderDetails.equals(other$scheduledOrderDetails))
            return false;
        Object this$AreaId = this.areaId;
        Object other$AreaId = other.areaId;
        if (this$AreaId == null ? other$AreaId != null : !this$AreaId.equals(other$AreaId))
            return false;
        Object this$AppVersion = this.appVersion;
        Object other$AppVersion = other.appVersion;
        if (this$AppVersion == null ? other$AppVersion != null : !this$AppVersion.equals(other$AppVersion))
            return false;
        Object this$deviceType = this.deviceType;
        Object other$deviceType = other.deviceType;
        if (this$deviceType == null ? other$deviceType != null : !this$deviceType.equals(other$deviceType))
            return false;
        Object this$operatingSystem = this.operatingSystem;
        Object other$operatingSystem = other.operatingSystem;
        if (this$operatingSystem == null ? other$operatingSystem != null : !this$operatingSystem.equals(other$operatingSystem))
            return false;
        Object this$couponCode = this.couponCode;
        Object other$couponCode = other.couponCode;
        if (this$couponCode == null ? other$couponCode != null : !this$couponCode.equals(other$couponCode))
            return false;
        Object this$restaurantIds = this.restaurantIds;
        Object other$restaurantIds = other.restaurantIds;
        if (this$restaurantIds == null ? other$restaurantIds != null : !this$restaurantIds.equals(other$restaurantIds))
            return false;
        Object this$Delivery_Type = this.Delivery_Type;
        Object other$Delivery_Type = other.Delivery_Type;
        if (this$Delivery_Type == null ? other$Delivery_Type != null : !this$Delivery_Type.equals(other$Delivery_Type))
            return false;
        Object this$Longitude = this.Longitude;
        Object other$Longitude = other.Longitude;
        if (this$Longitude == null ? other$Longitude != null : !this$Longitude.equals(other$Longitude))
            return false;
        Object this$Latitude = this.Latitude;
        Object other$Latitude = other.Latitude;
        if (this$Latitude == null ? other$Latitude != null : !this$Latitude.equals(other$Latitude))
            return false;
        Object this$Address = this.Address;
        Object other$Address = other.Address;
        if (this$Address == null ? other$Address != null : !this$Address.equals(other$Address))
            return false;
        Object this$LocationAccuracy = this.LocationAccuracy;
        Object other$LocationAccuracy = other.LocationAccuracy;
        if (this$LocationAccuracy == null ? other$LocationAccuracy != null : !this$LocationAccuracy.equals(other$LocationAccuracy))
            return false;
        Object this$restaurantId = this.restaurantId;
        Object other$restaurantId = other.restaurantId;
        if (this$restaurantId == null ? other$restaurantId != null : !this$restaurantId.equals(other$restaurantId))
            return false;
        Object this$paymentMethod = this.paymentMethod;
        Object other$paymentMethod = other.paymentMethod;
        if (this$paymentMethod == null ? other$paymentMethod != null : !this$paymentMethod.equals(other$paymentMethod))
            return false;
        Object this$cibusTransactionId = this.cibusTransactionId;
        Object other$cibusTransactionId = other.cibusTransactionId;
        if (this$cibusTransactionId == null ? other$cibusTransactionId != null : !this$cibusTransactionId.equals(other$cibusTransactionId))
            return false;
        Object this$PaymentMethodId = this.PaymentMethodId;
        Object other$PaymentMethodId = other.PaymentMethodId;
        if (this$PaymentMethodId == null ? other$PaymentMethodId != null : !this$PaymentMethodId.equals(other$PaymentMethodId))
            return false;
        Object this$OrderDate = this.OrderDate;
        Object other$OrderDate = other.OrderDate;
        if (this$OrderDate == null ? other$OrderDate != null : !this$OrderDate.equals(other$OrderDate))
            return false;
        Object this$DriverDescription = this.DriverDescription;
        Object other$DriverDescription = other.DriverDescription;
        if (this$DriverDescription == null ? other$DriverDescription != null : !this$DriverDescription.equals(other$DriverDescription))
            return false;
        Object this$OrderMeals = this.OrderMeals;
        Object other$OrderMeals = other.OrderMeals;
        if (this$OrderMeals == null ? other$OrderMeals != null : !this$OrderMeals.equals(other$OrderMeals))
            return false;
        Object this$OrderDeals = this.OrderDeals;
        Object other$OrderDeals = other.OrderDeals;
        if (this$OrderDeals == null ? other$OrderDeals != null : !this$OrderDeals.equals(other$OrderDeals))
            return false;
        Object this$OrderProducts = this.OrderProducts;
        Object other$OrderProducts = other.OrderProducts;
        if (this$OrderProducts == null ? other$OrderProducts != null : !this$OrderProducts.equals(other$OrderProducts))
            return false;
        Object this$OrderMarketDeals = this.OrderMarketDeals;
        Object other$OrderMarketDeals = other.OrderMarketDeals;
        if (this$OrderMarketDeals == null ? other$OrderMarketDeals != null : !this$OrderMarketDeals.equals(other$OrderMarketDeals))
            return false;
        Object this$customerNotes = this.customerNotes;
        Object other$customerNotes = other.customerNotes;
        if (this$customerNotes == null ? other$customerNotes != null : !this$customerNotes.equals(other$customerNotes))
            return false;
        Object this$WalletToken = this.WalletToken;
        Object other$WalletToken = other.WalletToken;
        if (this$WalletToken == null ? other$WalletToken != null : !this$WalletToken.equals(other$WalletToken))
            return false;
        return true;
    }

    /**
     * Overriding this in a subclass is what lets that subclass refuse equality with plain Orders.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Order;
    }

    /**
     * Combines the same fields as equals in a fixed order, as result = result * 59 + field hash
     * with 43 for null, letting int overflow wrap. Orders equal under equals therefore hash alike
     * as long as the nested values' own equals and hashCode agree.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Folds the 64-bit pattern of driverPrice into an int by XOR of its high and low halves.
        // For 0.0 the bits are 0, so result becomes 1 * 59 + 0 = 59, and a null isUpsell then
        // gives 59 * 59 + 43 = 3524.
        long $driverPrice = Double.doubleToLongBits(driverPrice);
        result = result * PRIME + (int) ($driverPrice >>> 32 ^ $driverPrice);
        Object $isUpsell = this.isUpsell;
        result = result * PRIME + ($isUpsell == null ? 43 : $isUpsell.hashCode());
        Object $discount = this.discount;
        result = result * PRIME + ($discount == null ? 43 : $discount.hashCode());
        Object $occasionType = this.occasionType;
        result = result * PRIME + ($occasionType == null ? 43 : $occasionType.hashCode());
        Object $b2bCreditsSupported = this.b2bCreditsSupported;
        result = result * PRIME + ($b2bCreditsSupported == null ? 43 : $b2bCreditsSupported.hashCode());
        Object $credits = this.credits;
        result = result * PRIME + ($credits == null ? 43 : $credits.hashCode());
        Object $withDriver = this.withDriver;
        result = result * PRIME + ($withDriver == null ? 43 : $withDriver.hashCode());
        Object $BusinessId = this.BusinessId;
        result = result * PRIME + ($BusinessId == null ? 43 : $BusinessId.hashCode());
        Object $Price = this.Price;
        result = result * PRIME + ($Price == null ? 43 : $Price.hashCode());
        Object $restaurantPrice = this.restaurantPrice;
        result = result * PRIME + ($restaurantPrice == null ? 43 : $restaurantPrice.hashCode());
        Object $ServiceFee = this.ServiceFee;
        result = result * PRIME + ($ServiceFee == null ? 43 : $ServiceFee.hashCode());
        Object $scheduledOrderDetails = this.scheduledOrderDetails;
        result = result * PRIME + ($scheduledOrderDetails == null ? 43 : $scheduledOrderDetails.hashCode());
        Object $AreaId = this.areaId;
        result = result * PRIME + ($AreaId == null ? 43 : $AreaId.hashCode());
        Object $AppVersion = this.appVersion;
        result = result * PRIME + ($AppVersion == null ? 43 : $AppVersion.hashCode());
        Object $deviceType = this.deviceType;
        result = result * PRIME + ($deviceType == null ? 43 : $deviceType.hashCode());
        Object $operatingSystem = this.operatingSystem;
        result = result * PRIME + ($operatingSystem == null ? 43 : $operatingSystem.hashCode());
        Object $couponCode = this.couponCode;
        result = result * PRIME + ($couponCode == null ? 43 : $couponCode.hashCode());
        Object $restaurantIds = this.restaurantIds;
        result = result * PRIME + ($restaurantIds == null ? 43 : $restaurantIds.hashCode());
        Object $Delivery_Type = this.Delivery_Type;
        result = result * PRIME + ($Delivery_Type == null ? 43 : $Delivery_Type.hashCode());
        Object $Longitude = this.Longitude;
        result = result * PRIME + ($Longitude == null ? 43 : $Longitude.hashCode());
        Object $Latitude = this.Latitude;
        result = result * PRIME + ($Latitude == null ? 43 : $Latitude.hashCode());
        Object $Address = this.Address;
        result = result * PRIME + ($Address == null ? 43 : $Address.hashCode());
        Object $LocationAccuracy = this.LocationAccuracy;
        result = result * PRIME + ($LocationAccuracy == null ? 43 : $LocationAccuracy.hashCode());
        Object $restaurantId = this.restaurantId;
        result = result * PRIME + ($restaurantId == null ? 43 : $restaurantId.hashCode());
        Object $paymentMethod = this.paymentMethod;
        result = result * PRIME + ($paymentMethod == null ? 43 : $paymentMethod.hashCode());
        Object $cibusTransactionId = this.cibusTransactionId;
        result = result * PRIME + ($cibusTransactionId == null ? 43 : $cibusTransactionId.hashCode());
        Object $PaymentMethodId = this.PaymentMethodId;
        result = result * PRIME + ($PaymentMethodId == null ? 43 : $PaymentMethodId.hashCode());
        Object $OrderDate = this.OrderDate;
        result = result * PRIME + ($OrderDate == null ? 43 : $OrderDate.hashCode());
        Object $DriverDescription = this.DriverDescription;
        result = result * PRIME + ($DriverDescription == null ? 43 : $DriverDescription.hashCode());
        Object $OrderMeals = this.OrderMeals;
        result = result * PRIME + ($OrderMeals == null ? 43 : $OrderMeals.hashCode());
        Object $OrderDeals = this.OrderDeals;
        result = result * PRIME + ($OrderDeals == null ? 43 : $OrderDeals.hashCode());
        Object $OrderProducts = this.OrderProducts;
        result = result * PRIME + ($OrderProducts == null ? 43 : $OrderProducts.hashCode());
        Object $OrderMarketDeals = this.OrderMarketDeals;
        result = result * PRIME + ($OrderMarketDeals == null ? 43 : $OrderMarketDeals.hashCode());
        Object $customerNotes = this.customerNotes;
        result = result * PRIME + ($customerNotes == null ? 43 : $customerNotes.hashCode());
        Object $WalletToken = this.WalletToken;
        result = result * PRIME + ($WalletToken == null ? 43 : $WalletToken.hashCode());
        return result;
    }

    /**
     * Labels use lower-camel names such as businessId, deliveryType and price rather than the JSON
     * keys, and nested objects and lists print through their own toString.
     */
    public String toString() {
        return "Order(scheduledOrderDetails=" + this.scheduledOrderDetails + ", isUpsell=" + this.isUpsell + ", areaId=" + this.areaId + ", appVersion=" + this.appVersion + ", deviceType=" + this.deviceType + ", operatingSystem=" + this.operatingSystem + ", discount=" + this.discount + ", couponCode=" + this.couponCode + ", occasionType=" + this.occasionType + ", B2bCreditsSupported=" + this.b2bCreditsSupported + ", credits=" + this.credits + ", withDriver=" + this.withDriver + ", driverPrice=" + this.driverPrice + ", businessId=" + this.BusinessId + ", restaurantIds=" + this.restaurantIds + ", deliveryType=" + this.Delivery_Type + ", longitude=" + this.Longitude + ", latitude=" + this.Latitude + ", address=" + this.Address + ", locationAccuracy=" + this.LocationAccuracy + ", restaurantId=" + this.restaurantId + ", price=" + this.Price + ", restaurantPrice=" + this.restaurantPrice + ", serviceFee=" + this.ServiceFee + ", paymentMethod=" + this.paymentMethod + ", cibusTransactionId=" + this.cibusTransactionId + ", paymentMethodId=" + this.PaymentMethodId + ", orderDate=" + this.OrderDate + ", driverDescription=" + this.DriverDescription + ", orderMeals=" + this.OrderMeals + ", orderDeals=" + this.OrderDeals + ", orderProducts=" + this.OrderProducts + ", orderMarketDeals=" + this.OrderMarketDeals + ", customerNotes=" + this.customerNotes + ", walletToken=" + this.WalletToken + ")";
    }
}
