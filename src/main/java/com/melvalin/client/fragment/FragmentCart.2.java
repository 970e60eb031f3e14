package com.melvalin.client.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvalin.client.R;

import d.s.b.c0;
import app.model.Address2;
import app.model.ExtraDeliveryPrice;
import app.order.checkout.fees.DeliveryFee;
import app.order.checkout.fees.UserExtraFee;
import app.lib.core.model.items.Item;
import app.business.model.LocationDTO;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.LocationSettingsHelper;
import app.api.ApiClients;
import app.api.ApiService;
import app.lib.core.db.CartDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s.a.a.a.b_2;
import t.Call;
import t.Callback;
import t.Response;

/**
 * Cart screen that loads the delivery fee and the user's saved addresses, then shows either the
 * cart layout, an address picker or a current-location request.
 */
public class FragmentCart extends b_2 implements LocationSettingsHelper.SettingsCallback {

    public double latitude = 0, longitude = 0;

    /**
     * Clears the previous fee state and builds one request from the cart restaurants, food total,
     * area and coordinates. Only the response decides which screen follows.
     */
    public final void loadDeliveryFee(Activity act, TextView address_type_txt, TextView address_sub_txt, TextView address_detailed_txt, LinearLayout address_btn, TextView address_latlng_txt, boolean isCurrentAddressNew,
                                 LinearLayout changeLocationBtn, LinearLayout discountBtn, ImageView discountIcon, ImageView deliveryIcon, LinearLayout restaurantBtn,
                                 LinearLayout continueBtn, LinearLayout cancelBtn, ImageView timeIcon, RecyclerView priceRecycler,
                                 ImageView zewedIcon, TextView payBetween, ImageView close, TextView noAddresses, ImageView homeIcon, TextView deliveryText, RelativeLayout addressesLayout) {

        // Resetting these matters because the callback shows the cart layout only when deliveryFee
        // is non-null. A fee left over from an earlier load would skip the address picker.
        deliveryFee = null;
        deliveryFeeLimit = null;
        this.adapter = null;
        this.addresses = new ArrayList<>();
        cartOffers = new ArrayList<ExtraDeliveryPrice>();
        errorMessage = getString(R.string.there_is_issue_with_internet);
        // One-element arrays keep the reference final while the string inside is reassigned.
        final String[] apiFeeUrl = {""};

        // Query parts: restaurants in the cart and the area of the first one
        final String[] pChained = {""};
        String area = "";
        // With a null or empty cart list, no area comes from the database and pChained stays
        // empty, so the query holds an empty segment between two '&'.
        if (AppUtils.cartRestaurantIds != null && AppUtils.cartRestaurantIds.size() != 0) {

            String rId = AppUtils.cartRestaurantIds.get(0);

            Cursor cartResult = new CartDatabase(getActivity()).getRestaurantById(rId);
            if (cartResult != null) {
                // Only the first cart restaurant is looked up. If the cursor has several rows, the
                // last row's area wins.
                while (cartResult.moveToNext()) {
                    cartResult.getString(cartResult.getColumnIndexOrThrow("cartRestaurant_col_name"));
                    String restaurantAreaID = "areaId=" + cartResult.getString(cartResult.getColumnIndexOrThrow("cartRestaurant_area_id"));
                    area = restaurantAreaID;
                }
                cartResult.close();
            }

            // Joins every cart restaurant as a repeated parameter. For example, ids "5" and "9"
            // give "restaurantId=5&restaurantId=9".
            for (int x = 0; x < AppUtils.cartRestaurantIds.size(); x++) {

                if (pChained[0].isEmpty()) {
                    pChained[0] = "restaurantId=" + AppUtils.cartRestaurantIds.get(x);
                } else {
                    pChained[0] += "&restaurantId=" + AppUtils.cartRestaurantIds.get(x);
                }
            }
        }

        String foodPrice = "foodPrice=" + calculateTotal();
        // The static areaId is a fallback, used only when the cart database gave no area.
        if (area.isEmpty()) {
            if (areaId != null && !areaId.isEmpty()) {

                area = "areaId=" + areaId;

            }
        }

        String pIsUpsell = "&isUpsell="+hasAnyAddon();
        // Latitude and longitude are sent as they are and are 0.0 until set. For example:
        // "...recent?latitude=0.0&longitude=0.0&restaurantId=5&foodPrice=...&areaId=3&isUpsell=false".
        apiFeeUrl[0] = "api/user/addresses/recent" + "?latitude=" + latitude + "&longitude=" + longitude + "&" + pChained[0] + "&" + foodPrice + "&" + area+pIsUpsell;

        Call<JsonObject> call = ApiClients.getDefaultClient().create(ApiService.class).getNotices(AppUtils.baseUrl + apiFeeUrl[0], AppUtils.getAuthorization(requireActivity()), AppUtils.getLanguage(requireActivity()));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // The dialog is hidden before the isAdded check, so it closes even when the
                // fragment has detached.
                AppUtils.hideProgressDialog();
                if (!isAdded()) {
                    return;
                }

                // This value comes only from the response and defaults to false. It is what
                // showAddressDialog receives.
                boolean isCurrentAddressNew = false;

                boolean flagDeliveryAlreadyExist = false;

                if (response.isSuccessful() && response.body != null && response.rawResponse.code == 200) {
                    try {
                        JSONObject feeRes = new JSONObject(response.body.toString());

                        // Nothing is parsed without an "addresses" value. deliveryFee then stays
                        // null and the flow falls through to the picker or location request.
                        if (AppUtils.hasValue(feeRes, AppUtils.resolveKey(feeRes, "addresses"))) {

                            if (AppUtils.hasValue(feeRes, AppUtils.resolveKey(feeRes, "isCurrentLocationNew"))) {

                                isCurrentAddressNew = feeRes.getBoolean((AppUtils.resolveKey(feeRes, "isCurrentLocationNew")));
                            }

                            if (AppUtils.hasValue(feeRes, AppUtils.resolveKey(feeRes, "isCurrentLocationOutOfRadius"))) {

                                feeRes.getBoolean((AppUtils.resolveKey(feeRes, "isCurrentLocationOutOfRadius")));
                            }

                            // The fee object is optional. adapter and deliveryFee are set only
                            // when it is present and not null.
                            if (feeRes.has(AppUtils.resolveKey(feeRes, "deliveryFee")) && !feeRes.isNull(AppUtils.resolveKey(feeRes, "deliveryFee"))) {
                                JSONObject deliveryFeeJson = feeRes.getJSONObject(AppUtils.resolveKey(feeRes, "deliveryFee"));

                                adapter = new Gson().fromJson(deliveryFeeJson.toString(), DeliveryFee.class);
                                deliveryFee = String.valueOf(adapter.getUserFee());
                                deliveryFeeLimit = String.valueOf(adapter.getOriginalUserFee());

                                // Each extra fee gets a translated reason and is added to
                                // cartOffers, which was emptied at the start of this method.
                                for (UserExtraFee ae : adapter.getUserExtraFees()) {
                                    ExtraDeliveryPrice exp = new ExtraDeliveryPrice();
                                    exp.price = ae.getValue();
                                    exp.name = AppUtils.translate(getActivity(), ae.getReason());
                                    cartOffers.add(exp);
                                }

                            }


                            // A non-array value throws JSONException and is caught below. Any fee
                            // already parsed is kept.
                            JSONArray addressesJsonArray = feeRes.getJSONArray(AppUtils.resolveKey(feeRes, "addresses"));
                            if (addressesJsonArray.length() > 0) {


                                for (int i = 0; i < addressesJsonArray.length(); i++) {

                                    JSONObject singleAddressJsonObject = addressesJsonArray.getJSONObject(i);

                                    Address2 a = new Address2();


                                    // Fields missing from the JSON keep Address2's defaults.
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "id"))) {
                                        a.id=singleAddressJsonObject.getInt(AppUtils.resolveKey(singleAddressJsonObject, "id"));
                                    }

                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "longitude"))) {
                                        a.longitude=singleAddressJsonObject.getDouble(AppUtils.resolveKey(singleAddressJsonObject, "longitude"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "latitude"))) {
                                        a.latitude=singleAddressJsonObject.getDouble(AppUtils.resolveKey(singleAddressJsonObject, "latitude"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "locationName"))) {
                                        a.locationName=singleAddressJsonObject.getString(AppUtils.resolveKey(singleAddressJsonObject, "locationName"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "city"))) {
                                        a.city=singleAddressJsonObject.getString(AppUtils.resolveKey(singleAddressJsonObject, "city"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "street"))) {
                                        a.street=singleAddressJsonObject.getString(AppUtils.resolveKey(singleAddressJsonObject, "street"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "homeNumber"))) {
                                        a.homeNumber=singleAddressJsonObject.getString(AppUtils.resolveKey(singleAddressJsonObject, "homeNumber"));
                                    }
                                    if (AppUtils.hasValue(singleAddressJsonObject, AppUtils.resolveKey(singleAddressJsonObject, "note"))) {
                                        a.note=singleAddressJsonObject.getString(AppUtils.resolveKey(singleAddressJsonObject, "note"));
                                    }

