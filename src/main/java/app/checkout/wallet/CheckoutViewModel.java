package app.checkout.wallet;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;

import d.v.c0;
import d.v.q0;

import app.api.ApiService;
import app.business.model.LocationDTO;
import app.cards.model.CreditCard;
import app.cart.payload.CartEntry;
import app.cart.payload.CheckoutRequirements;
import app.cart.payload.EmptyPlaceholder;
import app.cart.payload.ItemWrapper;
import app.cart.payload.PaymentTokens;
import app.coupon.Coupon;
import app.data.result.Result2;
import app.db.CartDatabase;
import app.order.checkout.fees.OrderCheckoutBody;
import app.order.model.Order;
import app.pay.wallet.PaymentRequestBuilder;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import t.d_2;
import t.f_2;
import t.y;

/**
 * Each c0 is created in the constructor, and its LiveData field points at that same instance.
 * Observers therefore see exactly what the callbacks in this package write.
 */
public class CheckoutViewModel extends q0 {
    public final c0<Result2<?>> paymentMethodsResult = new c0<>();
    public final LiveData<Result2<?>> paymentMethodsResultLive;
    public final List<CreditCard> paymentMethods;
    public CreditCard selectedPaymentMethod;
    public final ApiService api;
    public final CartDatabase databaseHelper;
    public final c0<Result2<List<LocationDTO>>> addressesResult;
    public final LiveData<Result2<List<LocationDTO>>> addressesResultLive;
    public final CheckoutRequirements restaurantSession;
    public final c0<Result2<CartEntry>> deliveryFeeResult;
    public final LiveData<Result2<CartEntry>> deliveryFeeResultLive;
    public final c0<Result2<Coupon>> couponResult;
    public final LiveData<Result2<Coupon>> couponResultLive;
    public final c0<Result2<String>> valueResult;
    public final LiveData<Result2<String>> valueResultLive;
    public final c0<Result2<String>> paymentTokenResult;
    public final LiveData<Result2<String>> paymentTokenResultLive;
    public OrderCheckoutBody appliedCoupon;
    public Order discountInfo;
    public final c0<Result2<String>> orderIdResult;
    public final LiveData<Result2<String>> orderIdResultLive;
    public final String accessToken;
    public final String deviceId;
    public final PaymentsClient paymentsClient;
    public final c0<Boolean> readyToPayResult;
    public final LiveData<Boolean> readyToPayResultLive;
    public final PaymentTokens checkoutHelper;
    public final c0<String> arriveTimeResult;
    public final LiveData<String> arriveTimeResultLive;

