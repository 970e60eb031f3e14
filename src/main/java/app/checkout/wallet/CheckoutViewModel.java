/*
 * Holds checkout state for one screen: the fetched cards and the chosen one, addresses, delivery
 * fee, coupon, value, payment token, order id, wallet readiness and arrival time, each published
 * through a MutableLiveData that callbacks write and observers read. Each fetch method posts an
 * idle result first, then enqueues a Retrofit call whose callback posts into the same LiveData: a
 * success, an error, or a fallback for cards and addresses. The constructor also asks the wallet
 * PaymentsClient whether card payment is possible, and ReadyToPayListener writes the answer.
 * Selection is shared state: selectPaymentMethod updates selectedPaymentMethod and every card's
 * flag, then republishes.
 */
package app.checkout.wallet;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each MutableLiveData is created in the constructor, and its LiveData field points at that same instance.
 * Observers therefore see exactly what the callbacks in this package write.
 */
public class CheckoutViewModel extends ViewModel {
    public final MutableLiveData<Result2<?>> paymentMethodsResult = new MutableLiveData<>();
    public final LiveData<Result2<?>> paymentMethodsResultLive;
    /**
     * Cards from the last successful fetch, replaced on each 200 reply and scanned by
     * selectPaymentMethod to set selection flags.
     */
    public final List<CreditCard> paymentMethods;
    /**
     * Survives refetches: if set when a new list arrives, it wins over the single-card and
     * default-card rules.
     */
    public CreditCard selectedPaymentMethod;
    public final ApiService api;
    public final CartDatabase databaseHelper;
    public final MutableLiveData<Result2<List<LocationDTO>>> addressesResult;
    public final LiveData<Result2<List<LocationDTO>>> addressesResultLive;
    /**
     * Supplies the business id used as restaurantId in coupon lookups.
     */
    public final CheckoutRequirements restaurantSession;
    public final MutableLiveData<Result2<CartEntry>> deliveryFeeResult;
    public final LiveData<Result2<CartEntry>> deliveryFeeResultLive;
    public final MutableLiveData<Result2<Coupon>> couponResult;
    public final LiveData<Result2<Coupon>> couponResultLive;
    public final MutableLiveData<Result2<String>> valueResult;
    public final LiveData<Result2<String>> valueResultLive;
    public final MutableLiveData<Result2<String>> paymentTokenResult;
    public final LiveData<Result2<String>> paymentTokenResultLive;
    public OrderCheckoutBody appliedCoupon;
    public Order discountInfo;
    public final MutableLiveData<Result2<String>> orderIdResult;
    public final LiveData<Result2<String>> orderIdResultLive;
    public final String accessToken;
    public final String deviceId;
    public final PaymentsClient paymentsClient;
    public final MutableLiveData<Boolean> readyToPayResult;
    public final LiveData<Boolean> readyToPayResultLive;
    public final PaymentTokens checkoutHelper;
    public final MutableLiveData<String> arriveTimeResult;
    public final LiveData<String> arriveTimeResultLive;

