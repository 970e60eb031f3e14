/*
 * Holds the details of one past order as public, mutable fields: text fields for dates, prices,
 * driver, restaurant and payment data, a set of boolean flags, several nested lists and two
 * numeric amounts. Callers fill the fields directly, so no call order is needed. equals, hashCode
 * and toString all cover every field, so two separately built copies of the same order compare
 * equal and hash alike. The three methods also give a fixed value for four names that have no
 * field here. hasCustomerNotes is the only derived query.
 */
package app.model;

import g.k.a.b0.invoice.InvoiceHistory;
import app.order.approval.OrderProduct;
import app.altaza.replacement.model.ReplacementSuggestionItem;
import app.ui.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Equality depends on every mutable field, so an instance used as a HashMap key or HashSet element
 * must not be changed after insertion. Otherwise its hash moves and lookups no longer find it.
 */
public class DeliveriesOldModel {
    /**
     * The dates, prices and identifiers from here down to userFeedback are kept as plain text.
     * Nothing in this class parses them, and equality on them is an exact, case-sensitive string
     * match, so "10" and "10.0" count as different values.
     */
    public String creditCardNo;
    public String currencyType;
    public String deliveryType;
    public String orderAcceptedDate;
    public String orderArriveDate;
    public String orderDate;
    public String orderDriverId;
    public String orderDriverImg;
    public String orderDriverName;
    public String orderDriverPhone;
    public String orderDriverPrice;
    public String orderEstimatedTime;
    public String orderNumber;
    public String orderPaymentMethod;
    public String orderPickedDate;
    public String orderPrepareDate;
    public String orderRestaurantId;
    public String orderTotalPrice;
    public String rejectReason;
    public String rejectedDateByRestaurant;
    public String resImg;
    public String resName;
    public String userFeedback;
    /**
     * Unlike extraDeliveryPrices and invoiceHistories, these three lists start as null, not empty.
     * equals treats null and an empty list as different, so a model given an empty list differs
     * from a fresh one.
     */
    public List<OrderProduct> products = null;
    public ArrayList<Delivery> deliveriesOldSub2 = null;
    public List<ReplacementSuggestionItem> replacementSuggestionItems = null;
    /**
     * The boolean flags all default to false. In hashCode a false flag adds 97 and a true flag
     * adds 79.
     */
    public boolean withDriver = false;
    public boolean isCocaColaBrand = false;
    public boolean isDoneWithCocaColaBrand = false;
    /**
     * Kept as text like the other price fields, and null until set. equals and hashCode handle
     * null here in the same way as for every other object field.
     */
    public String discountPrice = null;
    public boolean isCokeSlide = false;
    public boolean isCibus = false;
    public boolean isCanceled = false;
    /**
     * These two lists start non-null and empty. Replacing one with null makes the model unequal to
     * a fresh instance, because equals does not treat null as equal to an empty list.
     */
    public ArrayList<ExtraDeliveryPrice> extraDeliveryPrices = new ArrayList<>();
    public ArrayList<InvoiceHistory> invoiceHistories = new ArrayList<>();
    public String customerNotes = null;
    public String referenceNumber = null;
    /**
     * These are the only numeric fields. Both start at 0.0. equals and hashCode work from their
     * exact bit patterns, not from ==.
     */
    public double creditPrice = 0.0d;
    public double serviceFee = 0.0d;

    /**
     * Returns true only when there is at least one non-blank character. For example, null, "" and
     * "   " all give false, and " ok " gives true.
     */
    public boolean hasCustomerNotes() {
        String str = this.customerNotes;
        // String.trim removes only characters up to U+0020. Notes made only of other Unicode
        // spaces, such as U+00A0, still count as present.
        return (str == null || str.trim().isEmpty()) ? false : true;
    }

    /**
     * Leaves every field at its declared default: null strings, null for three lists, two empty
     * lists, false flags and 0.0 amounts.
     */
    public DeliveriesOldModel() {
    }

