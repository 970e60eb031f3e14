/*
 * Acts on a Boolean delivered to this callback after the place-order tap. When it is true and the
 * fragment is attached, it logs a CLICK_PLACE_ORDER analytics event, then branches on the payment
 * method. CIBUS requests a payment iframe URL through the view model. GPAY builds a Google Pay
 * PaymentDataRequest and hands the resulting task to the fragment's payment launcher. Any other
 * method shows a confirmation dialog with a countdown whose timer and confirm button receive a
 * RefreshHandler, which places the order. A false or null value fetches addresses instead.
 */
package app.checkout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.melvalin.client.R;

import app.analytics.AnalyticsEvent;
import app.cart.ui.CancelPaymentListener;
import app.cart.ui.CancelTimerClickListener;
import app.cart.ui.CartAdapters;
import app.cart.ui.ResendCodeTimer;
import com.melvalin.client.checkout.controller.model.OrderType;
import com.melvalin.client.checkout.controller.model.PaymentMethod;
import app.cart.payload.BusinessRequirements;
import app.checkout.summary.listeners.PriceSummary;
import app.checkout.wallet.CheckoutViewModel;
import app.checkout.wallet.ValueResponseCallback;
import app.data.result.Result2;
import app.model.MenuSection;
import app.altaza.timeschedule.ui.ScheduledTime;
import app.ui.binding.CheckoutComponentsBinding;
import app.util.AppUtils;
import app.util.ValueCallback;
import app.pay.wallet.PaymentRequestBuilder;
import app.pay.wallet.WalletConfig;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaceOrderClickHandler implements ValueCallback {

    public final CheckoutFragment fragment;
    public final PaymentMethod cardType;
    public final OrderType paymentMethod;
    public final ScheduledTime summaryData;
    public final boolean useCredit;
    public final PriceSummary summaryHelper;

    /**
     * Order type, payment method, schedule, credit use and price summary are captured here. Both
     * the event and the branches use the values from when the handler was built, not from when the
     * callback fires.
     */
    public PlaceOrderClickHandler(CheckoutFragment fragment, OrderType paymentMethod, PaymentMethod cardType, ScheduledTime summaryData, boolean useCredit, PriceSummary summaryHelper) {
        this.fragment = fragment;
        this.paymentMethod = paymentMethod;
        this.cardType = cardType;
        this.summaryData = summaryData;
        this.useCredit = useCredit;
        this.summaryHelper = summaryHelper;
    }

    @Override
    public void accept(Object data) {
        Boolean isLoggedIn = (Boolean) data;
        CheckoutFragment fragment = this.fragment;
        OrderType paymentMethod = this.paymentMethod;
        PaymentMethod cardType = this.cardType;
        ScheduledTime summaryData = this.summaryData;
        boolean useCredit = this.useCredit;
        PriceSummary summaryHelper = this.summaryHelper;

        // A detached fragment skips the whole callback, since every branch needs its context,
        // activity or view model.
        if (fragment.isAdded()) {
            // Boolean.TRUE.equals treats null as false, so a null value also leads to the address
            // fetch.
            if (Boolean.TRUE.equals(isLoggedIn)) {

                BusinessRequirements requirements = fragment.checkoutRequirements.getBusinessRequirements();
                AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(fragment.requireContext());
                eventBuilder.eventName = "CLICK_PLACE_ORDER";
                eventBuilder.deliveryService = paymentMethod;
                eventBuilder.paymentMethod = cardType.displayName;
                // The schedule flag and UTC time come from the captured ScheduledTime, and coin
                // use comes from the captured flag.
                eventBuilder.isScheduledOrder = summaryData.isScheduled;
                eventBuilder.orderForLaterTime = summaryData.utcTime;
                eventBuilder.isCoinsUsed = useCredit;

                eventBuilder.businessLocation = requirements.getBusinessAddress();
                eventBuilder.isMarket = fragment.checkoutRequirements.getIsMarketOrder();
                eventBuilder.businessName = requirements.getBusinessName();

                eventBuilder.isViaFarLocationPopup = fragment.isRequestPending;

                AnalyticsEvent event = eventBuilder.build();
                // The event is posted before branching, so every payment method logs the click.
                event.postLogEvent();

                if (cardType == PaymentMethod.CIBUS) {
                    CheckoutViewModel viewModel = fragment.viewModel;
                    Context context = fragment.requireContext();
                    // Loading is posted to valueResult before the request is enqueued, so its
                    // observers see the pending state first.
                    viewModel.valueResult.postValue(Result2.loading());
                    String restaurantName = viewModel.restaurantSession.getBusinessRequirements().getBusinessName();
                    Double discount = summaryHelper.getDiscount();
                    Double price = summaryHelper.getTotalWithFees();
                    StringBuilder builder = new StringBuilder();
                    // The URL is baseUrl plus the iframe path, with restaurantName URL-encoded.
                    // Price and discount are appended in Double's string form, so 42.5 and 0.0
                    // give &price=42.5&discount=0.0.
                    builder.append(AppUtils.baseUrl).append("api/ChargeSupplier/cibus/payment-iframe-url")
                            .append("?restaurantName=").append(Uri.encode(restaurantName));
                    String iframeUrl = builder.append("&price=").append(price).append("&discount=").append(discount).toString();
                    // The URL is sent through the api's getHistory call with the view model's
                    // access token and device id. The response is handled asynchronously by
                    // ValueResponseCallback.
                    viewModel.api.getHistory(iframeUrl, viewModel.accessToken, viewModel.deviceId)
                            .enqueue(new ValueResponseCallback(viewModel, context));
                } else if (cardType == PaymentMethod.GPAY) {
                    // Google Pay takes getTotalPrice from the bound summary component, whereas
                    // CIBUS uses getTotalWithFees from the captured summary.
                    PriceSummary priceSummary = fragment.binding.summaryComponent.summaryHelper;
                    CheckoutViewModel viewModel = fragment.viewModel;
                    double price = priceSummary.getTotalPrice();
                    Task<PaymentData> task = null;
                    JSONObject paymentDataRequest = null;
                    try {
                        // Locale.US forces a dot separator and two decimals, so 57.9 becomes 57.90
                        // whatever the device locale.
                        String priceInText = String.format(Locale.US, "%.2f", price);
                        JSONObject merchantInfo = new JSONObject();
                        // The request adds ILS payment methods, transaction info carrying the
                        // price text and merchant info to the base request. It requires no
                        // shipping address or phone number.
                        paymentDataRequest = PaymentRequestBuilder.buildBaseRequest()
                                .put("allowedPaymentMethods", PaymentRequestBuilder.paymentMethodsILS())
                                .put("transactionInfo", PaymentRequestBuilder.buildTransactionInfo(priceInText))
                                .put("merchantInfo", merchantInfo.put("merchantId", "YOUR_GOOGLE_PAY_MERCHANT_ID")
                                        .put("merchantName", "ExampleStore")
                                        .put("merchantOrigin", "https://icom.yaad.net/"))
                                .put("shippingAddressRequired", false)
                                .put("shippingAddressParameters", new JSONObject().put("phoneNumberRequired", false)
                                        .put("allowedCountryCodes", new JSONArray(WalletConfig.allowedCountryCodes)));
                    } catch (JSONException exception) {
                        // the request stays null
                    }
                    // The JSON object is turned into a PaymentDataRequest only when it was built,
                    // then passed to the payments client's loadPaymentData.
                    if (paymentDataRequest != null) {
                        PaymentDataRequest request = PaymentDataRequest.fromJson(paymentDataRequest.toString());
                        task = viewModel.paymentsClient.loadPaymentData(request);
                    }

                    ActivityResultLauncher<Task<PaymentData>> launcher = fragment.paymentDataLauncher;
                    // Throws NullPointerException at once if the fragment's payment launcher is
                    // null.
                    Objects.requireNonNull(launcher);
                    // TaskCompleteListener receives the launcher and runs when the Google Pay task
                    // completes.
                    task.addOnCompleteListener(new TaskCompleteListener(launcher));
                } else {
                    FragmentActivity activity = fragment.requireActivity();
                    ArrayList<MenuSection> sections = fragment.checkoutRequirements.getCartItems();
                    RefreshHandler viewModelListener = new RefreshHandler(fragment);

                    Context context = activity;
                    try {
                        // The dialog has no title and a transparent window, and it is not
                        // cancelable, so back presses and outside taps do not close it.
                        Dialog cancelPopup = new Dialog(context, R.style.AppCompatAlertDialogStyleBig);
                        cancelPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        cancelPopup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        cancelPopup.setCancelable(false);
                        View popupView = LayoutInflater.from(context).inflate(R.layout.dlg_cancel_order, null);

                        ImageView closePopup = (ImageView) popupView.findViewById(R.id.img_btn_cancel);

                        TextView totalPrice = popupView.findViewById(R.id.txt_final_price_to_pay);
                        // The Double total is turned into text by concatenation, then formatted
                        // with the shared currency code.
                        String price = AppUtils.formatPrice(context, AppUtils.currencyCode, "" + summaryHelper.getTotalPrice());
                        totalPrice.setText(price);

                        RecyclerView recyclerviewProductAdd = popupView.findViewById(R.id.recycle_view_cart);
                        // Span count 1 with orientation 1, which is vertical, lays out the cart
                        // sections as a single column.
                        recyclerviewProductAdd.setLayoutManager(new GridLayoutManager(context, 1, 1, false));
                        recyclerviewProductAdd.setHasFixedSize(true);
                        recyclerviewProductAdd.setNestedScrollingEnabled(false);  //  specially added for scrollview inside scroll view
                        CartAdapters.CartAdapter cartItemsAdapter = new CartAdapters.CartAdapter(activity, sections);
                        recyclerviewProductAdd.setAdapter(cartItemsAdapter);

                        TextView tvConfirm = (TextView) popupView.findViewById(R.id.txt_btn_continue);
                        TextView txtOrderTime = (TextView) popupView.findViewById(R.id.txt_order_time);

                        // One static countdown is shared across dialogs; any earlier timer is
                        // cancelled before a new one replaces it.
                        if (CartAdapters.countDownTimer != null) {
                            CartAdapters.countDownTimer.cancel();
                        }

                        // The timer runs 15 * 1000 ms with 1000 ms ticks, so 15 one-second ticks.
                        // It gets the confirm and order-time text views, the dialog and the
                        // RefreshHandler.
                        CartAdapters.countDownTimer = new ResendCodeTimer(15 * 1000, 1000, tvConfirm, txtOrderTime, cancelPopup, viewModelListener);
                        CartAdapters.countDownTimer.start();

                        TextView txtCancel = (TextView) popupView.findViewById(R.id.txt_btn_cancel);
                        txtCancel.setOnClickListener(new CancelTimerClickListener(txtCancel, cancelPopup));
                        // The confirm button receives the same RefreshHandler as the timer.
                        tvConfirm.setOnClickListener(new CancelPaymentListener(tvConfirm, viewModelListener, cancelPopup));
                        closePopup.setVisibility(View.GONE);

                        cancelPopup.setContentView(popupView); // set the custom dialog components - text, image and button

                        // The dialog is shown only while the activity is not finishing. The catch
                        // below reports any failure while building it as non-fatal under the
                        // CartAdapters class name.
                        if (!activity.isFinishing()) {
                            cancelPopup.show();
                        }
                    } catch (Exception e) {
                        AppUtils.reportNonFatal(CartAdapters.class.getCanonicalName(), e);
                    }
                }
            } else {
                // A value that is not true leads to an address fetch instead of any order
                // placement.
                fragment.viewModel.fetchAddresses();
            }
        }
    }
}
