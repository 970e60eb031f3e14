/*
 * Shows the signed-in user's saved payment cards as a one-column list and opens a card-entry web
 * page in a full-screen dialog. setupViews creates an empty cardList and hands that same list to
 * CardListAdapter. If the device is online, it calls loadPaymentMethods, which fetches the cards
 * with the login token and a language value, appends the parsed CardItem objects to the list, and
 * switches between the list and the no-data text. Tapping the card button requests an iframe URL
 * that IframeUrlCallback handles, and showPaymentDialog loads a URL into a WebView dialog.
 * onResume consumes a refresh flag stored in preferences.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvalin.client.R;

import com.google.gson.JsonElement;
import app.util.AppUtils;
import app.util.AppPreferences;
import app.cart.ui.CloseDialogListener;
import app.payment.card.DeleteCardClickListener;
import app.payment.card.IframeUrlCallback;
import app.payment.card.PaymentWebViewClient;
import app.payment.card.SelectCardClickListener;
import app.meal.MealParser;
import app.payment.card.CardItem;
import app.api.ApiClients;
import app.api.ApiService;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends MealParser {

    @BindView(R.id.img_btn_back)
    public ImageView imgBtnBack;
    @BindView(R.id.recycle_view_payment)
    public RecyclerView recycleViewPayment;
    @BindView(R.id.txtNoData)
    public TextView txtNoData;

    /**
     * This is the same instance the adapter holds, so appending to it and calling
     * notifyDataSetChanged updates the screen. Assigning a new list here after setupViews would
     * not reach the adapter.
     */
    public ArrayList<CardItem> cardList;
    /**
     * Stays null until setupViews runs; loadPaymentMethods, onResume and showPaymentDialog all
     * read it.
     */
    public PaymentActivity context;
    /**
     * Read from the "IsFromSaveDataDialog" extra, defaulting to false. When true, every row hides
     * its delete button.
     */
    public boolean fromSaveDataDialog;

    public PaymentActivity.CardListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar is only requested on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setLightStatusBar(PaymentActivity.this, true);
        }
        // Fills the @BindView fields and wires onViewClicked through PaymentActivity_ViewBinding.
        // Code that touches recycleViewPayment or txtNoData needs this to have run first.
        ButterKnife.bind(this);
    }

    @Override
    public void setupViews() {
        context = this;
        boolean isFromCart = getIntent().getBooleanExtra("isFromCart", false);
        fromSaveDataDialog = getIntent().getBooleanExtra("IsFromSaveDataDialog", false);
        cardList = new ArrayList<>();
        recycleViewPayment.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 gives a single column, so each card takes a full row.
        recycleViewPayment.setLayoutManager(new GridLayoutManager(PaymentActivity.this, 1));
        adapter = new PaymentActivity.CardListAdapter(this, cardList, isFromCart);
        recycleViewPayment.setAdapter(adapter);
        // When offline, no request is made, the list stays empty and neither view's visibility is
        // changed.
        if (AppUtils.isNetworkConnected(context)) {
            loadPaymentMethods();
        } else {
            AppUtils.showNoInternetDialog(context);
        }
    }


    @Override
    public void onBackPressed() {
        String baseUrl = AppUtils.BASE_URL;
        finishActivity();
    }


    /**
     * Each call appends rows to cardList without clearing it first, so a second call adds to the
     * entries already there.
     */
    public final void loadPaymentMethods() {
        // The progress dialog is hidden again in both onResponse and onFailure.
        AppUtils.showProgressDialog(context, true, false);
        app.api.ApiService apiService = ApiClients.getInstance().create(ApiService.class);
        String url = AppUtils.BASE_URL + "api/ChargeSupplier/GetAllPaymentMethod";

        // Falls back to the app's default language resource when no language preference is stored.
        String lang = getString(R.string.language_arebic);
        if (AppPreferences.getString2(context, AppPreferences.selectedLanguageKey) != null) {
            lang = AppPreferences.getString2(context, AppPreferences.selectedLanguageKey);
        }

        // Map the app's language codes to the locale names the API expects
        if (lang.equalsIgnoreCase("iw")) {
            lang = "he";
        } else if (lang.equalsIgnoreCase("en")) {
            lang = "en-US";
        }

        // The full endpoint URL, the stored login token and the mapped language are passed to
        // getTracking.
        Call<JsonElement> callApi = apiService.getTracking(url,
                AppPreferences.getString2(context, AppPreferences.loginUserTokenKey), lang);
        callApi.enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                AppUtils.hideProgressDialog();
                                // A non-success status or an empty body shows an alert that
                                // carries the HTTP status code, such as 401.
                                if (response.isSuccessful() && response.body() != null) {
                                    String responseData = response.body().toString();
                                    try {
                                        // The body must be a top-level JSON array. Anything else
                                        // throws JSONException, which is only logged, leaving the
                                        // list and both views unchanged.
                                        JSONArray jsonArray = new JSONArray(responseData);
                                        JSONObject jsonObject;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            jsonObject = jsonArray.getJSONObject(i);
                                            CardItem item = new CardItem();
                                            // Each field is read under the key AppUtils.getJsonKey
                                            // returns for the expected name. A missing key throws,
                                            // which stops the loop; items already added stay in
                                            // cardList, but notifyDataSetChanged is never called.
                                            item.id = jsonObject.getString(AppUtils.getJsonKey(jsonObject, "id"));
                                            item.last4Digits = jsonObject.getString(AppUtils.getJsonKey(jsonObject, "l4digit"));
                                            item.expYear = jsonObject.getString(AppUtils.getJsonKey(jsonObject, "expYear"));
                                            item.expMonth = jsonObject.getString(AppUtils.getJsonKey(jsonObject, "expMonth"));
                                            // The response has no holder name or card type, so
                                            // both are set to empty strings.
                                            item.holderName = "";
                                            item.cardType = "";
                                            item.isDefault = jsonObject.getBoolean(AppUtils.getJsonKey(jsonObject, "isDefault"));
                                            Boolean default_Card = jsonObject.getBoolean(AppUtils.getJsonKey(jsonObject, "isDefault"));

                                            cardList.add(item);
                                        }

                                        // The choice depends on this response's array length, not
                                        // on cardList's size. For example, a body of "[]" hides
                                        // the list and shows txtNoData.
                                        if (jsonArray.length() != 0) {
                                            adapter.notifyDataSetChanged();
                                            recycleViewPayment.setVisibility(View.VISIBLE);
                                            txtNoData.setVisibility(View.GONE);
                                        } else {
                                            recycleViewPayment.setVisibility(View.GONE);
                                            txtNoData.setVisibility(View.VISIBLE);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AppUtils.showAlertDialog(context, getString(R.string.response_failed),
                                            getString(R.string.something_wrong),
                                            response.code());
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                call.toString();
                                String url = AppUtils.BASE_URL;
                                AppUtils.hideProgressDialog();
                                try {
                                    // Status 0 is passed because no HTTP response exists. Any
                                    // exception thrown while showing the alert is only logged.
                                    AppUtils.showAlertDialog(context, getString(R.string.response_failed),
                                            getString(R.string.something_wrong), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
        );

    }


    /**
     * Both ids reach this method through the debouncing listeners set up in
     * PaymentActivity_ViewBinding.
     */
    @OnClick({R.id.img_btn_back, R.id.ll_btn_card_com})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn_back:
                // Routes through onBackPressed, which calls finishActivity.
                onBackPressed();
                break;
            case R.id.ll_btn_card_com:
                if (AppUtils.isNetworkConnected(context)) {
                    AppUtils.showProgressDialog(context, false, false);
                    app.api.ApiService apiService = ApiClients.getInstance().create(ApiService.class);
                    String url = AppUtils.BASE_URL + "api/ChargeSupplier/GetYaadIframeUrl";

                    String lang = getString(R.string.language_arebic);
                    if (AppPreferences.getString2(context, AppPreferences.selectedLanguageKey) != null) {
                        lang = AppPreferences.getString2(context, AppPreferences.selectedLanguageKey);
                    }

                    // Uses the same language mapping as loadPaymentMethods: "iw" becomes "he",
                    // "en" becomes "en-US", and any other code is sent unchanged.
                    if (lang.equalsIgnoreCase("iw")) {
                        lang = "he";
                    } else if (lang.equalsIgnoreCase("en")) {
                        lang = "en-US";
                    }
                    Call<JsonElement> callApi = apiService.getTracking(url,
                            AppPreferences.getString2(context, AppPreferences.loginUserTokenKey), lang);
                    // IframeUrlCallback, given this activity, handles the response. Nothing in
                    // this method hides the progress dialog shown above.
                    callApi.enqueue(new IframeUrlCallback(PaymentActivity.this));
                } else {
                    // Offline, this path uses showNoInternetMessage rather than the no-internet
                    // dialog that setupViews shows.
                    AppUtils.showNoInternetMessage(context);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshPaymentScreen runs, so each time the flag is set it
        // triggers exactly one refresh.
        if (AppPreferences.getBoolean2(context, AppPreferences.refreshCardsKey)) {
            AppPreferences.putBoolean2(context, AppPreferences.refreshCardsKey, Boolean.FALSE);
            AppUtils.refreshPaymentScreen(context);
        } else {
            AppUtils.updateHeader(context, false, false, false);

        }
    }

    /**
     * This is an inner, non-static class, so binding reads the outer activity's fromSaveDataDialog
     * flag and getResources.
     */
    public class CardListAdapter extends RecyclerView.Adapter {

        public ArrayList<CardItem> cardList;
        public Activity activity;
        public Dialog dialog;

        public CardListAdapter(Activity activity1, ArrayList<CardItem> theList, boolean isFromCart) {
            cardList = theList;
            activity = activity1;
        }

        @Override
        public int getItemCount() {
            // A null list is reported as zero rows rather than throwing.
            return (cardList != null) ? cardList.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_item, null);
            return new CardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {
            final CardViewHolder holder = (CardViewHolder) holder1;
            // Visibility is set in both branches because holders are recycled; setting only one
            // branch would let a reused row keep the previous row's state.
            if (fromSaveDataDialog) {
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            // The default card gets the primary-colour rounded background; every other card gets
            // the grey one.
            if (cardList.get(position).isDefault) {
                holder.cardBackground.setBackground(getResources().getDrawable(R.drawable.bg_round_color_primary));
            } else {
                holder.cardBackground.setBackground(getResources().getDrawable(R.drawable.bg_round_grey));
            }
            // Only the last four digits are shown. For example, last4Digits "4242" displays as
            // "**** **** **** 4242".
            holder.cardNumber.setText("**** **** **** " + cardList.get(position).last4Digits);
            String cardMonth = "";
            // Pads a one-character month with a leading zero: "7" becomes "07", while "12" is kept
            // as is. An empty month stays empty.
            if (cardList.get(position).expMonth.length() == 1) {
                cardMonth = "0" + cardList.get(position).expMonth;
            } else {
                cardMonth = cardList.get(position).expMonth;
            }
            holder.cardDate.setText(cardMonth + "/" + cardList.get(position).expYear);
            holder.cardDate.setVisibility(View.VISIBLE);

            // Both listeners receive this adapter and the position as it was at bind time.
            holder.rowLayout.setOnClickListener(new SelectCardClickListener(this, position));

            holder.deleteButton.setOnClickListener(new DeleteCardClickListener(this, position));
        }

        /**
         * Looks up the row's views once by id so each bind reuses them.
         */
        public class CardViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout rowLayout;
            public LinearLayout cardBackground;
            public TextView cardNumber;
            public TextView cardDate;
            public ImageView deleteButton;

            public CardViewHolder(View view) {
                super(view);
                cardBackground = view.findViewById(R.id.llImgBg);
                cardNumber = view.findViewById(R.id.txt_card_no);
                cardDate = view.findViewById(R.id.txt_card_date_year);
                deleteButton = view.findViewById(R.id.img_btn_delete);
                rowLayout = view.findViewById(R.id.llRow);
            }
        }

    }


    /**
     * Static, but it reads context1.context, so it needs setupViews to have run on that activity.
     * Any exception during setup is caught and logged, and no dialog appears.
     */
    public static void showPaymentDialog(PaymentActivity context1, String fullUrl) {
        try {
            final Dialog dialog = new Dialog(context1.context, R.style.DialogSlideAnimFull);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Colour 0 is fully transparent ARGB, so only the inflated layout is visible.
            ColorDrawable colordrw = new ColorDrawable(0);
            dialog.getWindow().setBackgroundDrawable(colordrw);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Back presses and outside touches do not close the dialog; the cancel button's
            // CloseDialogListener is the exit wired here.
            dialog.setCancelable(false);

            View convertView = LayoutInflater.from(context1.context)
                    .inflate(R.layout.dlg_card_com_payment, null);
            RelativeLayout rlViewWebView = convertView.findViewById(R.id.rlViewWebView);
            rlViewWebView.setVisibility(View.VISIBLE);
            WebView wvCardCom = convertView.findViewById(R.id.wv_card_com_payment);
            final ImageView cancelBtn = convertView.findViewById(R.id.img_btn_cancel);
            cancelBtn.setVisibility(View.VISIBLE);
            wvCardCom.getSettings().setLoadsImagesAutomatically(true);
            // Lets the loaded page run its scripts.
            wvCardCom.getSettings().setJavaScriptEnabled(true);
            wvCardCom.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The client is given the activity, the cancel button, the dialog and the WebView
            // container.
            WebViewClient client = new PaymentWebViewClient(context1, cancelBtn, dialog, rlViewWebView);
            wvCardCom.setWebViewClient(client);
            wvCardCom.loadUrl(fullUrl);
            cancelBtn.setOnClickListener(new CloseDialogListener(dialog));
            dialog.setContentView(convertView);
            // Showing a dialog for a finishing activity fails with a window token error, so the
            // dialog is skipped in that case.
            if (!context1.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