    public CheckoutViewModel(ApiService api, CartDatabase databaseHelper, CheckoutRequirements restaurantSession, String deviceId, String accessToken, PaymentsClient paymentsClient) {
        this.paymentMethods = new ArrayList<>();
        this.selectedPaymentMethod = null;
        this.addressesResult = new MutableLiveData<>();
        this.addressesResultLive = this.addressesResult;
        this.deliveryFeeResult = new MutableLiveData<>();
        this.deliveryFeeResultLive = this.deliveryFeeResult;
        this.couponResult = new MutableLiveData<>();
        this.couponResultLive = this.couponResult;
        this.valueResult = new MutableLiveData<>();
        this.valueResultLive = this.valueResult;
        this.paymentTokenResult = new MutableLiveData<>();
        this.paymentTokenResultLive = this.paymentTokenResult;
        this.appliedCoupon = null;
        this.discountInfo = null;
        this.orderIdResult = new MutableLiveData<>();
        this.orderIdResultLive = this.orderIdResult;
        this.readyToPayResult = new MutableLiveData<>();
        this.readyToPayResultLive = this.readyToPayResult;
        this.checkoutHelper = new PaymentTokens();
        this.arriveTimeResult = new MutableLiveData<>();
        this.arriveTimeResultLive = this.arriveTimeResult;
        this.paymentMethodsResultLive = this.paymentMethodsResult;
        this.api = api;
        this.databaseHelper = databaseHelper;
        this.restaurantSession = restaurantSession;
        this.accessToken = accessToken;
        this.deviceId = deviceId;
        this.paymentsClient = paymentsClient;
        int requestCode = PaymentRequestBuilder.DEFAULT_ZERO;
        JSONObject isReadyToPayJson = null;

        try {
            // Builds the isReadyToPay JSON: the base request from PaymentRequestBuilder with
            // allowedPaymentMethods set to a one-element array holding the card payment method.
            isReadyToPayJson = PaymentRequestBuilder.buildBaseRequest().put("allowedPaymentMethods", (new JSONArray()).put(PaymentRequestBuilder.cardPaymentMethod()));
        } catch (JSONException ignored) {
            // the request stays null and is reported as not ready below
        }

        // LiveData.setValue must run on the main thread, so the view model has to be constructed
        // there for this branch.
        if (isReadyToPayJson == null) {
            this.readyToPayResult.setValue(false);
        } else {
            IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());
            // The answer arrives asynchronously; until the listener fires, readyToPayResult holds
            // no value.
            Task<Boolean> readyToPayTask = this.paymentsClient.isReadyToPay(request);
            readyToPayTask.addOnCompleteListener(new ReadyToPayListener(this));
        }

    }

    /**
     * Posts a success wrapping an EmptyPlaceholder rather than an error, so observers of
     * paymentMethodsResult get a success value even when the fetch failed or no card could be
     * chosen.
     */
    public static void publishEmptyState(CheckoutViewModel viewModel) {
        viewModel.paymentMethodsResult.postValue(Result2.success(new EmptyPlaceholder()));
    }

    public void fetchCoupon(String couponCode) {
        couponResult.postValue(Result2.idleResult());
        // The session's business id becomes the restaurantId query parameter, e.g. code SAVE10 and
        // business 7 give baseUrl + "api/users/coupons/SAVE10?restaurantId=7".
        String options = "?restaurantId=" + restaurantSession.getBusinessRequirements().getBusinessId();
        String query = "api/users/coupons/" + couponCode + options;
        String url = AppUtils.baseUrl + query;
        api.getCheckoutSummary(url, accessToken, deviceId).enqueue(new Callback<Coupon>() {
            @Override
            public void onResponse(Call<Coupon> call, Response<Coupon> response) {
                int category = response.code();
                if (category == 200 && response.body() != null) {
                    Coupon successResponse = response.body();
                    // The entered code is stored on the returned coupon before publishing, so
                    // observers get both together.
                    successResponse.setCode(couponCode);
                    couponResult.postValue(Result2.success(successResponse));
                } else {
                    // Any non-200 code or null body becomes an error parsed from the error body
                    // and the HTTP code.
                    couponResult.postValue(Result2.fromError(Result2.parseError(response.errorBody(), category)));
                }
            }

            @Override
            public void onFailure(Call<Coupon> call, Throwable exceptionBackground) {
                couponResult.postValue(Result2.fromError(Result2.defaultError()));
            }
        });
    }

    public void fetchPaymentMethods() {
        paymentMethodsResult.postValue(Result2.idleResult());
        String url = AppUtils.baseUrl + "api/ChargeSupplier/GetAllPaymentMethod";
        api.listOrders(url, accessToken, deviceId).enqueue(new Callback<List<CreditCard>>() {
            @Override
            public void onResponse(Call<List<CreditCard>> call, Response<List<CreditCard>> response) {
                if (response.code() == 200 && response.body() != null) {
                    // The shared list is replaced, not merged, so cards from an earlier fetch
                    // disappear.
                    paymentMethods.clear();
                    paymentMethods.addAll(response.body());
                    if (paymentMethods.isEmpty()) {
                        publishEmptyState(CheckoutViewModel.this);
                    } else {
                        boolean next = false;
                        // Selection order: the previously chosen card, else the only card, else
                        // the first card whose isDefault is TRUE (a null flag counts as not
                        // default), else the empty state. For three cards with only the second
                        // marked default, the second is selected.
                        if (selectedPaymentMethod != null) {
                            selectedPaymentMethod.setIsSelected(true);
                            // The earlier object may come from the previous list;
                            // selectPaymentMethod sets the flag on the new entry whose id matches.
                            selectPaymentMethod(selectedPaymentMethod);
                        } else if (paymentMethods.size() == 1) {
                            CreditCard onlyMethod = paymentMethods.get(0);
                            onlyMethod.setIsSelected(true);
                            selectPaymentMethod(onlyMethod);
                        } else {
                            Iterator paymentMethodIterator = paymentMethods.iterator();
                            while (paymentMethodIterator.hasNext()) {
                                CreditCard payment = (CreditCard) paymentMethodIterator.next();
                                if (Boolean.TRUE.equals(payment.getIsDefault())) {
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
                    // getValue sees only values already applied on the main thread, not ones still
                    // queued by the postValue calls above.
                    if (paymentMethodsResultLive.getValue() == null) {
                        publishEmptyState(CheckoutViewModel.this);
                    }
                } else {
                    publishEmptyState(CheckoutViewModel.this);
                }
            }

            @Override
            public void onFailure(Call<List<CreditCard>> call, Throwable throwable) {
                publishEmptyState(CheckoutViewModel.this);
            }
        });
    }

    public void fetchAddresses() {
        addressesResult.postValue(Result2.idleResult());
        String url = AppUtils.baseUrl + "api/user/addresses";
        api.listItems(url, accessToken, deviceId).enqueue(new Callback<List<LocationDTO>>() {
            @Override
            public void onResponse(Call<List<LocationDTO>> call, Response<List<LocationDTO>> response) {
                if (response.code() == 200 && response.body() != null) {
                    addressesResult.postValue(Result2.success(response.body()));
                } else {
                    // A non-200 code or a null body is published as a success with an empty list,
                    // the same shape as an account with no addresses.
                    addressesResult.postValue(Result2.success(Collections.emptyList()));
                }
            }

            @Override
            public void onFailure(Call<List<LocationDTO>> call, Throwable exceptionBackground) {
                addressesResult.postValue(Result2.success(Collections.emptyList()));
            }
        });
    }

    /**
     * Adds the restaurant cart row count to every value countCartMarket returns. The table check
     * skips the query when the table is missing, leaving that part at 0.
     */
    public final int getCartItemCount() {
        Cursor restrictedIds = null;
        Cursor countLocale = null;

        // Guards getReadableDatabase and the restaurant query; the finally releases it even if the
        // query throws.
        databaseHelper.sReadLock.lock();

        int count;
        try {
            SQLiteDatabase restaurantCountResult = databaseHelper.getReadableDatabase();
            if (databaseHelper.hasTable(restaurantCountResult, "db_table_cartRestaurant")) {
                String restaurantCountQuery = "SELECT COUNT(*) FROM db_table_cartRestaurant";
                restrictedIds = restaurantCountResult.rawQuery(restaurantCountQuery, null);
            }
        } finally {
            databaseHelper.sReadLock.unlock();
        }

        count = 0;
        if (restrictedIds != null) {
            // Each moveToNext overwrites count with the row's first column; COUNT(*) yields one
            // row, so count becomes the restaurant count, e.g. 2.
            for (; restrictedIds.moveToNext(); count = restrictedIds.getInt(0)) {
            }
            restrictedIds.close();
        }

        countLocale = databaseHelper.countCartMarket();

        if (countLocale != null) {
            // Here values are added rather than overwritten, so every returned row counts: rows 3
            // and 1 on top of 2 give 6.
            for (; countLocale.moveToNext(); count += countLocale.getInt(0)) {
            }
            countLocale.close();
        }

        return count;
    }

    /**
     * A null argument clears the choice without touching card flags, and still publishes an
     * ItemWrapper holding null.
     */
    public void selectPaymentMethod(CreditCard paymentMethod) {
        selectedPaymentMethod = paymentMethod;
        if (paymentMethod != null) {
            Iterator paymentIterator = paymentMethods.iterator();
            while (paymentIterator.hasNext()) {
                CreditCard payment = (CreditCard) paymentIterator.next();
                // Flags follow id equality, so cards sharing the chosen id are marked selected and
                // all others are cleared.
                payment.setIsSelected(payment.getId().equals(paymentMethod.getId()));
            }
        }
        paymentMethodsResult.postValue(Result2.success(new ItemWrapper(paymentMethod)));

    }
}