    /**
     * The readiness check starts during construction. readyToPayResult gets false at once if the
     * request cannot be built, or a value later from ReadyToPayListener.
     */
    public CheckoutViewModel(ApiService api, CartDatabase databaseHelper, CheckoutRequirements restaurantSession, String deviceId, String accessToken, PaymentsClient paymentsClient) {
        this.paymentMethods = new ArrayList<>();
        this.selectedPaymentMethod = null;
        this.addressesResult = new c0<>();
        this.addressesResultLive = this.addressesResult;
        this.deliveryFeeResult = new c0<>();
        this.deliveryFeeResultLive = this.deliveryFeeResult;
        this.couponResult = new c0<>();
        this.couponResultLive = this.couponResult;
        this.valueResult = new c0<>();
        this.valueResultLive = this.valueResult;
        this.paymentTokenResult = new c0<>();
        this.paymentTokenResultLive = this.paymentTokenResult;
        this.appliedCoupon = null;
        this.discountInfo = null;
        this.orderIdResult = new c0<>();
        this.orderIdResultLive = this.orderIdResult;
        this.readyToPayResult = new c0<>();
        this.readyToPayResultLive = this.readyToPayResult;
        this.checkoutHelper = new PaymentTokens();
        this.arriveTimeResult = new c0<>();
        this.arriveTimeResultLive = this.arriveTimeResult;
        this.paymentMethodsResultLive = this.paymentMethodsResult;
        this.api = api;
        this.databaseHelper = databaseHelper;
        this.restaurantSession = restaurantSession;
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.paymentsClient = paymentsClient;
        int requestCode = PaymentRequestBuilder.requestCode;
        JSONObject isReadyToPayJson = null;

        try {
            // The readiness request lists only the card payment method built by
            // PaymentRequestBuilder.
            isReadyToPayJson = PaymentRequestBuilder.buildBaseRequest().put("allowedPaymentMethods", (new JSONArray()).put(PaymentRequestBuilder.buildCardPaymentMethod()));
        } catch (JSONException ignored) {
            // the request stays null and is reported as not ready below
        }

        // A null request means the JSON could not be built. Reporting false avoids calling
        // isReadyToPay with an incomplete request.
        if (isReadyToPayJson == null) {
            this.readyToPayResult.i(false);
        } else {
            IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());
            Task<Boolean> readyToPayTask = this.paymentsClient.isReadyToPay(request);
            readyToPayTask.addOnCompleteListener(new ReadyToPayListener(this));
        }

    }

    /**
     * This is the common fallback for every no-card, error and failure path of
     * fetchPaymentMethods. Observers get a success wrapping EmptyPlaceholder, never an error.
     */
    public static void publishEmptyState(CheckoutViewModel viewModel) {
        viewModel.paymentMethodsResult.j(Result2.success(new EmptyPlaceholder()));
    }

    public void fetchCoupon(String couponCode) {
        // The idle result goes first, so an earlier coupon result is replaced even if no callback
        // arrives.
        couponResult.j(Result2.idleResult());
        String options = "?restaurantId=" + restaurantSession.getBusinessRequirements().getId();
        String query = "api/users/coupons/" + couponCode + options;
        String url = AppUtils.baseUrl + query;
        api.getCheckoutSummary(url, accessToken, deviceId).enqueue(new f_2<Coupon>() {
            @Override
            public void onResponse(d_2<Coupon> call, y<Coupon> response) {
                int category = response.a.o;
                if (category == 200 && response.b != null) {
                    Coupon successResponse = response.b;
                    // The code the user entered is written onto the returned coupon, so later
                    // steps see it whatever code the body held.
                    successResponse.setCode(couponCode);
                    couponResult.j(Result2.success(successResponse));
                } else {
                    // A non-200 response and a 200 with no body both become a parsed error, never
                    // a success holding null.
                    couponResult.j(Result2.fromError(Result2.parseError(response.c, category)));
                }
            }

            @Override
            public void onFailure(d_2<Coupon> call, Throwable exceptionBackground) {
                // Every network failure maps to the same default error, and the throwable is
                // dropped.
                couponResult.j(Result2.fromError(Result2.defaultError()));
            }
        });
    }

    /**
     * After a successful fetch, the previous selection is kept. Failing that, a lone card is
     * chosen, then the first card flagged as default. With none of these, the empty state is
     * published rather than an unselected list.
     */
    public void fetchPaymentMethods() {
        paymentMethodsResult.j(Result2.idleResult());
        String url = AppUtils.baseUrl + "api/ChargeSupplier/GetAllPaymentMethod";
        api.listOrders(url, accessToken, deviceId).enqueue(new f_2<List<CreditCard>>() {
            @Override
            public void onResponse(d_2<List<CreditCard>> call, y<List<CreditCard>> response) {
                if (response.a.o == 200 && response.b != null) {
                    // The list is cleared and refilled in place because the field is final and
                    // selectPaymentMethod iterates it.
                    paymentMethods.clear();
                    paymentMethods.addAll(response.b);
                    if (paymentMethods.isEmpty()) {
                        publishEmptyState(CheckoutViewModel.this);
                    } else {
                        boolean next = false;
                        // The old object may come from an earlier fetch. selectPaymentMethod
                        // matches by id, so the fresh entry with the same id is the one marked in
                        // the new list.
                        if (selectedPaymentMethod != null) {
                            selectedPaymentMethod.setIsSelected(true);
                            selectPaymentMethod(selectedPaymentMethod);
                        } else if (paymentMethods.size() == 1) {
                            CreditCard onlyMethod = paymentMethods.get(0);
                            onlyMethod.setIsSelected(true);
                            selectPaymentMethod(onlyMethod);
                        } else {
                            Iterator paymentMethodIterator = paymentMethods.iterator();
                            while (paymentMethodIterator.hasNext()) {
                                CreditCard payment = (CreditCard) paymentMethodIterator.next();
                                // Boolean.TRUE.equals treats a null default flag as false instead
                                // of failing on unboxing.
                                if (Boolean.TRUE.equals(payment.getDefaultCard())) {
                                    payment.setIsSelected(true);
                                    selectPaymentMethod(payment);
                                    next = true;
                                    break;
                                }
                            }
                            if (!next) {
                                publishEmptyState(CheckoutViewModel.this);
                            }
                        }
                    }
                    if (paymentMethodsResultLive.d() == null) {
                        publishEmptyState(CheckoutViewModel.this);
                    }
                } else {
                    publishEmptyState(CheckoutViewModel.this);
                }
            }

            @Override
            public void onFailure(d_2<List<CreditCard>> call, Throwable throwable) {
                publishEmptyState(CheckoutViewModel.this);
            }
        });
    }

    /**
     * A bad response and a network failure both give a successful empty list, so observers cannot
     * tell failure from having no addresses.
     */
    public void fetchAddresses() {
        addressesResult.j(Result2.idleResult());
        String url = AppUtils.baseUrl + "api/user/addresses";
        api.listItems(url, accessToken, deviceId).enqueue(new f_2<List<LocationDTO>>() {
            @Override
            public void onResponse(d_2<List<LocationDTO>> call, y<List<LocationDTO>> response) {
                if (response.a.o == 200 && response.b != null) {
                    addressesResult.j(Result2.success(response.b));
                } else {
                    addressesResult.j(Result2.success(Collections.emptyList()));
                }
            }

            @Override
            public void onFailure(d_2<List<LocationDTO>> call, Throwable exceptionBackground) {
                addressesResult.j(Result2.success(Collections.emptyList()));
            }
        });
    }

    /**
     * Counts restaurant rows plus whatever countCartMarket returns. For example, 2 restaurant rows
     * and a market cursor with rows 1 and 3 give 6.
     */
    public final int getCartItemCount() {
        Cursor restrictedIds = null;
        Cursor countLocale = null;

        databaseHelper.lock.lock();

        int count;
        try {
            SQLiteDatabase restaurantCountResult = databaseHelper.getReadableDatabase();
            // A missing table is not an error; the restaurant part then counts as 0.
            if (databaseHelper.hasTable(restaurantCountResult, "db_table_cartRestaurant")) {
                String restaurantCountQuery = "SELECT COUNT(*) FROM db_table_cartRestaurant";
                restrictedIds = restaurantCountResult.rawQuery(restaurantCountQuery, null);
            }
        } finally {
            databaseHelper.lock.unlock();
        }

        count = 0;
        if (restrictedIds != null) {
            // This loop assigns rather than adds. COUNT(*) yields one row, so count ends as that
            // row's value.
            for (; restrictedIds.moveToNext(); count = restrictedIds.getInt(0)) {
            }
            restrictedIds.close();
        }

        countLocale = databaseHelper.countCartMarket();

        if (countLocale != null) {
            // Here each row is added, so countCartMarket may return any number of rows. A null
            // cursor adds nothing.
            for (; countLocale.moveToNext(); count += countLocale.getInt(0)) {
            }
            countLocale.close();
        }

        return count;
    }

    /**
     * With null, the isSelected flags stay as they are, and the result still wraps null in an
     * ItemWrapper.
     */
    public void selectPaymentMethod(CreditCard paymentMethod) {
        selectedPaymentMethod = paymentMethod;
        if (paymentMethod != null) {
            Iterator paymentIterator = paymentMethods.iterator();
            while (paymentIterator.hasNext()) {
                CreditCard payment = (CreditCard) paymentIterator.next();
                // Matching is by id, not object identity: cards sharing the chosen id are flagged
                // and all others are cleared.
                payment.setIsSelected(payment.getId().equals(paymentMethod.getId()));
            }
        }
        paymentMethodsResult.j(Result2.success(new ItemWrapper(paymentMethod)));

    }
}