    /**
     * Checks all primitive fields first, then each string, then each list, and returns false at
     * the first difference. The order of the checks only affects speed, not the result.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Uses instanceof rather than comparing classes, so an instance of a subclass can pass
        // this check. A null argument always fails it.
        if (!(o instanceof DeliveriesOldModel)) {
            return false;
        }
        DeliveriesOldModel other = (DeliveriesOldModel) o;
        // Double.compare treats two NaN values as equal and 0.0 as different from -0.0. This
        // matches the doubleToLongBits hashing below, so equal objects still get equal hashes.
        if (this.withDriver != other.withDriver || this.isCocaColaBrand != other.isCocaColaBrand || this.isDoneWithCocaColaBrand != other.isDoneWithCocaColaBrand || this.isCokeSlide != other.isCokeSlide || this.isCibus != other.isCibus || this.isCanceled != other.isCanceled || Double.compare(this.creditPrice, other.creditPrice) != 0 || Double.compare(this.serviceFee, other.serviceFee) != 0) {
            return false;
        }
        String orderNumber = this.orderNumber;
        String otherOrderNumber = other.orderNumber;
        // Each string check follows the same null-safe rule: two nulls match, null against a value
        // does not match, and two values match only if String.equals says so.
        if (orderNumber != null ? !orderNumber.equals(otherOrderNumber) : otherOrderNumber != null) {
            return false;
        }
        String orderDate = this.orderDate;
        String otherOrderDate = other.orderDate;
        if (orderDate != null ? !orderDate.equals(otherOrderDate) : otherOrderDate != null) {
            return false;
        }
        String userFeedback = this.userFeedback;
        String otherUserFeedback = other.userFeedback;
        if (userFeedback != null ? !userFeedback.equals(otherUserFeedback) : otherUserFeedback != null) {
            return false;
        }
        String orderTotalPrice = this.orderTotalPrice;
        String otherOrderTotalPrice = other.orderTotalPrice;
        if (orderTotalPrice != null ? !orderTotalPrice.equals(otherOrderTotalPrice) : otherOrderTotalPrice != null) {
            return false;
        }
        String discountPrice = this.discountPrice;
        String otherDiscountPrice = other.discountPrice;
        if (discountPrice != null ? !discountPrice.equals(otherDiscountPrice) : otherDiscountPrice != null) {
            return false;
        }
        String orderPrepareDate = this.orderPrepareDate;
        String otherOrderPrepareDate = other.orderPrepareDate;
        if (orderPrepareDate != null ? !orderPrepareDate.equals(otherOrderPrepareDate) : otherOrderPrepareDate != null) {
            return false;
        }
        String orderAcceptedDate = this.orderAcceptedDate;
        String otherOrderAcceptedDate = other.orderAcceptedDate;
        if (orderAcceptedDate != null ? !orderAcceptedDate.equals(otherOrderAcceptedDate) : otherOrderAcceptedDate != null) {
            return false;
        }
        String orderPickedDate = this.orderPickedDate;
        String otherOrderPickedDate = other.orderPickedDate;
        if (orderPickedDate != null ? !orderPickedDate.equals(otherOrderPickedDate) : otherOrderPickedDate != null) {
            return false;
        }
        String orderArriveDate = this.orderArriveDate;
        String otherOrderArriveDate = other.orderArriveDate;
        if (orderArriveDate != null ? !orderArriveDate.equals(otherOrderArriveDate) : otherOrderArriveDate != null) {
            return false;
        }
        String orderEstimatedTime = this.orderEstimatedTime;
        String otherOrderEstimatedTime = other.orderEstimatedTime;
        if (orderEstimatedTime != null ? !orderEstimatedTime.equals(otherOrderEstimatedTime) : otherOrderEstimatedTime != null) {
            return false;
        }
        String orderDriverPrice = this.orderDriverPrice;
        String otherOrderDriverPrice = other.orderDriverPrice;
        if (orderDriverPrice != null ? !orderDriverPrice.equals(otherOrderDriverPrice) : otherOrderDriverPrice != null) {
            return false;
        }
        String orderDriverPhone = this.orderDriverPhone;
        String otherOrderDriverPhone = other.orderDriverPhone;
        if (orderDriverPhone != null ? !orderDriverPhone.equals(otherOrderDriverPhone) : otherOrderDriverPhone != null) {
            return false;
        }
        String orderDriverName = this.orderDriverName;
        String otherOrderDriverName = other.orderDriverName;
        if (orderDriverName != null ? !orderDriverName.equals(otherOrderDriverName) : otherOrderDriverName != null) {
            return false;
        }
        String orderDriverImg = this.orderDriverImg;
        String otherOrderDriverImg = other.orderDriverImg;
        if (orderDriverImg != null ? !orderDriverImg.equals(otherOrderDriverImg) : otherOrderDriverImg != null) {
            return false;
        }
        String orderDriverId = this.orderDriverId;
        String otherOrderDriverId = other.orderDriverId;
        if (orderDriverId != null ? !orderDriverId.equals(otherOrderDriverId) : otherOrderDriverId != null) {
            return false;
        }
        String orderRestaurantId = this.orderRestaurantId;
        String otherOrderRestaurantId = other.orderRestaurantId;
        if (orderRestaurantId != null ? !orderRestaurantId.equals(otherOrderRestaurantId) : otherOrderRestaurantId != null) {
            return false;
        }
        String orderPaymentMethod = this.orderPaymentMethod;
        String otherOrderPaymentMethod = other.orderPaymentMethod;
        if (orderPaymentMethod != null ? !orderPaymentMethod.equals(otherOrderPaymentMethod) : otherOrderPaymentMethod != null) {
            return false;
        }
        String rejectedDateByRestaurant = this.rejectedDateByRestaurant;
        String otherRejectedDateByRestaurant = other.rejectedDateByRestaurant;
        if (rejectedDateByRestaurant != null ? !rejectedDateByRestaurant.equals(otherRejectedDateByRestaurant) : otherRejectedDateByRestaurant != null) {
            return false;
        }
        String rejectReason = this.rejectReason;
        String otherRejectReason = other.rejectReason;
        if (rejectReason != null ? !rejectReason.equals(otherRejectReason) : otherRejectReason != null) {
            return false;
        }
        String deliveryType = this.deliveryType;
        String otherDeliveryType = other.deliveryType;
        if (deliveryType != null ? !deliveryType.equals(otherDeliveryType) : otherDeliveryType != null) {
            return false;
        }
        String creditCardNo = this.creditCardNo;
        String otherCreditCardNo = other.creditCardNo;
        if (creditCardNo != null ? !creditCardNo.equals(otherCreditCardNo) : otherCreditCardNo != null) {
            return false;
        }
        String resImg = this.resImg;
        String otherResImg = other.resImg;
        if (resImg != null ? !resImg.equals(otherResImg) : otherResImg != null) {
            return false;
        }
        String resName = this.resName;
        String otherResName = other.resName;
        if (resName != null ? !resName.equals(otherResName) : otherResName != null) {
            return false;
        }
        String currencyType = this.currencyType;
        String otherCurrencyType = other.currencyType;
        if (currencyType != null ? !currencyType.equals(otherCurrencyType) : otherCurrencyType != null) {
            return false;
        }
        // List.equals compares the lists element by element, in order, using each element's own
        // equals. The same items in a different order make the models unequal.
        ArrayList<Delivery> deliveriesOldSub2 = this.deliveriesOldSub2;
        ArrayList<Delivery> otherDeliveriesOldSub2 = other.deliveriesOldSub2;
        if (deliveriesOldSub2 != null ? !deliveriesOldSub2.equals(otherDeliveriesOldSub2) : otherDeliveriesOldSub2 != null) {
            return false;
        }
        // A List field matches another List of a different implementation as long as they hold
        // equal elements in the same order, because List.equals does not compare the list class.
        List<OrderProduct> products = this.products;
        List<OrderProduct> otherProducts = other.products;
        if (products != null ? !products.equals(otherProducts) : otherProducts != null) {
            return false;
        }
        List<ReplacementSuggestionItem> replacementSuggestionItems = this.replacementSuggestionItems;
        List<ReplacementSuggestionItem> otherReplacementSuggestionItems = other.replacementSuggestionItems;
        if (replacementSuggestionItems != null ? !replacementSuggestionItems.equals(otherReplacementSuggestionItems) : otherReplacementSuggestionItems != null) {
            return false;
        }
        ArrayList<ExtraDeliveryPrice> extraDeliveryPrices = this.extraDeliveryPrices;
        ArrayList<ExtraDeliveryPrice> otherExtraDeliveryPrices = other.extraDeliveryPrices;
        if (extraDeliveryPrices != null ? !extraDeliveryPrices.equals(otherExtraDeliveryPrices) : otherExtraDeliveryPrices != null) {
            return false;
        }
        ArrayList<InvoiceHistory> invoiceHistories = this.invoiceHistories;
        ArrayList<InvoiceHistory> otherInvoiceHistories = other.invoiceHistories;
        if (invoiceHistories != null ? !invoiceHistories.equals(otherInvoiceHistories) : otherInvoiceHistories != null) {
            return false;
        }
        String customerNotes = this.customerNotes;
        String otherCustomerNotes = other.customerNotes;
        if (customerNotes != null ? !customerNotes.equals(otherCustomerNotes) : otherCustomerNotes != null) {
            return false;
        }
        String referenceNumber = this.referenceNumber;
        String otherReferenceNumber = other.referenceNumber;
        // This last check is written the other way round from the earlier ones. It returns true
        // when the reference numbers match, by the same null-safe rule, and false otherwise, which
        // is the overall result once every other field has matched.
        if (referenceNumber != null ? referenceNumber.equals(otherReferenceNumber) : otherReferenceNumber == null) {
            return true;
        }
        return false;
    }

    /**
     * Uses a multiply-by-59 scheme over the same fields equals compares, in a fixed order. Any two
     * models that equals accepts produce the same hash. Reordering the steps would change every
     * hash value but would not break that rule.
     */
    @Override
    public int hashCode() {
        // Worked trace for a fresh model with all flags false: 59, then (59 + 97) * 59 + 97 =
        // 9301, then 9301 * 59 + 97 = 548856, then 548856 * 59 + 97 = 32382601. The later steps
        // continue from that value, and int overflow simply wraps.
        int result = 1 * 59;
        int withDriverHash = this.withDriver ? 79 : 97;
        int cocaColaBrandHash = this.isCocaColaBrand ? 79 : 97;
        int doneWithCocaColaBrandHash = this.isDoneWithCocaColaBrand ? 79 : 97;
        result = ((((((result + withDriverHash) * 59) + cocaColaBrandHash) * 59) + doneWithCocaColaBrandHash) * 59) + (this.isCokeSlide ? 79 : 97);
        int cibusHash = this.isCibus ? 79 : 97;
        result = (((result * 59) + cibusHash) * 59) + (this.isCanceled ? 79 : 97);
        // isOnlyAppliedDriverCharge is always false
        result = (result * 59) + 97;
        long creditPriceBits = Double.doubleToLongBits(this.creditPrice);
        // Folds the 64-bit pattern into 32 bits by XOR-ing its high and low halves, the same
        // method Double.hashCode uses. For 0.0 the bits are all zero, so this adds 0.
        result = (result * 59) + ((int) ((creditPriceBits >>> 32) ^ creditPriceBits));
        long serviceFeeBits = Double.doubleToLongBits(this.serviceFee);
        result = (result * 59) + ((int) ((serviceFeeBits >>> 32) ^ serviceFeeBits));
        String orderNumber = this.orderNumber;
        // A null field adds 43 instead of calling hashCode on it. The same 43 is used for every
        // null object field and for the names that have no field.
        result = (result * 59) + (orderNumber == null ? 43 : orderNumber.hashCode());
        // strOrderStatus is always null
        result = (result * 59) + 43;
        String orderDate = this.orderDate;
        result = (result * 59) + (orderDate == null ? 43 : orderDate.hashCode());
        String userFeedback = this.userFeedback;
        result = (result * 59) + (userFeedback == null ? 43 : userFeedback.hashCode());
        String orderTotalPrice = this.orderTotalPrice;
        result = (result * 59) + (orderTotalPrice == null ? 43 : orderTotalPrice.hashCode());
        String discountPrice = this.discountPrice;
        result = (result * 59) + (discountPrice == null ? 43 : discountPrice.hashCode());
        String orderPrepareDate = this.orderPrepareDate;
        result = (result * 59) + (orderPrepareDate == null ? 43 : orderPrepareDate.hashCode());
        String orderAcceptedDate = this.orderAcceptedDate;
        result = (result * 59) + (orderAcceptedDate == null ? 43 : orderAcceptedDate.hashCode());
        String orderPickedDate = this.orderPickedDate;
        result = (result * 59) + (orderPickedDate == null ? 43 : orderPickedDate.hashCode());
        String orderArriveDate = this.orderArriveDate;
        result = (result * 59) + (orderArriveDate == null ? 43 : orderArriveDate.hashCode());
        String orderEstimatedTime = this.orderEstimatedTime;
        result = (result * 59) + (orderEstimatedTime == null ? 43 : orderEstimatedTime.hashCode());
        String orderDriverPrice = this.orderDriverPrice;
        result = (result * 59) + (orderDriverPrice == null ? 43 : orderDriverPrice.hashCode());
        String orderDriverPhone = this.orderDriverPhone;
        result = (result * 59) + (orderDriverPhone == null ? 43 : orderDriverPhone.hashCode());
        String orderDriverName = this.orderDriverName;
        result = (result * 59) + (orderDriverName == null ? 43 : orderDriverName.hashCode());
        String orderDriverImg = this.orderDriverImg;
        result = (result * 59) + (orderDriverImg == null ? 43 : orderDriverImg.hashCode());
        String orderDriverId = this.orderDriverId;
        result = (result * 59) + (orderDriverId == null ? 43 : orderDriverId.hashCode());
        String orderRestaurantId = this.orderRestaurantId;
        result = (result * 59) + (orderRestaurantId == null ? 43 : orderRestaurantId.hashCode());
        String orderPaymentMethod = this.orderPaymentMethod;
        result = (result * 59) + (orderPaymentMethod == null ? 43 : orderPaymentMethod.hashCode());
        String rejectedDateByRestaurant = this.rejectedDateByRestaurant;
        result = (result * 59) + (rejectedDateByRestaurant == null ? 43 : rejectedDateByRestaurant.hashCode());
        String rejectReason = this.rejectReason;
        result = (result * 59) + (rejectReason == null ? 43 : rejectReason.hashCode());
        String deliveryType = this.deliveryType;
        result = (result * 59) + (deliveryType == null ? 43 : deliveryType.hashCode());
        String creditCardNo = this.creditCardNo;
        result = (result * 59) + (creditCardNo == null ? 43 : creditCardNo.hashCode());
        String resImg = this.resImg;
        result = (result * 59) + (resImg == null ? 43 : resImg.hashCode());
        String resName = this.resName;
        result = (result * 59) + (resName == null ? 43 : resName.hashCode());
        String currencyType = this.currencyType;
        result = (result * 59) + (currencyType == null ? 43 : currencyType.hashCode());
        // arrayListDeliveriesOldSub1 is always null
        result = (result * 59) + 43;
        ArrayList<Delivery> deliveriesOldSub2 = this.deliveriesOldSub2;
        // An ArrayList hash depends on its elements and their order, matching how equals compares
        // these lists.
        result = (result * 59) + (deliveriesOldSub2 == null ? 43 : deliveriesOldSub2.hashCode());
        List<OrderProduct> products = this.products;
        result = (result * 59) + (products == null ? 43 : products.hashCode());
        // marketDetail is always null
        result = (result * 59) + 43;
        List<ReplacementSuggestionItem> replacementSuggestionItems = this.replacementSuggestionItems;
        result = (result * 59) + (replacementSuggestionItems == null ? 43 : replacementSuggestionItems.hashCode());
        ArrayList<ExtraDeliveryPrice> extraDeliveryPrices = this.extraDeliveryPrices;
        result = (result * 59) + (extraDeliveryPrices == null ? 43 : extraDeliveryPrices.hashCode());
        ArrayList<InvoiceHistory> invoiceHistories = this.invoiceHistories;
        result = (result * 59) + (invoiceHistories == null ? 43 : invoiceHistories.hashCode());
        String customerNotes = this.customerNotes;
        result = (result * 59) + (customerNotes == null ? 43 : customerNotes.hashCode());
        String referenceNumber = this.referenceNumber;
        // The last step is split up but gives the same result as the others: multiply by 59, then
        // add 43 for null or the string's hash.
        int referenceNumberHash = 43;
        result = result * 59;
        if (referenceNumber != null) {
            referenceNumberHash = referenceNumber.hashCode();
        }
        return result + referenceNumberHash;
    }

