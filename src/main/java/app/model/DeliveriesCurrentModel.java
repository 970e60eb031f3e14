/*
 * Holds one order's state as plain public fields. A caller fills them in and then reads them,
 * either directly or through the getters, to show the order's timeline, driver, prices, products
 * and payment. Nothing here parses, validates or converts values, so most dates, prices and ids
 * stay as the strings they were set to. equals compares every declared field, and hashCode mixes
 * in the same fields plus two fixed constants, so two models that are equal always hash alike.
 * Apart from those and toString, hasCustomerNote is the only method that computes anything; every
 * other method returns one field as it stands.
 */
package app.model;

import app.order.approval.OrderProduct;
import app.order.approval.PartnerApproval;
import app.altaza.replacement.model.ReplacementSuggestionItem;
import app.product.model.MarketDetailResponse;
import g.k.a.b0.invoice.InvoiceHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * equals and hashCode read mutable public fields. Changing any field after the model has been put
 * in a HashSet, or used as a HashMap key, leaves it in a bucket that no longer matches its hash.
 */
public class DeliveriesCurrentModel {
    /**
     * Every boolean flag here starts false and takes part in equals, hashCode and toString. A flag
     * added to this class has to be added to all three methods to keep them in step.
     */
    public boolean isViewTrack = false;
    public boolean withDriver = false;
    public boolean isOrderSelectedToView = false;
    public boolean isOnlyAppliedDriverCharge = false;
    public boolean isCocaColaBrand = false;
    public boolean isDoneWithCocaColaBrand = false;

    public boolean isCibus = false;
    public boolean isCanceled = false;

    /**
     * Starts at zero and goes into the hash as its raw int value rather than as a fixed true/false
     * code.
     */
    public int valueCocaColaBrandUserCoins = 0;
    /**
     * These strings are null until set, unlike strUserLat and strUserLng, which start empty.
     * equals treats two nulls as equal, and hashCode adds 43 for a null. strOrderNumber has no
     * getter, so outside code reaches it only through the public field.
     */
    public String strOrderNumber, strOrderDate, strIsUserFeedBack, strOrderDiscountPrice, strOrderTotalPrice, strOrderPrepareDate, strOrderPrepareDoneDate;
    /**
     * strOrderDriverId and strOrderRestaurantId also have no getter; the other strings on this
     * line are returned unchanged by theirs.
     */
    public String strOrderAcceptedDate, strOrderPickedDate, strOrderArriveDate, strOrderDriverPrice, strOrderDriverPhone, strOrderDriverName, strOrderDriverImg, strOrderDriverId, strOrderRestaurantId;
    /**
     * strRejectedDateByRestaurant has no getter either, while the rest of this line each have one
     * that returns the field as is.
     */
    public String strOrderEstimatedTime, strOrderEstimatedTimeToUser, strOrderPaymentMethod, strRejectedDateByRestaurant, strRejectReason, strDeliveryType, strCreditCardNo, strCurrencyType;
    /**
     * The three lists start empty rather than null, so a caller can add to them or iterate them at
     * once. Their getters hand back these same list objects, so changes made through a getter's
     * result change this model, its equality and its hash.
     */
    public ArrayList<Delivery> arrayListDeliveriesOldSub1 = new ArrayList<>();
    public ArrayList<ExtraDeliveryPrice> arrayExtraDeliveryPrices = new ArrayList<>();
    public ArrayList<InvoiceHistory> invoiceHistories = new ArrayList<>();

    /**
     * The coordinates start as empty strings, not null, so a model with no location set still
     * returns "" from its getters.
     */
    public String strUserLat = "";
    public String strUserLng = "";
    /**
     * Unlike the lists above, arrayProduct and replacementSuggestionItemList start null. Their
     * getters return null until a caller assigns them, so readers must check before iterating.
     */
    public List<OrderProduct> arrayProduct;
    /**
     * marketDetail and scheduledOrderDetails join equals and hashCode through those classes' own
     * equals and hashCode methods.
     */
    public MarketDetailResponse marketDetail;
    public List<ReplacementSuggestionItem> replacementSuggestionItemList;
    /**
     * May be null, empty or only whitespace; hasCustomerNote treats all three as no note.
     */
    public String customerNotes;
    /**
     * Starts at zero and, like the coin count, goes into the hash as its raw int value.
     */
    public int valueShopStatus = 0;
    public String referenceNumber;
    /**
     * Both doubles start at 0. equals compares them with Double.compare and hashCode uses their
     * bit pattern, which keeps the two methods in agreement even for NaN and for 0.0 versus -0.0.
     */
    public double valueCreditPrice = 0;
    public double valueServiceFee = 0;
    public PartnerApproval scheduledOrderDetails;

