/*
 * Holds the state for listing and adding payment cards and for fetching the card-entry iframe URL,
 * exposing each result as a Result2 in LiveData. Each load method first posts an idle result, then
 * enqueues a Retrofit call whose callback posts a success or an error to one MutableLiveData; card
 * lists are handed to CardListBuilder on a single-thread executor, which posts the grouped rows.
 * The service, user id and auth token given to the constructor go with every request.
 */
package app.cards.viewmodel;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.melvalin.client.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.facebook.appevents.AppEventsLogger;

import app.api.ApiService;
import app.data.result.Result2;
import app.data.result.ResultError;
import app.data.result.ResultMessageBody;
import g.k.a.b0.addcredit.AddCreditCardResponse;
import g.k.a.b0.response.HeadersItem;
import g.k.a.b0.response.LegacyResponse;
import app.cards.model.CardListItem;
import app.cards.model.CreditCard;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

public class PaymentMethodViewModel extends ViewModel {

    /**
     * Written by loadPaymentMethods for idle and error states and by CardListBuilder on success;
     * readers use cardItems.
     */
    public final MutableLiveData<Result2<List<CardListItem>>> mutableCardItems = new MutableLiveData<>();
    public final LiveData<Result2<List<CardListItem>>> cardItems = mutableCardItems;

    /**
     * Starts with a non-null value, so an observer receives it as soon as it becomes active
     * instead of waiting for a request.
     */
    public final MutableLiveData<Result2<ResultMessageBody>> mutableIframeState = new MutableLiveData<>(new Result2<>(null, null, null, Boolean.TRUE));
    public final LiveData<Result2<ResultMessageBody>> iframeState = mutableIframeState;
    /**
     * The same object as mutableIframeState, so a post through either is seen by observers of
     * iframeState.
     */
    public final MutableLiveData<Result2<ResultMessageBody>> actionState = mutableIframeState;

    public final MutableLiveData<Result2<String>> mutableIframeUrl = new MutableLiveData<>();
    public final LiveData<Result2<String>> iframeUrl = mutableIframeUrl;

    public final MutableLiveData<Result2<CreditCard>> mutableSelectedCard = new MutableLiveData<>();
    public final LiveData<Result2<CreditCard>> selectedCard = mutableSelectedCard;

    /**
     * One thread, so CardListBuilder runs finish in the order submitted and never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Grows by each list CardListBuilder receives, kept in arrival order.
     */
    public final List<CreditCard> cards = new ArrayList<>();

    public final boolean showChooseHeader;

    public final ApiService apiService;
    public final String authToken;
    public final String userId;
    /**
     * api, token and language hold the same values as apiService, userId and authToken; the
     * methods here read only the latter three.
     */
    public final ApiService api;
    public final String token;
    public final String language;

    public PaymentMethodViewModel(boolean showChooseHeader, ApiService apiService, String userId, String authToken) {
        this.showChooseHeader = showChooseHeader;
        this.apiService = apiService;
        this.userId = userId;
        this.authToken = authToken;
        this.api = apiService;
        this.token = userId;
        this.language = authToken;
    }