                                    // Only the first address is used, and only when a fee was
                                    // parsed. The flag set here is what later chooses the cart
                                    // layout.
                                    if (adapter != null && i == 0) {

                                        // The first address is stored as the last order address
                                        flagDeliveryAlreadyExist = true;

                                        // Empty parts are skipped, so no stray commas appear. For
                                        // example, homeNumber "12", street "Main" and city "Town"
                                        // give "12,Main,Town". An empty street gives "12,Town".
                                        String fullAddress = "";
                                        String fullAddressSub = "";
                                        if (a.homeNumber != null && !a.homeNumber.isEmpty()) {
                                            fullAddress = a.homeNumber;
                                        }
                                        if (a.street != null && !a.street.isEmpty()) {
                                            if (fullAddress.isEmpty()) {
                                                fullAddress = a.street;
                                            } else {
                                                fullAddress += "," + a.street;
                                            }
                                        }
                                        if (a.city != null && !a.city.isEmpty()) {
                                            if (fullAddress.isEmpty()) {
                                                fullAddress = a.city;
                                            } else {
                                                fullAddress += "," + a.city;
                                            }
                                        }

                                        if (a.note != null && !a.note.isEmpty()) {
                                            fullAddressSub = a.note;
                                        }

                                        AppPreferences.putString2(activity, AppPreferences.lastOrderLatAddressKey, String.valueOf(a.latitude));
                                        AppPreferences.putString2(activity, AppPreferences.lastOrderLngAddressKey, String.valueOf(a.longitude));
                                        AppPreferences.putString2(activity, AppPreferences.lastOrderTypeAddressKey, a.locationName);
                                        AppPreferences.putString2(activity, AppPreferences.lastOrderFullAddressKey, fullAddress);
                                        AppPreferences.putString2(activity, AppPreferences.lastOrderFullAddressSubKey, fullAddressSub);
                                        // The stored accuracy is always "0" for an address taken
                                        // from the server.
                                        AppPreferences.putString2(activity, AppPreferences.lastOrderLocationAccuracyKey, "0");
                                        AppPreferences.putInt2(activity, AppPreferences.lastOrderAddressIdKey, a.id);

                                        resolveAddressLabel(FragmentCart.this);


                                    }
                                    addresses.add(a);

                                }
                            }

                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                } else if (response.errorBody != null) {
                    try {
                        String jObjError = response.errorBody.string();
                        JSONObject errorResponse = new JSONObject(jObjError);

                        if (errorResponse.has(AppUtils.resolveKey(errorResponse, "message")) && !errorResponse.isNull(AppUtils.resolveKey(errorResponse, "message"))) {
                            errorMessage = errorResponse.getString(AppUtils.resolveKey(errorResponse, "message"));
                        }

                        // Cancelled calls are not logged.
                        if (!call.isCanceled()) {
                            AppUtils.logApiError(getActivity(), response.rawResponse.code, jObjError, "api/orders/delivery-fee");
                        }
                    } catch (JSONException | IOException je2) {
                        je2.printStackTrace();
                    }
                }

                // The cart layout needs both a fee and a first address that was stored as the last
                // order address.
                if (deliveryFee != null && flagDeliveryAlreadyExist) {
                    addressesLayout.setVisibility(View.VISIBLE);
                    setupCartLayout(act, address_type_txt, address_sub_txt, address_detailed_txt, address_btn, address_latlng_txt, changeLocationBtn, discountBtn, discountIcon, deliveryIcon, restaurantBtn, continueBtn, cancelBtn, timeIcon, priceRecycler, zewedIcon, payBetween, addressesLayout);


                } else {


                    // Addresses exist, but no fee could be matched to one, so the user picks an
                    // address.
                    if (addresses != null && addresses.size() > 0) {

                        showAddressDialog(isCurrentAddressNew, false);
                    } else {

                        // With no saved addresses, the flow falls back to the device location.
                        requestCurrentLocation2();

                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppUtils.hideProgressDialog();
                call.toString();
                if (!isAdded()) {
                    return;
                }

                // A cancelled call ends here without logging or a location fallback.
                if (!call.isCanceled()) {
                    AppUtils.logApiError(getActivity(), 0, t.getMessage(), "api/orders/delivery-fee");

                    requestCurrentLocation2();
                }
            }
        });
    }

    /**
     * Lists all saved addresses for the picker, which is opened with its second argument true. The
     * first argument is always false on this path.
     */
    public final void loadAddresses() {


        this.addresses = new ArrayList<>();

        AppUtils.showProgressDialog(activity, false, false);

        Call<List<LocationDTO>> call = ApiClients.getDefaultClient().create(ApiService.class).listItems(AppUtils.baseUrl + "api/user/addresses", AppUtils.getAuthorization(requireActivity()), AppUtils.getLanguage(requireActivity()));
        call.enqueue(new Callback<List<LocationDTO>>() {

            @Override
            public void onResponse(Call<List<LocationDTO>> call, Response<List<LocationDTO>> response) {
                AppUtils.hideProgressDialog();

                if (!isAdded()) {
                    return;
                }
                boolean isCurrentLocationNew = false;
                if (response.isSuccessful() && response.body != null && response.rawResponse.code == 200) {
                    int count = response.body.size();
                    if (count > 0) {

                        for (int i = 0; i < response.body.size(); i++) {

                            LocationDTO singleAddressJsonObject = response.body.get(i);
                            Address2 a = new Address2();
                            a.id=singleAddressJsonObject.getId();
                            a.longitude=singleAddressJsonObject.getLongitude();
                            a.latitude=singleAddressJsonObject.getLatitude();
                            a.locationName = singleAddressJsonObject.getLocationName().value;
                            a.city=singleAddressJsonObject.getCity();
                            a.street=singleAddressJsonObject.getStreet();
                            a.homeNumber=singleAddressJsonObject.getHomeNumber();
                            a.note=singleAddressJsonObject.getNote();
                            addresses.add(a);
                        }
                    }
                }

                // A failed or non-200 response leaves the list empty, which leads to the location
                // request.
                if (addresses != null && addresses.size() > 0) {
                    showAddressDialog(isCurrentLocationNew, true);
                } else {
                    requestCurrentLocation2();
                }

            }

            @Override
            public void onFailure(Call<List<LocationDTO>> call, Throwable t) {
                AppUtils.hideProgressDialog();
                call.toString();
                if (!isAdded()) {
                    return;
                }

                if (!call.isCanceled()) {
                    requestCurrentLocation2();
                }

            }
        });
    }

    public c0 activity;
    public Unbinder unbinder;
    /**
     * These statics are shared by all instances. areaId acts as the area fallback in
     * loadDeliveryFee.
     */
    public static String cartTag;
    public static String areaId;
    public CartDatabase cartPresenter;

    public LocationSettingsHelper cartPresenter2;

    public List<Item> items;
    public ArrayList<String> strings;
    public String deliveryFee;
    public String deliveryFeeLimit;
    public ArrayList<ExtraDeliveryPrice> cartOffers;
    public ArrayList<Address2> addresses;
    public FragmentCart instance;
    public BroadcastReceiver receiver;
    public double amount;
    public double extraAmount;
    public boolean enabled;
    public String errorMessage;
    /**
     * This holds the parsed DeliveryFee and stays null until a response carries one. The
     * cart-layout path depends on it.
     */
    public DeliveryFee adapter;
    public boolean loaded;

}