    /**
     * Builds a one-line debug text. The labels are not the field names (for example strOrderNumber
     * for orderNumber and arrayProduct for products), and the four names with no field print fixed
     * values.
     */
    @Override
    public String toString() {
        // Every later part is appended to this builder in the same order, and a closing
        // parenthesis ends the text.
        StringBuilder builder = ViewHelper.newBuilderWithString("DeliveriesOldModel(strOrderNumber=");
        builder.append(this.orderNumber);
        builder.append(", strOrderStatus=");
        // Appending a null String adds the four characters "null", so this label always shows
        // null. The Object nulls further down print the same way.
        builder.append((String) null);
        builder.append(", strOrderDate=");
        builder.append(this.orderDate);
        builder.append(", strIsUserFeedBack=");
        builder.append(this.userFeedback);
        builder.append(", strOrderTotalPrice=");
        builder.append(this.orderTotalPrice);
        builder.append(", strDiscountPrice=");
        builder.append(this.discountPrice);
        builder.append(", strOrderPrepareDate=");
        builder.append(this.orderPrepareDate);
        builder.append(", strOrderAcceptedDate=");
        builder.append(this.orderAcceptedDate);
        builder.append(", strOrderPickedDate=");
        builder.append(this.orderPickedDate);
        builder.append(", strOrderArriveDate=");
        builder.append(this.orderArriveDate);
        builder.append(", strOrderEstimatedTime=");
        builder.append(this.orderEstimatedTime);
        builder.append(", strOrderDriverPrice=");
        builder.append(this.orderDriverPrice);
        builder.append(", strOrderDriverPhone=");
        builder.append(this.orderDriverPhone);
        builder.append(", strOrderDriverName=");
        builder.append(this.orderDriverName);
        builder.append(", strOrderDriverImg=");
        builder.append(this.orderDriverImg);
        builder.append(", strOrderDriverId=");
        builder.append(this.orderDriverId);
        builder.append(", strOrderRestaurantId=");
        builder.append(this.orderRestaurantId);
        builder.append(", strOrderPaymentMethod=");
        builder.append(this.orderPaymentMethod);
        builder.append(", strRejectedDateByRestaurant=");
        builder.append(this.rejectedDateByRestaurant);
        builder.append(", strRejectReason=");
        builder.append(this.rejectReason);
        builder.append(", strDeliveryType=");
        builder.append(this.deliveryType);
        builder.append(", strCreditCardNo=");
        builder.append(this.creditCardNo);
        builder.append(", strResImg=");
        builder.append(this.resImg);
        builder.append(", strResName=");
        builder.append(this.resName);
        builder.append(", strCurrencyType=");
        builder.append(this.currencyType);
        builder.append(", withDriver=");
        builder.append(this.withDriver);
        builder.append(", isCocaColaBrand=");
        builder.append(this.isCocaColaBrand);
        builder.append(", isDoneWithCocaColaBrand=");
        builder.append(this.isDoneWithCocaColaBrand);
        builder.append(", isCokeSlide=");
        builder.append(this.isCokeSlide);
        builder.append(", isCibus=");
        builder.append(this.isCibus);
        builder.append(", isCanceled=");
        builder.append(this.isCanceled);
        builder.append(", isOnlyAppliedDriverCharge=");
        // Always prints false, because there is no field behind this label.
        builder.append(false);
        builder.append(", arrayListDeliveriesOldSub1=");
        builder.append((Object) null);
        builder.append(", arrayListDeliveriesOldSub2=");
        // Lists print using their own toString, for example "[]" when empty or "null" when unset.
        // Their elements therefore appear in whatever form their types give.
        builder.append(this.deliveriesOldSub2);
        builder.append(", arrayProduct=");
        builder.append(this.products);
        builder.append(", marketDetail=");
        builder.append((Object) null);
        builder.append(", replacementSuggestionItemList=");
        builder.append(this.replacementSuggestionItems);
        builder.append(", arrayExtraDeliveryPrices=");
        builder.append(this.extraDeliveryPrices);
        builder.append(", invoiceHistories=");
        builder.append(this.invoiceHistories);
        builder.append(", customerNotes=");
        builder.append(this.customerNotes);
        builder.append(", referenceNumber=");
        builder.append(this.referenceNumber);
        builder.append(", valueCreditPrice=");
        // append(double) prints with Double.toString, so the default amount shows as "0.0".
        builder.append(this.creditPrice);
        builder.append(", valueServiceFee=");
        builder.append(this.serviceFee);
        builder.append(")");
        return builder.toString();
    }
}