    /**
     * The URL is built from AppUtils.baseUrl and the payment-method path; a successful list is not
     * processed on the callback thread but passed to the executor.
     */
    public void loadPaymentMethods() {
        StringBuilder temp = new StringBuilder();
        final String url = app.ui.helpers.ViewHelper.appendTwoToString(temp, AppUtils.baseUrl, "api/ChargeSupplier/GetAllPaymentMethod");
        mutableCardItems.postValue(Result2.idleResult());
        apiService.listOrders(url, userId, authToken).enqueue(new retrofit2.Callback<List<CreditCard>>() {
            @Override
            public void onResponse(retrofit2.Call<List<CreditCard>> call, Response<List<CreditCard>> response) {
                int code = response.code();
                if (code == 200 && response.body() != null) {
                    executor.execute(new CardListBuilder(PaymentMethodViewModel.this, response.body()));
                } else {
                    mutableCardItems.postValue(Result2.fromError(Result2.parseError(response.errorBody(), code)));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<List<CreditCard>> call, Throwable th) {
                mutableCardItems.postValue(Result2.fromError(Result2.defaultError()));
            }
        });
    }

    /**
     * Needs a Context to resolve fallback error strings inside the callback. A 200 response
     * succeeds only if its body also reports status 200 and carries a header keyed Value, in any
     * letter case, with a non-empty value list.
     */
    public void loadYaadIframeUrl(Context context) {
        StringBuilder temp = new StringBuilder();
        final String url = app.ui.helpers.ViewHelper.appendTwoToString(temp, AppUtils.baseUrl, "api/ChargeSupplier/GetYaadIframeUrl");
        mutableIframeUrl.postValue(Result2.idleResult());
        apiService.getCouponDetail(url, userId, authToken).enqueue(new retrofit2.Callback<AddCreditCardResponse>() {
            @Override
            public void onResponse(retrofit2.Call<AddCreditCardResponse> call, Response<AddCreditCardResponse> response) {
                AddCreditCardResponse data = response.body();
                int code = response.code();
                if (code == 200 && data != null) {
                    String message = context.getString(R.string.response_failed);
                    String action = context.getString(R.string.something_wrong);
                    String redirectUrl = null;
                    // Headers with null or empty value lists are skipped; of the rest, the last
                    // Value header gives the URL and the last other header replaces the message.
                    // Example: body status 400 with header Error: ["Card declined"] posts an error
                    // with message "Card declined", the something_wrong string as action and code
                    // 400.
                    for (HeadersItem header : data.getHeaders()) {
                        if (header.getValue() != null && !header.getValue().isEmpty()) {
                            if (data.getStatusCode() == 200 && header.getKey().equalsIgnoreCase("Value")) {
                                redirectUrl = header.getValue().get(0);
                            } else {
                                message = header.getValue().get(0);
                            }
                        }
                    }
                    if (redirectUrl != null) {
                        mutableIframeUrl.postValue(Result2.success(redirectUrl));
                    } else {
                        mutableIframeUrl.postValue(Result2.fromError(new ResultError(message, action, data.getStatusCode())));
                    }
                } else {
                    mutableIframeUrl.postValue(Result2.fromError(Result2.parseError(response.errorBody(), code)));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AddCreditCardResponse> call, Throwable th) {
                mutableIframeUrl.postValue(Result2.fromError(Result2.defaultError()));
            }
        });
    }

    /**
     * Wraps each card in a CardListItem with a null first argument and false, keeping input order;
     * an empty input gives an empty list.
     */
    public final List<CardListItem> toCardItems(List<CreditCard> cards) {
        List<CardListItem> list2 = new ArrayList<>(cards.size() + 2);
        for (CreditCard c : cards) {
            list2.add(new CardListItem(null, c, false));
        }
        return list2;
    }

    /**
     * Sends creditKey, rather than a built URL, as the call's first argument. A success needs HTTP
     * 200, a body, and a body status of 200; the card is then assembled field by field from the
     * body's headers.
     */
    public void addCard(Context context, String creditKey) {
        mutableSelectedCard.postValue(Result2.idleResult());
        apiService.getShipment(creditKey, userId, authToken).enqueue(new retrofit2.Callback<LegacyResponse>() {

            @Override
            public void onResponse(retrofit2.Call<LegacyResponse> call, Response<LegacyResponse> response) {
                int code = response.code();
                LegacyResponse shipment = response.body();
                if (code == 200 && shipment != null) {
                    if (shipment.getStatusCode() == 200) {
                        CreditCard card = new CreditCard();
                        // Keys match case-insensitively and only the first value of each is read;
                        // a later header with the same key wins and unknown keys are ignored.
                        // Integer.parseInt throws NumberFormatException for a non-numeric id, year
                        // or month, and this loop does not catch it.
                        for (HeadersItem header : shipment.getHeaders()) {
                            if (header.getKey().equalsIgnoreCase("PaymentMethodUserId")) {
                                card.setId(Integer.parseInt(
                                        header.getValue().get(0)));
                            }
                            if (header.getKey().equalsIgnoreCase("L4digit")) {
                                card.setL4digit(
                                        header.getValue().get(0));
                            }
                            if (header.getKey().equalsIgnoreCase("ExpYear")) {
                                card.setExpYear(
                                        Integer.parseInt(header.getValue().get(0)));
                            }

                            if (header.getKey().equalsIgnoreCase("ExpMonth")) {
                                card.setExpMonth(
                                        Integer.parseInt(header.getValue().get(0)));
                            }
                            if (header.getKey().equalsIgnoreCase("AuthorizationMessage")) {
                                // Each |n| marker becomes two line breaks, e.g. "Approved|n|Ref
                                // 12" becomes "Approved", a blank line, then "Ref 12".
                                card.setAuthorizationMessage(header.getValue().get(0).replace("|n|", "\n\n"));
                            }
                        }
                        // Posted before the analytics step, so the new card reaches observers even
                        // if logging throws.
                        mutableSelectedCard.postValue(Result2.success(card));

                        try {
                            Bundle bundle = new Bundle();
                            // Only the last four digits go into the event, behind a fixed mask.
                            bundle.putString("cardId", "**** **** **** " + card.getL4digit());
                            AppEventsLogger.newLogger(context).logEvent("new_paymentmethod_added", bundle);
                        } catch (Exception e) {
                            AppUtils.reportNonFatalOwner(PaymentMethodViewModel.this, e);
                        }
                    } else {
                        // On a non-200 body status the last header keyed Error supplies the
                        // detail. Example: status 402 with Error: ["Declined"] posts
                        // response_failed's text, "Declined" and 402; with no Error header the
                        // error holds the two string resource ids and code 0.
                        String errorMessage = null;
                        for (HeadersItem header : shipment.getHeaders()) {
                            if (header.getKey().equalsIgnoreCase("Error")) {
                                errorMessage = header.getValue().get(0);
                            }
                        }
                        mutableSelectedCard.postValue(Result2.fromError(errorMessage != null
                                ? new ResultError(context.getString(R.string.response_failed), errorMessage, shipment.getStatusCode())
                                : new ResultError(R.string.response_failed, R.string.something_wrong, 0)));
                    }
                } else {
                    mutableSelectedCard.postValue(Result2.fromError(Result2.parseError(response.errorBody(), code)));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LegacyResponse> call, Throwable t) {
                mutableSelectedCard.postValue(Result2.fromError(Result2.defaultError()));
            }
        });
    }
}