    /**
     * Answers whether a real note exists without changing it. A null gives false before trim is
     * ever called, so the order of the && operands matters. For example, "   " trims to empty and
     * gives false, while " no onions " gives true.
     */
    public boolean hasCustomerNote () {
        return customerNotes != null && !customerNotes.trim().isEmpty() ;
    }

    /**
     * This method shares its name with the field, which Java allows. equals, hashCode and toString
     * go through this method rather than the field, and both give the same value.
     */
    public boolean withDriver() {
        return withDriver;
    }

    public boolean isOnlyAppliedDriverCharge() {
        return isOnlyAppliedDriverCharge;
    }


    /**
     * Returns the model's own list, not a copy, so adding through the result changes the model.
     */
    public ArrayList<ExtraDeliveryPrice> getArrayExtraDeliveryPrices() {
        return arrayExtraDeliveryPrices;
    }

    public String getStrOrderPrepareDoneDate() {
        return strOrderPrepareDoneDate;
    }

    public String getStrOrderTotalPrice() {
        return strOrderTotalPrice;
    }

    public String getStrRejectReason() {
        return strRejectReason;
    }

    /**
     * Returns "" rather than null when no coordinate was set, since the field starts empty; a null
     * comes back only if a caller assigned null.
     */
    public String getStrUserLat() {
        return strUserLat;
    }

    public String getStrUserLng() {
        return strUserLng;
    }

    /**
     * Returns 0 until set, so a zero here cannot tell an unset credit from a credit of zero.
     */
    public double getValueCreditPrice() {
        return valueCreditPrice;
    }

    public double getValueServiceFee() {
        return valueServiceFee;
    }

    /**
     * Sets nothing beyond the field initializers. A new model has every flag false, every number
     * at zero, three empty lists, two empty coordinate strings and every other reference null.
     */
    public DeliveriesCurrentModel() {
    }

    /**
     * Never null unless a caller replaced the field, since it starts as an empty list; the caller
     * shares this list with the model.
     */
    public ArrayList<Delivery> getArrayListDeliveriesOldSub1() {
        return arrayListDeliveriesOldSub1;
    }

    public int getValueShopStatus() {
        return valueShopStatus;
    }

    public String getStrOrderDate() {
        return strOrderDate;
    }

    public String getStrIsUserFeedBack() {
        return strIsUserFeedBack;
    }

    public String getStrOrderDiscountPrice() {
        return strOrderDiscountPrice;
    }

    public String getStrOrderPrepareDate() {
        return strOrderPrepareDate;
    }



    public String getStrOrderAcceptedDate() {
        return strOrderAcceptedDate;
    }

    public String getStrOrderPickedDate() {
        return strOrderPickedDate;
    }

    public String getStrOrderArriveDate() {
        return strOrderArriveDate;
    }

    public String getStrOrderDriverPrice() {
        return strOrderDriverPrice;
    }

    public String getStrOrderDriverPhone() {
        return strOrderDriverPhone;
    }

    public String getStrOrderDriverName() {
        return strOrderDriverName;
    }

    public String getStrOrderDriverImg() {
        return strOrderDriverImg;
    }

    public String getStrOrderEstimatedTime() {
        return strOrderEstimatedTime;
    }

    public String getStrOrderPaymentMethod() {
        return strOrderPaymentMethod;
    }

    /**
     * Returns the same list object the model holds, empty by default, so edits through it show up
     * in equals and hashCode.
     */
    public ArrayList<InvoiceHistory> getInvoiceHistories() {
        return invoiceHistories;
    }

    /**
     * May return null, since this field has no initializer.
     */
    public List<OrderProduct> getArrayProduct() {
        return arrayProduct;
    }


    /**
     * Like getArrayProduct, this can return null until the field is assigned.
     */
    public List<ReplacementSuggestionItem> getReplacementSuggestionItemList() {
        return replacementSuggestionItemList;
    }

    public MarketDetailResponse getMarketDetail() {
        return marketDetail;
    }

