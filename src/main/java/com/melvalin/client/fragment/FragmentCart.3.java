package com.melvalin.client.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.CheckoutActivity;

import d.s.b.c0;
import d.s.b.l0;
import d.s.b.v_2;
import app.model.MenuSection;
import app.business.model.BusinessWorkingHours;
import app.model.ExtraDeliveryPrice;
import order.meal.OrderMeals;
import app.util.CartManager;
import app.util.AppUtils;
import app.util.AppPreferences;
import app.ui.listeners3.CustomerServiceCallTask;
import app.ui.listeners3.CustomerServiceCallResultRunnable;
import app.order.checkout.fees.DeliveryFee;
import app.order.checkout.fees.UserExtraFee;
import order.product.OrderMarketDeals;
import order.product.OrderProducts;
import order.meal.OrderDeals;
import g.k.a.b0.menu.ProductDetails;
import app.category.model.LocalizedCategory;
import app.api.ApiService;
import app.api.ApiClients;
import app.cart.payload.BusinessRequirements;
import app.cart.payload.CheckoutRequirements;
import app.business.model.CheckoutAppSettings;
import app.business.model.BusinessAppSettings;
import app.business.model.AppWorkingHoursStatus;
import app.business.model.BusinessStatus;
import app.business.model.BusinessArea;
import app.business.model.LocationDTO;
import app.businessmessage.BusinessInformationMessage;
import app.db.CartDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import p.b0;
import p.i0;

import t.d_2;
import t.f_2;
import t.y;
import s.a.a.a.b_2;

/**
 * Cart screen state. It holds the cart entries, and the settings and delivery fee fetched before
 * checkout.
 */
public class FragmentCart extends b_2 implements CartManager.SettingsCallback {

    /**
     * Static, so the area chosen here is seen by every FragmentCart instance and by later calls.
     */
    public static String areaId;
    public String deliveryAddress;
    public String deliveryFeeLimit;
    public String errorMessage;
    public c0 activity;
    public Double totalAmount = 0.0;
    // Cart entries
    public List<OrderMeals> cartLines = new ArrayList<>();
    public List<OrderDeals> addons = new ArrayList<>();
    public List<OrderProducts> cartSides = new ArrayList<>();
    public List<OrderMarketDeals> cartExtras = new ArrayList<>();
    @BindView(R.id.txt_btn_order_now)
    public TextView txtBtnOrderNow;

    public ArrayList<ExtraDeliveryPrice> cartOffers;
    public BroadcastReceiver cartReceiver;

    public double orderTotal;
    public double discount;
    public ArrayList<LocalizedCategory> cartAddons;
    public ArrayList<LocalizedCategory> cartItems3;
    public GoogleMap.OnCameraIdleListener cameraIdleListener;
    public ArrayList<String> itemNames;
    public boolean hasAnySpecific;

    public DeliveryFee cartAdapter;
    public ArrayList<MenuSection> cartProducts;
    public String addressType;
    public List<ProductDetails> cartItems2;
    public CartDatabase cartPresenter;
    public CartManager cartPresenter2;
    public Unbinder unbinder;
    public int cartCount = 0;
    public FragmentCart cartFragment;
    public boolean hasLoaded;
    public boolean hasCoupon = false;
    public boolean hasDeliveryFee;
    public boolean hasCartEntries = false;
    public String branchId = "";

    /**
     * Loads business and app settings for the first cart restaurant and the selected area. It then
     * shows, in this order of precedence, the location alert, a status dialog or working-hours
     * suggestions, or else opens CheckoutActivity. Only the first restaurant id is used, and an
     * empty list sends an empty restaurantid.
     */
    public final void proceedToCheckout() {
        AppUtils.showProgress(activity, false, false);
        // areaId is only overwritten when an area is selected. Otherwise the value left by an
        // earlier call is used in the URL and in CheckoutRequirements.
        if (AppUtils.selectedAreaIds != null && AppUtils.selectedAreaIds.size() > 0) {
            areaId = AppUtils.selectedAreaIds.get(0);
        }
        String selectedRestaurantId = "";
        if (AppUtils.restaurantIds != null && !AppUtils.restaurantIds.isEmpty()) {
            selectedRestaurantId = AppUtils.restaurantIds.get(0);
        }

        // This lookup runs only when hasCartEntries is false. The cursor is always closed once it
        // has been read.
        if (!hasCartEntries) {
            Cursor res = cartPresenter.getRestaurantById(selectedRestaurantId);
            if (res != null) {
                while (res.moveToNext()) {
                    res.getString(2);
                }
                res.close();
            }
        }

        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);

