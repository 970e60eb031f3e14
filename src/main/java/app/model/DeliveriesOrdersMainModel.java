/*
 * Holds one delivery order as a mutable record: ids, coordinates, driver and restaurant details,
 * timestamps and amounts as strings, plus flags, numeric charges, line items and linked product,
 * market, replacement and invoice data. The fields are public, and Lombok also generates accessors
 * for them.
 */
package app.model;

import app.order.approval.OrderProduct;
import app.order.approval.PartnerApproval;
import g.k.a.b0.invoice.InvoiceHistory;
import app.product.model.MarketDetailResponse;
import app.altaza.replacement.model.ReplacementSuggestionItem;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class DeliveriesOrdersMainModel {
    public String strOrderId;
    /**
     * Coordinates are strings, so any distance or map use must parse them first.
     */
    public String strOrderLat;
    public String strOrderLng;
    public String strOrderDriverId;
    public String strOrderRestaurantId;
    public String strOrderDriverPrice;
    public String strOrderDriverName;
    public String strOrderDriverImg;
    public String strOrderDriverPhone;
    /**
     * Prices here are strings, unlike valueCreditPrice and valueServiceFee, which are doubles
     * defaulting to 0.
     */
    public String strOrderPrice;
    public String strDiscountPrice;
    public String strOrderDate;
    public String strIsUserFeedBack;
    public String strOrderPrepareDate;
    public String strOrderPrepareDoneDate;
    public String strOrderAcceptedDate;
    public String strOrderPickedDate;
    public String strOrderArriveDate;
    public String strOrderEstimatedTime;
    public String strOrderEstimatedTimeToUser;
    public String strOrderMeals;
    public String strOrderDeals;
    public String strOrderMealsRestaurant;
    public String strPaymentMethod;
    public String strDeliveryType;
    public String strRejectedDateByRestaurant;
    public String strRejectReason;
    public String strCreditCardNo;
    public String strResImg;
    public String strResName;
    public String strCurrencyType;
    public boolean withDriver = false;
    public boolean isOnlyAppliedDriverCharge = false;
    public boolean isCocaColaBrand = false;
    public boolean isDoneWithCocaColaBrand = false;
    public boolean isCibus = false;
    public boolean isCanceled = false;
    public int valueCocaColaBrandUserCoins = 0;
    /**
     * These three lists start empty, not null, on a new instance, while arrayProduct, marketDetail
     * and replacementSuggestionItemList stay null until assigned.
     */
    public ArrayList<OrderResFood> arrayListOrderResFoods = new ArrayList<>();
    public ArrayList<ExtraDeliveryPrice> arrayExtraDeliveryPrices = new ArrayList<>();
    public ArrayList<InvoiceHistory> invoiceHistories = new ArrayList<>();
    public List<OrderProduct> arrayProduct;
    public MarketDetailResponse marketDetail;
    public List<ReplacementSuggestionItem> replacementSuggestionItemList;
    public String customerNotes = null;
    public int valueShopStatus = 0;
    public String referenceNumber;
    public double valueCreditPrice = 0;
    public double valueServiceFee = 0;
    public PartnerApproval scheduledOrderDetails;
}