    public String getStrCurrencyType() {
        return strCurrencyType;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getStrDeliveryType() {
        return strDeliveryType;
    }

    public String getStrCreditCardNo() {
        return strCreditCardNo;
    }

    public String getStrOrderEstimatedTimeToUser() {
        return strOrderEstimatedTimeToUser;
    }

    public PartnerApproval getScheduledOrderDetails() {
        return scheduledOrderDetails;
    }

    public boolean isCibus() {
        return isCibus;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    /**
     * Value equality over every declared field. Primitives are checked first, flags then ints then
     * doubles, and after them each reference field in declaration order. The method returns false
     * at the first difference.
     */
    @Override
    public boolean equals(final Object o) {
        // The same instance is equal at once, skipping all field checks.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here. It also lets a
        // subclass instance compare equal to a plain model when all the fields match.
        if (!(o instanceof DeliveriesCurrentModel)) return false;
        final DeliveriesCurrentModel other = (DeliveriesCurrentModel) o;
        // Where a flag has a getter in use, equals reads it through the method; otherwise it reads
        // the field. Both forms give the same value.
        if (this.isViewTrack != other.isViewTrack) return false;
        if (this.withDriver() != other.withDriver()) return false;
        if (this.isOrderSelectedToView != other.isOrderSelectedToView) return false;
        if (this.isOnlyAppliedDriverCharge() != other.isOnlyAppliedDriverCharge()) return false;
        // From here the flags are read as fields directly, including the two that have getters
        // further up; the outcome is the same.
        if (isCocaColaBrand != other.isCocaColaBrand) return false;

        if (isDoneWithCocaColaBrand != other.isDoneWithCocaColaBrand) return false;

        if (isCibus != other.isCibus) return false;
        if (isCanceled != other.isCanceled) return false;

        if (valueCocaColaBrandUserCoins != other.valueCocaColaBrandUserCoins) return false;
        if (valueShopStatus != other.valueShopStatus) return false;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches the bit-based hashing of these fields in hashCode.
        if (Double.compare(this.valueCreditPrice, other.valueCreditPrice) != 0) return false;
        if (Double.compare(this.valueServiceFee, other.valueServiceFee) != 0) return false;
        final Object this$strOrderNumber = this.strOrderNumber;
        final Object other$strOrderNumber = other.strOrderNumber;
        // The same null-safe check repeats for each reference field. Both null counts as equal,
        // one null and one not returns false, and otherwise the field's own equals decides. For
        // example, null and "A12" differ, while "A12" and "A12" match.
        if (this$strOrderNumber == null ? other$strOrderNumber != null : !this$strOrderNumber.equals(other$strOrderNumber))
            return false;
        final Object this$strOrderDate = this.strOrderDate;
        final Object other$strOrderDate = other.strOrderDate;
        if (this$strOrderDate == null ? other$strOrderDate != null : !this$strOrderDate.equals(other$strOrderDate))
            return false;
        final Object this$strIsUserFeedBack = this.strIsUserFeedBack;
        final Object other$strIsUserFeedBack = other.strIsUserFeedBack;
        if (this$strIsUserFeedBack == null ? other$strIsUserFeedBack != null : !this$strIsUserFeedBack.equals(other$strIsUserFeedBack))
            return false;
        final Object this$strOrderDiscountPrice = this.strOrderDiscountPrice;
        final Object other$strOrderDiscountPrice = other.strOrderDiscountPrice;
        if (this$strOrderDiscountPrice == null ? other$strOrderDiscountPrice != null : !this$strOrderDiscountPrice.equals(other$strOrderDiscountPrice))
            return false;
        final Object this$strOrderTotalPrice = this.strOrderTotalPrice;
        final Object other$strOrderTotalPrice = other.strOrderTotalPrice;
        if (this$strOrderTotalPrice == null ? other$strOrderTotalPrice != null : !this$strOrderTotalPrice.equals(other$strOrderTotalPrice))
            return false;
        final Object this$strOrderPrepareDate = this.strOrderPrepareDate;
        final Object other$strOrderPrepareDate = other.strOrderPrepareDate;
        if (this$strOrderPrepareDate == null ? other$strOrderPrepareDate != null : !this$strOrderPrepareDate.equals(other$strOrderPrepareDate))
            return false;
        final Object this$strOrderPrepareDoneDate = this.strOrderPrepareDoneDate;
        final Object other$strOrderPrepareDoneDate = other.strOrderPrepareDoneDate;
        if (this$strOrderPrepareDoneDate == null ? other$strOrderPrepareDoneDate != null : !this$strOrderPrepareDoneDate.equals(other$strOrderPrepareDoneDate))
            return false;
        final Object this$strOrderAcceptedDate = this.strOrderAcceptedDate;
        final Object other$strOrderAcceptedDate = other.strOrderAcceptedDate;
        if (this$strOrderAcceptedDate == null ? other$strOrderAcceptedDate != null : !this$strOrderAcceptedDate.equals(other$strOrderAcceptedDate))
            return false;
        final Object this$strOrderPickedDate = this.strOrderPickedDate;
        final Object other$strOrderPickedDate = other.strOrderPickedDate;
        if (this$strOrderPickedDate == null ? other$strOrderPickedDate != null : !this$strOrderPickedDate.equals(other$strOrderPickedDate))
            return false;
        final Object this$strOrderArriveDate = this.strOrderArriveDate;
        final Object other$strOrderArriveDate = other.strOrderArriveDate;
        if (this$strOrderArriveDate == null ? other$strOrderArriveDate != null : !this$strOrderArriveDate.equals(other$strOrderArriveDate))
            return false;
        final Object this$strOrderDriverPrice = this.strOrderDriverPrice;
        final Object other$strOrderDriverPrice = other.strOrderDriverPrice;
        if (this$strOrderDriverPrice == null ? other$strOrderDriverPrice != null : !this$strOrderDriverPrice.equals(other$strOrderDriverPrice))
            return false;
        final Object this$strOrderDriverPhone = this.strOrderDriverPhone;
        final Object other$strOrderDriverPhone = other.strOrderDriverPhone;
        if (this$strOrderDriverPhone == null ? other$strOrderDriverPhone != null : !this$strOrderDriverPhone.equals(other$strOrderDriverPhone))
            return false;
        final Object this$strOrderDriverName = this.strOrderDriverName;
        final Object other$strOrderDriverName = other.strOrderDriverName;
        if (this$strOrderDriverName == null ? other$strOrderDriverName != null : !this$strOrderDriverName.equals(other$strOrderDriverName))
            return false;
        final Object this$strOrderDriverImg = this.strOrderDriverImg;
        final Object other$strOrderDriverImg = other.strOrderDriverImg;
        if (this$strOrderDriverImg == null ? other$strOrderDriverImg != null : !this$strOrderDriverImg.equals(other$strOrderDriverImg))
            return false;
        // strOrderDriverId and strOrderRestaurantId still count toward equality here, even though
        // they have no getters.
        final Object this$strOrderDriverId = this.strOrderDriverId;
        final Object other$strOrderDriverId = other.strOrderDriverId;
        if (this$strOrderDriverId == null ? other$strOrderDriverId != null : !this$strOrderDriverId.equals(other$strOrderDriverId))
            return false;
        final Object this$strOrderRestaurantId = this.strOrderRestaurantId;
        final Object other$strOrderRestaurantId = other.strOrderRestaurantId;
        if (this$strOrderRestaurantId == null ? other$strOrderRestaurantId != null : !this$strOrderRestaurantId.equals(other$strOrderRestaurantId))
            return false;
        final Object this$strOrderEstimatedTime = this.strOrderEstimatedTime;
        final Object other$strOrderEstimatedTime = other.strOrderEstimatedTime;
        if (this$strOrderEstimatedTime == null ? other$strOrderEstimatedTime != null : !this$strOrderEstimatedTime.equals(other$strOrderEstimatedTime))
            return false;
        final Object this$strOrderEstimatedTimeToUser = this.strOrderEstimatedTimeToUser;
        final Object other$strOrderEstimatedTimeToUser = other.strOrderEstimatedTimeToUser;
        if (this$strOrderEstimatedTimeToUser == null ? other$strOrderEstimatedTimeToUser != null : !this$strOrderEstimatedTimeToUser.equals(other$strOrderEstimatedTimeToUser))
            return false;
        final Object this$strOrderPaymentMethod = this.strOrderPaymentMethod;
        final Object other$strOrderPaymentMethod = other.strOrderPaymentMethod;
        if (this$strOrderPaymentMethod == null ? other$strOrderPaymentMethod != null : !this$strOrderPaymentMethod.equals(other$strOrderPaymentMethod))
            return false;
        final Object this$strRejectedDateByRestaurant = this.strRejectedDateByRestaurant;
        final Object other$strRejectedDateByRestaurant = other.strRejectedDateByRestaurant;
        if (this$strRejectedDateByRestaurant == null ? other$strRejectedDateByRestaurant != null : !this$strRejectedDateByRestaurant.equals(other$strRejectedDateByRestaurant))
            return false;
        final Object this$strRejectReason = this.strRejectReason;
        final Object other$strRejectReason = other.strRejectReason;
        if (this$strRejectReason == null ? other$strRejectReason != null : !this$strRejectReason.equals(other$strRejectReason))
            return false;
        final Object this$strDeliveryType = this.strDeliveryType;
        final Object other$strDeliveryType = other.strDeliveryType;
        if (this$strDeliveryType == null ? other$strDeliveryType != null : !this$strDeliveryType.equals(other$strDeliveryType))
            return false;
        final Object this$strCreditCardNo = this.strCreditCardNo;
        final Object other$strCreditCardNo = other.strCreditCardNo;
        if (this$strCreditCardNo == null ? other$strCreditCardNo != null : !this$strCreditCardNo.equals(other$strCreditCardNo))
            return false;
        final Object this$strCurrencyType = this.strCurrencyType;
        final Object other$strCurrencyType = other.strCurrencyType;
        if (this$strCurrencyType == null ? other$strCurrencyType != null : !this$strCurrencyType.equals(other$strCurrencyType))
            return false;
        // Lists compare through List.equals, which needs the same size and equal elements in the
        // same order. Two models holding the same deliveries in a different order are therefore
        // not equal, and the result depends on the element classes' equals.
        final Object this$arrayListDeliveriesOldSub1 = this.arrayListDeliveriesOldSub1;
        final Object other$arrayListDeliveriesOldSub1 = other.arrayListDeliveriesOldSub1;
        if (this$arrayListDeliveriesOldSub1 == null ? other$arrayListDeliveriesOldSub1 != null : !this$arrayListDeliveriesOldSub1.equals(other$arrayListDeliveriesOldSub1))
            return false;
        final Object this$arrayExtraDeliveryPrices = this.arrayExtraDeliveryPrices;
        final Object other$arrayExtraDeliveryPrices = other.arrayExtraDeliveryPrices;
        if (this$arrayExtraDeliveryPrices == null ? other$arrayExtraDeliveryPrices != null : !this$arrayExtraDeliveryPrices.equals(other$arrayExtraDeliveryPrices))
            return false;
        final Object this$invoiceHistories = this.invoiceHistories;
        final Object other$invoiceHistories = other.invoiceHistories;
        if (this$invoiceHistories == null ? other$invoiceHistories != null : !this$invoiceHistories.equals(other$invoiceHistories))
            return false;
        // The coordinate strings start as "", so two new models match here without either side
        // being null.
        final Object this$strUserLat = this.strUserLat;
        final Object other$strUserLat = other.strUserLat;
        if (this$strUserLat == null ? other$strUserLat != null : !this$strUserLat.equals(other$strUserLat))
            return false;
        final Object this$strUserLng = this.strUserLng;
        final Object other$strUserLng = other.strUserLng;
        if (this$strUserLng == null ? other$strUserLng != null : !this$strUserLng.equals(other$strUserLng))
            return false;
        // arrayProduct may be null on both sides, which the null check treats as equal.
        final Object this$arrayProduct = this.arrayProduct;
        final Object other$arrayProduct = other.arrayProduct;
        if (this$arrayProduct == null ? other$arrayProduct != null : !this$arrayProduct.equals(other$arrayProduct))
            return false;
        final Object this$marketDetail = this.marketDetail;
        final Object other$marketDetail = other.marketDetail;
        if (this$marketDetail == null ? other$marketDetail != null : !this$marketDetail.equals(other$marketDetail))
            return false;
        final Object this$replacementSuggestionItemList = this.replacementSuggestionItemList;
        final Object other$replacementSuggestionItemList = other.replacementSuggestionItemList;
        if (this$replacementSuggestionItemList == null ? other$replacementSuggestionItemList != null : !this$replacementSuggestionItemList.equals(other$replacementSuggestionItemList))
            return false;
        final Object this$customerNotes = this.customerNotes;
        final Object other$customerNotes = other.customerNotes;
        if (this$customerNotes == null ? other$customerNotes != null : !this$customerNotes.equals(other$customerNotes))
            return false;
        final Object this$referenceNumber = this.referenceNumber;
        final Object other$referenceNumber = other.referenceNumber;
        if (this$referenceNumber == null ? other$referenceNumber != null : !this$referenceNumber.equals(other$referenceNumber))
            return false;
        // scheduledOrderDetails is the last field checked; reaching the return below means every
        // field matched.
        final Object this$scheduledOrderDetails = this.scheduledOrderDetails;
        final Object other$scheduledOrderDetails = other.scheduledOrderDetails;
        if (this$scheduledOrderDetails == null ? other$scheduledOrderDetails != null : !this$scheduledOrderDetails.equals(other$scheduledOrderDetails))
            return false;
        return true;
    }

    /**
     * Builds the hash by multiplying the running result by 59 and adding each field's code. It
     * covers the same fields equals uses, so equal models hash alike. int overflow wraps around
     * and is left to do so.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Booleans add 79 for true and 97 for false. For example, with isViewTrack true the result
        // becomes 1*59+79 = 138; with withDriver false it then becomes 138*59+97 = 8239.
        result = result * PRIME + (this.isViewTrack ? 79 : 97);
        result = result * PRIME + (this.withDriver() ? 79 : 97);
        result = result * PRIME + (this.isOrderSelectedToView ? 79 : 97);
        result = result * PRIME + (this.isOnlyAppliedDriverCharge() ? 79 : 97);
        result = result * PRIME + (isCocaColaBrand ? 79 : 97);
        result = result * PRIME + (isDoneWithCocaColaBrand ? 79 : 97);
        result = result * PRIME + (isCibus ? 79 : 97);
        result = result * PRIME + (isCanceled ? 79 : 97);
        // Ints are added as their raw value; a coin count of 3 adds 3 after the multiply by 59.
        result = result * PRIME + valueCocaColaBrandUserCoins;
        result = result * PRIME + valueShopStatus;
        // doubleToLongBits gives the value's 64 bits, and folding the high half onto the low half
        // with >>> 32 and ^ keeps both halves in the int. For example, 0.0 gives 0 while -0.0
        // gives a nonzero value, matching how Double.compare separates them in equals.
        final long $valueCreditPrice = Double.doubleToLongBits(this.valueCreditPrice);
        result = result * PRIME + (int) ($valueCreditPrice >>> 32 ^ $valueCreditPrice);
        final long $valueServiceFee = Double.doubleToLongBits(this.valueServiceFee);
        result = result * PRIME + (int) ($valueServiceFee >>> 32 ^ $valueServiceFee);
        // arrayListDeliveriesSub is always null
        result = result * PRIME + 43;
        // The two fixed additions of 43, one just before and one just after strOrderNumber, do not
        // depend on the model. They shift every hash by the same steps and never break the match
        // between equals and hashCode.
        final Object $strOrderNumber = this.strOrderNumber;
        // A null reference adds 43 and any other adds its own hashCode; every reference field
        // below follows the same rule.
        result = result * PRIME + ($strOrderNumber == null ? 43 : $strOrderNumber.hashCode());
        // strOrderStatus is always null
        result = result * PRIME + 43;
        final Object $strOrderDate = this.strOrderDate;
        result = result * PRIME + ($strOrderDate == null ? 43 : $strOrderDate.hashCode());
        final Object $strIsUserFeedBack = this.strIsUserFeedBack;
        result = result * PRIME + ($strIsUserFeedBack == null ? 43 : $strIsUserFeedBack.hashCode());
        final Object $strOrderDiscountPrice = this.strOrderDiscountPrice;
        result = result * PRIME + ($strOrderDiscountPrice == null ? 43 : $strOrderDiscountPrice.hashCode());
        final Object $strOrderTotalPrice = this.strOrderTotalPrice;
        result = result * PRIME + ($strOrderTotalPrice == null ? 43 : $strOrderTotalPrice.hashCode());
        final Object $strOrderPrepareDate = this.strOrderPrepareDate;
        result = result * PRIME + ($strOrderPrepareDate == null ? 43 : $strOrderPrepareDate.hashCode());
        final Object $strOrderPrepareDoneDate = this.strOrderPrepareDoneDate;
        result = result * PRIME + ($strOrderPrepareDoneDate == null ? 43 : $strOrderPrepareDoneDate.hashCode());
        final Object $strOrderAcceptedDate = this.strOrderAcceptedDate;
        result = result * PRIME + ($strOrderAcceptedDate == null ? 43 : $strOrderAcceptedDate.hashCode());
        final Object $strOrderPickedDate = this.strOrderPickedDate;
        result = result * PRIME + ($strOrderPickedDate == null ? 43 : $strOrderPickedDate.hashCode());
        final Object $strOrderArriveDate = this.strOrderArriveDate;
        result = result * PRIME + ($strOrderArriveDate == null ? 43 : $strOrderArriveDate.hashCode());
        final Object $strOrderDriverPrice = this.strOrderDriverPrice;
        result = result * PRIME + ($strOrderDriverPrice == null ? 43 : $strOrderDriverPrice.hashCode());
        final Object $strOrderDriverPhone = this.strOrderDriverPhone;
        result = result * PRIME + ($strOrderDriverPhone == null ? 43 : $strOrderDriverPhone.hashCode());
        final Object $strOrderDriverName = this.strOrderDriverName;
        result = result * PRIME + ($strOrderDriverName == null ? 43 : $strOrderDriverName.hashCode());
        final Object $strOrderDriverImg = this.strOrderDriverImg;
        result = result * PRIME + ($strOrderDriverImg == null ? 43 : $strOrderDriverImg.hashCode());
        final Object $strOrderDriverId = this.strOrderDriverId;
        result = result * PRIME + ($strOrderDriverId == null ? 43 : $strOrderDriverId.hashCode());
        final Object $strOrderRestaurantId = this.strOrderRestaurantId;
        result = result * PRIME + ($strOrderRestaurantId == null ? 43 : $strOrderRestaurantId.hashCode());
        final Object $strOrderEstimatedTime = this.strOrderEstimatedTime;
        result = result * PRIME + ($strOrderEstimatedTime == null ? 43 : $strOrderEstimatedTime.hashCode());
        final Object $strOrderEstimatedTimeToUser = this.strOrderEstimatedTimeToUser;
        result = result * PRIME + ($strOrderEstimatedTimeToUser == null ? 43 : $strOrderEstimatedTimeToUser.hashCode());
        final Object $strOrderPaymentMethod = this.strOrderPaymentMethod;
        result = result * PRIME + ($strOrderPaymentMethod == null ? 43 : $strOrderPaymentMethod.hashCode());
        final Object $strRejectedDateByRestaurant = this.strRejectedDateByRestaurant;
        result = result * PRIME + ($strRejectedDateByRestaurant == null ? 43 : $strRejectedDateByRestaurant.hashCode());
        final Object $strRejectReason = this.strRejectReason;
        result = result * PRIME + ($strRejectReason == null ? 43 : $strRejectReason.hashCode());
        final Object $strDeliveryType = this.strDeliveryType;
        result = result * PRIME + ($strDeliveryType == null ? 43 : $strDeliveryType.hashCode());
        final Object $strCreditCardNo = this.strCreditCardNo;
        result = result * PRIME + ($strCreditCardNo == null ? 43 : $strCreditCardNo.hashCode());
        final Object $strCurrencyType = this.strCurrencyType;
        result = result * PRIME + ($strCurrencyType == null ? 43 : $strCurrencyType.hashCode());
        final Object $arrayListDeliveriesOldSub1 = this.arrayListDeliveriesOldSub1;
        // List.hashCode depends on element order and on each element's hashCode, so reordering the
        // deliveries changes the hash just as it changes equals.
        result = result * PRIME + ($arrayListDeliveriesOldSub1 == null ? 43 : $arrayListDeliveriesOldSub1.hashCode());
        final Object $arrayExtraDeliveryPrices = this.arrayExtraDeliveryPrices;
        result = result * PRIME + ($arrayExtraDeliveryPrices == null ? 43 : $arrayExtraDeliveryPrices.hashCode());
        final Object $invoiceHistories = this.invoiceHistories;
        result = result * PRIME + ($invoiceHistories == null ? 43 : $invoiceHistories.hashCode());
        final Object $strUserLat = this.strUserLat;
        result = result * PRIME + ($strUserLat == null ? 43 : $strUserLat.hashCode());
        final Object $strUserLng = this.strUserLng;
        result = result * PRIME + ($strUserLng == null ? 43 : $strUserLng.hashCode());
        final Object $arrayProduct = this.arrayProduct;
        result = result * PRIME + ($arrayProduct == null ? 43 : $arrayProduct.hashCode());
        final Object $marketDetail = this.marketDetail;
        result = result * PRIME + ($marketDetail == null ? 43 : $marketDetail.hashCode());
        final Object $replacementSuggestionItemList = this.replacementSuggestionItemList;
        result = result * PRIME + ($replacementSuggestionItemList == null ? 43 : $replacementSuggestionItemList.hashCode());
        final Object $customerNotes = this.customerNotes;
        result = result * PRIME + ($customerNotes == null ? 43 : $customerNotes.hashCode());
        final Object $referenceNumber = this.referenceNumber;
        result = result * PRIME + ($referenceNumber == null ? 43 : $referenceNumber.hashCode());
        final Object $scheduledOrderDetails = this.scheduledOrderDetails;
        result = result * PRIME + ($scheduledOrderDetails == null ? 43 : $scheduledOrderDetails.hashCode());
        // After the wrapping above, the result can be any int, including a negative one.
        return result;
    }

    /**
     * Builds one line listing every field as name=value, with lists printed through their own
     * toString. The labels arrayListDeliveriesSub and strOrderStatus have no field behind them and
     * print the literal null.
     */
    public String toString() {
        // String concatenation turns each unset field into "null" instead of throwing.
        // valueShopStatus appears near the end rather than beside the other numbers.
        return "DeliveriesCurrentModel(arrayListDeliveriesSub=" + null + ", isViewTrack=" + this.isViewTrack + ", " +
                "withDriver=" + this.withDriver() + ", isOrderSelectedToView=" + this.isOrderSelectedToView + ", " +
                "isOnlyAppliedDriverCharge" + "=" + this.isOnlyAppliedDriverCharge()
                +", isCocaColaBrand="+ isCocaColaBrand
                +", isDoneWithCocaColaBrand="+ isDoneWithCocaColaBrand + ", isCibus=" + isCibus + ", isCanceled=" + isCanceled +", valueCocaColaBrandUserCoins=" + valueCocaColaBrandUserCoins + ", strOrderNumber=" + this.strOrderNumber + ", " +
                "strOrderStatus=" + null + ", strOrderDate=" + this.strOrderDate + ", strIsUserFeedBack=" + this
                .strIsUserFeedBack + ", strOrderDiscountPrice=" + this.strOrderDiscountPrice + ", strOrderTotalPrice=" + this.strOrderTotalPrice + ", strOrderPrepareDate=" + this.strOrderPrepareDate + ", strOrderPrepareDoneDate="+    this.strOrderPrepareDoneDate +", strOrderAcceptedDate=" + this.strOrderAcceptedDate + ", " +
                "strOrderPickedDate=" + this
                .strOrderPickedDate + ", strOrderArriveDate=" + this.strOrderArriveDate + ", strOrderDriverPrice=" + this.strOrderDriverPrice + ", strOrderDriverPhone=" + this.strOrderDriverPhone + ", " +
                "strOrderDriverName=" + this
                .strOrderDriverName + ", strOrderDriverImg=" + this.strOrderDriverImg + ", strOrderDriverId=" + this.strOrderDriverId + ", strOrderRestaurantId=" + this.strOrderRestaurantId + ", " +
                "strOrderEstimatedTime=" + this.strOrderEstimatedTime + ", strOrderEstimatedTimeToUser=" + this.strOrderEstimatedTimeToUser + ", strOrderPaymentMethod=" + this
                .strOrderPaymentMethod + ", strRejectedDateByRestaurant=" + this.strRejectedDateByRestaurant+ ", strRejectReason=" + this.strRejectReason + ", strDeliveryType=" + this.strDeliveryType + ", strCreditCardNo=" + this.strCreditCardNo + ", strCurrencyType=" + this.strCurrencyType +", arrayListDeliveriesOldSub1=" +
                this
                        .arrayListDeliveriesOldSub1 + ", arrayExtraDeliveryPrices=" + this.arrayExtraDeliveryPrices + ", invoiceHistories=" + this.invoiceHistories + ", strUserLat=" + this
                .strUserLat + ", strUserLng=" + this.strUserLng + ", arrayProduct=" + this.arrayProduct +", marketDetail=" + this.marketDetail + ", " +
                "replacementSuggestionItemList=" + this.replacementSuggestionItemList + ", customerNotes=" + this.customerNotes + ", valueShopStatus=" + this.valueShopStatus + ", referenceNumber=" + this
                .referenceNumber + ", valueCreditPrice=" + this.valueCreditPrice + ", valueServiceFee=" + this.valueServiceFee + ", scheduledOrderDetails=" + this.scheduledOrderDetails + ")";
    }
}