        String url = AppUtils.baseUrl +
                "api/restaurantsdata/RestaurantAndAppSettings?restaurantid=" + selectedRestaurantId
                + "&areaId=" + areaId;
        d_2<CheckoutAppSettings> call =
                apiService.getCompanyInfo(url, AppUtils.getAuthHeader(requireContext()), AppUtils.getDeviceHeader(requireContext()));
        call.enqueue(new f_2<CheckoutAppSettings>() {
            @Override
            public void onResponse(d_2<CheckoutAppSettings> call, y<CheckoutAppSettings> response) {
                // Callbacks can arrive after the fragment is detached. requireContext() and
                // requireActivity() below would then throw, so the callback returns first.
                if (!isAdded()) return;
                if (response.a.o == 200 && response.b != null) {
                    txtBtnOrderNow.setEnabled(true);
                    AppUtils.hideProgress();
                    CheckoutAppSettings settingsResponse = response.b;

                    if (settingsResponse.getAppSettings() != null) {
                        c0 context = requireActivity();
                        Boolean isLimit = false;

                        BusinessAppSettings businessAppSettings = settingsResponse.getAppSettings();
                        if (businessAppSettings != null) {
                            String city = "";
                            String mapUrl = "";
                            double businessLocation = 0;

                            if (businessAppSettings.getAppUpdateSettings() != null && businessAppSettings.getAppUpdateSettings().getLocation() != null) {
                                if (businessAppSettings.getAppUpdateSettings().getLocation().getCity() != null)
                                    city = AppUtils.translate(context, businessAppSettings.getAppUpdateSettings().getLocation().getCity());

                                if (businessAppSettings.getAppUpdateSettings().getLocation().getMapUri() != null)
                                    mapUrl = AppUtils.translate(context, businessAppSettings.getAppUpdateSettings().getLocation().getMapUri());

                                if (businessAppSettings.getAppUpdateSettings().getLocation().getBusinessLocation() != null)
                                    businessLocation = businessAppSettings.getAppUpdateSettings().getLocation().getBusinessLocation();
                            }

                            // Only a location value strictly above 15.0 shows the alert with city
                            // and map link. isLimit then ends the flow before any status dialog or
                            // checkout.
                            if (Double.parseDouble("15.0") < businessLocation) {
                                isLimit = true;
                                AppUtils.showAlertDialog(context, true, city, mapUrl, false);
                            }
                        }
                        if (isLimit) return;
                    }

                    String companyName = AppUtils.translate(requireContext(), settingsResponse.getBusinessName());

                    String checkRadius = null;

                    if (settingsResponse.getAppSettings() != null)
                        checkRadius = settingsResponse.getAppSettings().getRestaurantRadius();

                    // A missing, blank or literal "null" radius counts as absent and is not
                    // written, so a previously stored radius stays in place.
                    if (checkRadius == null || checkRadius.trim().isEmpty()
                            || checkRadius.equalsIgnoreCase("null"))
                        checkRadius = "";

                    if (!checkRadius.equalsIgnoreCase(""))
                        AppPreferences.putString2(requireContext(), AppPreferences.checkRadiusKey, checkRadius);

                    // This chain sets the precedence. An information message wins over everything.
                    // Closed is reported only when future orders are not enabled, and a null flag
                    // counts as not enabled. Busy is reported whatever the future-order flag says.
                    // Checkout opens only when none of these apply.
                    BusinessInformationMessage businessInformationMessage = settingsResponse.getMapLocation(requireContext());
                    if (businessInformationMessage != null) {
                        String title = businessInformationMessage.getTitle();
                        String message = businessInformationMessage.getSubTitle();
                        AppUtils.showErrorDialog(activity, title, message);
                    } else if (!Boolean.TRUE.equals(settingsResponse.isFutureOrderEnabled()) && settingsResponse.getRestaurantStatus() == BusinessStatus.CLOSED) {
                        String businessClosed = companyName + " " + activity.getString(R.string.is_close);
                        // hasCartEntries picks the "market" wording over the "restaurants"
                        // wording. The busy branch makes the same choice.
                        String br  = hasCartEntries ? activity.getString(R.string.You_can_choose_another_market_in_the_app) : activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                        AppUtils.showErrorDialog(activity, businessClosed, br);
                    } else if (settingsResponse.getRestaurantStatus() == BusinessStatus.BUSY) {
                        String busyBusiness = companyName + " " + activity.getString(R.string.is_busy);
                        String bs = hasCartEntries ? activity.getString(R.string.You_can_choose_another_market_in_the_app) : activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);
                        AppUtils.showErrorDialog(activity, busyBusiness, bs);
                    } else {
                        boolean hasSuggestions = false;
                        if (settingsResponse.getAppSettings().getAppWorkingHoursStatus() == AppWorkingHoursStatus.AUTOMATIC) {
                            // Suggestions are shown unless the pickup hours check below clears them
                            hasSuggestions = true;

                            List<BusinessWorkingHours> workingHours = settingsResponse.getAppSettings().getAppWorkingHours();
                            List<BusinessWorkingHours> pickupHours = settingsResponse.getAppSettings().getPickupHours();

                            if (workingHours != null) {
                                for (BusinessWorkingHours hour : workingHours) {
                                    String fh = AppUtils.formatPrice(String.valueOf(hour.getFromHour()));
                                    String th = AppUtils.formatPrice(String.valueOf(hour.getToHour()));

                                    String arName = null;
                                    String heName = null;
                                    String enName = null;
                                    String frName = null;
                                    String name = "";

                                    // With no area, name is "" while the localized names stay
                                    // null. arName repeats getName().
                                    BusinessArea businessArea = hour.getArea();
                                    if (businessArea != null) {
                                        name = businessArea.getName();
                                        arName = businessArea.getName();
                                        enName = businessArea.getNameEn();
                                        frName = businessArea.getNameFr();
                                        heName = businessArea.getNameHe();
                                    }
                                    String order = String.valueOf(hour.getDayOfWeek());

                                    LocalizedCategory dw = new LocalizedCategory(order, fh, th, name, arName, heName, enName, frName, null);
                                    cartItems3.add(dw);
                                }
                            }

                            if (pickupHours != null) {
                                for (BusinessWorkingHours hour : pickupHours) {
                                    String fh = AppUtils.formatPrice(String.valueOf(hour.getFromHour()));
                                    String th = AppUtils.formatPrice(String.valueOf(hour.getToHour()));

                                    String arName = null;
                                    String heName = null;
                                    String enName = null;
                                    String frName = null;

                                    String name = "";
                                    BusinessArea businessArea = hour.getArea();
                                    if (businessArea != null) {
                                        name = businessArea.getName();
                                        arName = businessArea.getName();
                                        enName = businessArea.getNameEn();
                                        frName = businessArea.getNameFr();
                                        heName = businessArea.getNameHe();
                                    }
                                    String order = String.valueOf(hour.getDayOfWeek());

                                    LocalizedCategory dw = new LocalizedCategory(order, fh, th, name, arName, heName, enName, frName, null);
                                    cartAddons.add(dw);
                                }
                            }

                            // A true result also clears cartItems3, and the flow goes to checkout
                            // instead of the suggestions dialog.
                            if (AppUtils.clearIfNotEmpty(cartAddons, 0)) {
                                AppUtils.clearIfNotEmpty(cartItems3, 0);
                                hasSuggestions = false;
                            }
                        }

                        if (hasSuggestions) {
                            AppUtils.showCartSuggestions(requireActivity(), cartItems3, false, cartAddons, false);
                        } else {

                            // This reads the field explicitly because the local variable shadows
                            // it.
                            String branchId = FragmentCart.this.branchId;
                            String companyAddress = AppUtils.translate(requireContext(), settingsResponse.getBusinessAddress());
                            Double blt = settingsResponse.getLatitude();
                            Double blg = settingsResponse.getLongitude();

                            BusinessRequirements CheckoutBusinessInfoRequest = new BusinessRequirements(branchId, companyName, companyAddress, blt, blg);

                            CheckoutRequirements checkoutRequestPart = new CheckoutRequirements(FragmentCart.areaId,
                                    CheckoutBusinessInfoRequest,
                                    settingsResponse,
                                    cartLines,
                                    addons,
                                    cartSides, cartExtras,
                                    getSearchQuery(),
                                    totalAmount,
                                    cartProducts,
                                    hasCoupon, cartCount, hasCartEntries);

                            // CheckoutRequirements must be Serializable or Parcelable to go
                            // through putExtra. The result comes back to this fragment under
                            // request code 2210.
                            Intent checkout = new Intent(requireContext(), CheckoutActivity.class);
                            checkout.putExtra("checkout_requirements", checkoutRequestPart);
                            startActivityForResult(checkout, 2210);
                            AppUtils.setCheckoutTransition(requireActivity());
                        }
                    }
                }
            }

            @Override
            public void onFailure(d_2<CheckoutAppSettings> call, Throwable t) {
            }
        });
    }

    /**
     * Requests the delivery fee for the given coordinates and cart. On success it keeps the fee
     * and extra fees, records the address as the last order address and dismisses requestDialog.
     * Detached or offline calls return before any request.
     */
    public final void fetchDeliveryFee(String city, String street, String houseNumber, String
            selectedLocationAddressSub, String addressType,
                                  double lat, double lon, Dialog requestDialog, SupportMapFragment userLocationMap, boolean fromNewOrder,
                                  int addressId) {
        if (!isAdded()) return;
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            AppUtils.showNoInternet(requireActivity());
            return;
        }
        AppUtils.showProgress(requireActivity(), false, false);
        String url = AppUtils.baseUrl;
        // These resets must come before the request. Otherwise a fee from an earlier lookup could
        // pass the deliveryAddress check below, and extra fees from earlier calls would keep
        // piling up in cartOffers.
        deliveryAddress = null;
        deliveryFeeLimit = null;
        cartAdapter = null;
        cartOffers = new ArrayList<>();
        // This is the default text when the server gives no "message". An error body that has a
        // "message" key replaces it.
        errorMessage = getString(R.string.there_is_issue_with_internet);
        String restaurant = "";
        if (AppUtils.restaurantIds != null && !AppUtils.restaurantIds.isEmpty()) {
            String cartRestaurantId = AppUtils.restaurantIds.get(0);
            CartDatabase cartPresenter = new CartDatabase(requireActivity());
            Cursor res =
                    cartPresenter.getRestaurantById(cartRestaurantId);
            if (res != null) {
                while (res.moveToNext()) {
                    res.getString(2);
                }
                res.close();
            }

            // Every cart restaurant id becomes a repeated query parameter, e.g. ids ["5", "7"]
            // give "restaurantId=5&restaurantId=7". With no ids the segment stays empty.
            for (int i = 0; i < AppUtils.restaurantIds.size(); i++) {
                if (restaurant.isEmpty())
                    restaurant = new StringBuilder().append("restaurantId=").append(AppUtils.restaurantIds.get(i)).toString();
                else
                    restaurant = restaurant + "&restaurantId=" + AppUtils.restaurantIds.get(i);
            }
        }
        String foodPrice = "foodPrice=" + calculateTotal();
        // The area falls back to 0 when the static areaId is null or empty.
        String areaIdText = "restaurantAreaId=0";
        if (areaId != null && !areaId.isEmpty()) {
            areaIdText = "restaurantAreaId=" + areaId;
        }
        String isUpSell = "&isUpsell=" + hasAnyAddon();

        url = url
                + "api/orders/delivery-fee" +
                "?userLatitude=" + lat +
                "&userLongitude=" + lon +
                "&" + restaurant +
                "&" + foodPrice
                + "&" + areaIdText
                + isUpSell;

        getActivity();
        ApiService apiInterface = ApiClients.getDefaultClient().create(ApiService.class);
        d_2<JsonObject> call =
                apiInterface.getNotices(url, AppUtils.getAuthHeader(requireActivity()), AppUtils.getDeviceHeader(requireActivity()));
        call.enqueue(new f_2<JsonObject>() {
            @Override
            public void onResponse(d_2<JsonObject> call,
                                   y<JsonObject> response) {
                // Progress is hidden before the isAdded check, so the indicator is dismissed even
                // if the fragment was detached while the request ran.
                AppUtils.hideProgress();
                if (!isAdded()) return;
                JsonObject jsonObject;
                if (response.c() && (jsonObject = response.b) != null && response.a.o == 200) {

                    String feeResponseString = jsonObject.toString();
                    cartAdapter = new Gson().fromJson(feeResponseString,
                            DeliveryFee.class);
                    deliveryAddress = String.valueOf(cartAdapter.getUserFee());
                    deliveryFeeLimit = String.valueOf(cartAdapter.getOriginalUserFee());
                    List<UserExtraFee> userExtraFees = cartAdapter.getUserExtraFees();
                    // Each extra fee becomes an ExtraDeliveryPrice whose reason is localized for
                    // display.
                    for (UserExtraFee userExtraFee : userExtraFees) {
                        ExtraDeliveryPrice extraDeliveryPrice = new ExtraDeliveryPrice();
                        extraDeliveryPrice.price = userExtraFee.getValue();
                        extraDeliveryPrice.name = AppUtils.getLocalizedName(getActivity(), userExtraFee.getReason());
                        cartOffers.add(extraDeliveryPrice);
                    }
                } else if (response.c != null) {
                    try {
                        String responseString = response.c.h();
                        JSONObject responseJSON = new JSONObject(responseString);
                        if (AppUtils.hasKey(responseJSON,
                                AppUtils.safeKey(responseJSON, "message"))) {
                            errorMessage = responseJSON.getString(AppUtils.safeKey(responseJSON,
                                    "message"));
                        }
                        if (!call.isCanceled()) {
                            AppUtils.logApiError(getActivity(),
                                    response.a.o, responseString,
                                    "api/orders/delivery-fee");
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
                // deliveryAddress is reset to null before the request and only a parsed success
                // sets it again, so null here covers both an error body and a missing response.
                // The follow-up runnable is then posted 200 ms later instead of being run inline.
                if (deliveryAddress == null) {
                    new Handler().postDelayed(new CustomerServiceCallResultRunnable(this, response), 200);
                } else {
                    String lastAddress = "";

                    // Builds "house,street,city", skipping null or empty parts without stray
                    // commas. For example, house "12", no street and city "Town" give "12,Town".
                    if (houseNumber != null && !houseNumber.isEmpty())
                        lastAddress = houseNumber;
                    if (street != null && !street.isEmpty()) {
                        if (lastAddress.isEmpty())
                            lastAddress = street;
                        else
                            lastAddress = new StringBuilder().append(lastAddress).append(",").append(street).toString();
                    }
                    if (city != null && !city.isEmpty()) {
                        if (lastAddress.isEmpty())
                            lastAddress = city;
                        else
                            lastAddress = new StringBuilder().append(lastAddress).append(",").append(city).toString();
                    }

                    // The address is stored only after a fee came back. Latitude and longitude are
                    // kept as strings and accuracy as "0". The id passed in may later be
                    // overwritten by saveAddress.
                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderLatAddressKey,
                            String.valueOf(lat));
                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderLngAddressKey,
                            String.valueOf(lon));
                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderTypeAddressKey,
                            addressType);
                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderFullAddressKey,
                            lastAddress);
                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderFullAddressSubKey,
                            selectedLocationAddressSub);

                    AppPreferences.putString2(activity,
                            AppPreferences.lastOrderLocationAccuracyKey,
                            String.valueOf(0));
                    AppPreferences.putInt2(activity,
                            AppPreferences.lastOrderAddressIdKey, addressId);
                    // This runs only after all last-order preferences above are written.
                    FragmentCart.resolveAddressLabel(FragmentCart.this);
                    // Only when fromNewOrder is false is the address sent to the server and the
                    // map fragment transaction applied. The dialog is dismissed in both cases.
                    if (!fromNewOrder) {
                        saveAddress(city, street, houseNumber, selectedLocationAddressSub,
                                addressType, lat, lon);
                        // The try block keeps a failing fragment transaction from skipping
                        // requestDialog.dismiss().
                        try {
                            l0 fm = (getActivity()).getSupportFragmentManager();
                            v_2 ft = new v_2(fm);
                            ft.n(userLocationMap);
                            ft.d();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    requestDialog.dismiss();
                }
            }

            @Override
            public void onFailure(d_2<JsonObject> call, Throwable t) {
                AppUtils.hideProgress();
                if (!isAdded()) return;
                call.toString();
                // Cancelled calls are not logged. Status 0 is passed because onFailure has no
                // response to take a code from.
                if (!call.isCanceled()) {
                    AppUtils.logApiError(getActivity(), 0, t.getMessage(),
                            "api/orders/delivery-fee");
                }
                new Handler().postDelayed(new CustomerServiceCallTask(this), 200);
            }
        });
    }

    /**
     * Posts to api/user/addresses and on success stores the returned address id. When detached it
     * returns at once. When offline it shows the no-internet notice and sends nothing.
     */
    public final void saveAddress(String city, String street, String houseNumber, String addressSub, String address, double lat, double lon) {
        if (!isAdded()) return;
        if (!AppUtils.isNetworkAvailable(requireActivity())) {
            AppUtils.showNoInternet(requireActivity());
            return;
        }
        AppUtils.showProgress(requireActivity(), false, false);
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("Longitude", lon);
            jsonParams.put("Latitude", lat);
            jsonParams.put("LocationName", address);
            jsonParams.put("City", city);
            jsonParams.put("Street", street);
            jsonParams.put("HomeNumber", houseNumber);
            jsonParams.put("Note", addressSub);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        i0.create(b0.c("text/plain"), jsonParams.toString());
        String url = AppUtils.baseUrl
                + "api/user/addresses";
        getActivity();
        ApiService apiInterface = ApiClients.getDefaultClient().create(ApiService.class);
        d_2<LocationDTO> call =
                apiInterface.addAddress(url, new LocationDTO(null, null, null, null, null, null, null, null, null, null, null),
                        AppUtils.getAuthHeader(requireActivity()), AppUtils.getDeviceHeader(requireActivity()));
        call.enqueue(new f_2<LocationDTO>() {
            @Override
            public void onResponse(d_2<LocationDTO> call,
                                   y<LocationDTO> response) {
                if (!isAdded()) return;
                AppUtils.hideProgress();
                JSONObject jsonObject;
                // On success the returned "id" is written to lastOrderAddressIdKey, replacing the
                // id that fetchDeliveryFee stored earlier.
                if (response.c() && response.b != null) {
                    String addressString = response.b.toString();
                    try {
                        jsonObject = new JSONObject(addressString);
                        if (AppUtils.hasKey(jsonObject, AppUtils.safeKey(jsonObject, "id"))) {
                            int addressId = jsonObject.getInt(AppUtils.safeKey(jsonObject, "id"));
                            AppPreferences.putInt2(activity,
                                    AppPreferences.lastOrderAddressIdKey, addressId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(d_2<LocationDTO> call, Throwable t) {
                if (!isAdded()) return;
                AppUtils.hideProgress();
            }
        });
    }
}
