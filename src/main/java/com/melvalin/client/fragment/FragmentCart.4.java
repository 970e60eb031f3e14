package com.melvalin.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.gson.reflect.TypeToken;
import com.melvalin.client.R;
import com.melvalin.client.utils.HaatKeyboard;
import com.melvalin.client.utils.LocationProvider;

import app.shared.core.analytics.events.AnalyticsEvent;
import app.ui.binding.CheckoutSummaryBinding;
import app.shared.core.feature.cart.selection.state.SelectionState;
import app.ui.listeners3.CameraIdleGeocoder;
import app.ui.listeners3.CartAddressSearchListener;
import app.ui.listeners3.CartHomeClickListener;
import app.shared.core.listeners.CartKeyboardListener;
import app.ui.listeners3.CartMapCloseListener;
import app.ui.listeners3.CartMapReadyCallback;
import app.ui.listeners3.CartOtherPaymentListener;
import app.ui.listeners3.CartRefreshClickListener;
import app.ui.listeners3.CartSubmitClickListener;
import app.ui.listeners3.CartWorkTypeListener;
import app.category.model.LocalizedCategory;
import app.product.model.ProductItem;
import g.k.a.b0.menu.ProductDetails;
import app.altaza.timeschedule.ui.ScheduleOptions;
import app.util.AppPreferences;
import app.shared.core.util.AppUtils;
import app.shared.core.util.JsonHelper;
import app.util.LocationSettingsHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart screen. It builds the checkout summary views, reads up-sell products from the arguments,
 * runs the order-now flow and hosts the add-address dialog with its map.
 */
public class FragmentCart extends s.a.a.a.b_2 implements LocationSettingsHelper.SettingsCallback {

    public FragmentCart cartFragment;

    public Unbinder unbinder;
    @BindView(R.id.txt_btn_order_now)
    public TextView txtBtnOrderNow;
    public LocationSettingsHelper cartPresenter2;
    public String addressType;
    public ArrayList<LocalizedCategory> cartItems3;
    public List<ProductItem> cartItems;
    public List<ProductDetails> cartItems2;
    public ScheduleOptions cartStore;
    public View rootView;
    public FragmentActivity activity;
    public Dialog addressDialog;
    public BroadcastReceiver cartReceiver;
    public CheckoutSummaryBinding binding;
    public boolean hasCartEntries = false;
    public boolean isAddressSelected;
    public ArrayList<String> itemNames;
    public double latitude = 0;
    public double longitude = 0;
    public static String cartTag;
    public static String areaId;
    public GoogleMap.OnCameraIdleListener cameraIdleListener;
    public double dialogLatitude;
    public double pickedLatitude;
    public double cartTotal;
    public boolean cartFlag;
    public boolean orderFlag;
    public final SelectionState cartSelections;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_cart, container, false);
        // Every layout view is required; the first missing one is reported by its resource name
        int missingViewId = R.id.editTextCustomerNote;
        EditText editTextCustomerNote = root.findViewById(R.id.editTextCustomerNote);
        if (editTextCustomerNote != null) {
            missingViewId = R.id.img_btn_back;
            ImageView imgBtnBack = root.findViewById(R.id.img_btn_back);
            if (imgBtnBack != null) {
                missingViewId = R.id.imgBtnClearAll;
                ImageView imgBtnClearAll = root.findViewById(R.id.imgBtnClearAll);
                if (imgBtnClearAll != null) {
                    missingViewId = R.id.llViewDataSuggestProduct;
                    LinearLayout llViewDataSuggestProduct = root.findViewById(R.id.llViewDataSuggestProduct);
                    if (llViewDataSuggestProduct != null) {
                        missingViewId = R.id.ll_view_empty_cart;
                        LinearLayout llViewEmptyCart = root.findViewById(R.id.ll_view_empty_cart);
                        if (llViewEmptyCart != null) {
                            missingViewId = R.id.llViewShimmerSuggestProduct;
                            LinearLayout llViewShimmerSuggestProduct = root.findViewById(R.id.llViewShimmerSuggestProduct);
                            if (llViewShimmerSuggestProduct != null) {
                                missingViewId = R.id.recycle_view_cart;
                                RecyclerView recycleViewCart = root.findViewById(R.id.recycle_view_cart);
                                if (recycleViewCart != null) {
                                    missingViewId = R.id.rl_view_data;
                                    RelativeLayout rlViewData = root.findViewById(R.id.rl_view_data);
                                    if (rlViewData != null) {
                                        missingViewId = R.id.suggestedProductRecyclerView;
                                        RecyclerView suggestedProductRecyclerView = root.findViewById(R.id.suggestedProductRecyclerView);
                                        if (suggestedProductRecyclerView != null) {
                                            missingViewId = R.id.tv_name_tool_bar;
                                            TextView tvNameToolBar = root.findViewById(R.id.tv_name_tool_bar);
                                            if (tvNameToolBar != null) {
                                                missingViewId = R.id.txtBtnEditNote;
                                                TextView txtBtnEditNote = root.findViewById(R.id.txtBtnEditNote);
                                                if (txtBtnEditNote != null) {
                                                    missingViewId = R.id.txt_btn_order_now;
                                                    TextView orderNowButton = root.findViewById(R.id.txt_btn_order_now);
                                                    if (orderNowButton != null) {
                                                        missingViewId = R.id.txtBtnStartShopping;
                                                        TextView txtBtnStartShopping = root.findViewById(R.id.txtBtnStartShopping);
                                                        if (txtBtnStartShopping != null) {
                                                            missingViewId = R.id.txtNoteCharactersCounter;
                                                            TextView txtNoteCharactersCounter = root.findViewById(R.id.txtNoteCharactersCounter);
                                                            if (txtNoteCharactersCounter != null) {
                                                                missingViewId = R.id.txt_price_total;
                                                                TextView txtPriceTotal = root.findViewById(R.id.txt_price_total);
                                                                if (txtPriceTotal != null) {
                                                                    missingViewId = R.id.txtViewCustomerNote;
                                                                    TextView txtViewCustomerNote = root.findViewById(R.id.txtViewCustomerNote);
                                                                    if (txtViewCustomerNote != null) {
                                                                        missingViewId = R.id.viewSuggestTopSpace;
                                                                        View viewSuggestTopSpace = root.findViewById(R.id.viewSuggestTopSpace);
                                                                        if (viewSuggestTopSpace != null) {
                                                                            // The cast requires the root of fragment_cart to be
                                                                            // a FrameLayout; any other root type throws
                                                                            // ClassCastException here.
                                                                            FrameLayout frameRoot = (FrameLayout) root;
                                                                            this.binding = new CheckoutSummaryBinding(frameRoot,
                                                                                    editTextCustomerNote, imgBtnBack, imgBtnClearAll,
                                                                                    llViewDataSuggestProduct, llViewEmptyCart,
                                                                                    llViewShimmerSuggestProduct, recycleViewCart, rlViewData,
                                                                                    suggestedProductRecyclerView, tvNameToolBar,
                                                                                    txtBtnEditNote, orderNowButton, txtBtnStartShopping,
                                                                                    txtNoteCharactersCounter, txtPriceTotal,
                                                                                    txtViewCustomerNote, viewSuggestTopSpace);
                                                                            this.rootView = frameRoot;
                                                                            // Runs after rootView is set. ButterKnife looks up
                                                                            // R.id.txt_btn_order_now in the same tree, so
                                                                            // txtBtnOrderNow and the binding's order-now view
                                                                            // come from the same id.
                                                                            this.unbinder = ButterKnife.bind(this, this.rootView);
                                                                            // The status bar call is made only while attached
                                                                            // and only on API 23 and later.
                                                                            if (isAdded() && Build.VERSION.SDK_INT >= 23) {
                                                                                AppUtils.applyStatusBarStyle(getActivity(), false);
                                                                            }
                                                                            this.cartFragment = this;
                                                                            Bundle bundle = getArguments();
                                                                            if (bundle != null) {
                                                                                // Either list is parsed only when both arguments are
                                                                                // present. The tag is matched ignoring case:
                                                                                // "MARKET" fills cartItems, "RESTAURANT" fills
                                                                                // cartItems2, and any other tag leaves both lists as
                                                                                // they were.
                                                                                String dataProducts = (String) g.j.b.d.b.b_2.Z(bundle, "dataUpCellProducts", String.class);
                                                                                String navigationTypeTag = (String) g.j.b.d.b.b_2.Z(bundle, "navigationTypeTag", String.class);
                                                                                if (!(navigationTypeTag == null || dataProducts == null)) {
                                                                                    if (navigationTypeTag.equalsIgnoreCase("MARKET")) {
                                                                                        this.cartItems = (List<ProductItem>) JsonHelper.fromJson(dataProducts, new TypeToken<List<ProductItem>>() {}.getType());
                                                                                    } else if (navigationTypeTag.equalsIgnoreCase("RESTAURANT")) {
                                                                                        this.cartItems2 = (List<ProductDetails>) JsonHelper.fromJson(dataProducts, new TypeToken<List<ProductDetails>>() {}.getType());
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Runs after the binding and the argument lists are
                                                                            // set, so the screen setup sees the parsed products.
                                                                            initCartScreen();
                                                                            // Tied to the view lifecycle, so the keyboard
                                                                            // observer is removed when the view is destroyed,
                                                                            // even though the fragment may live on.
                                                                            getViewLifecycleOwner().getLifecycle().addObserver(new HaatKeyboard.KeyboardVisibilityObserver(this.binding.root, new CartKeyboardListener(this)));
                                                                            return this.rootView;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. missingViewId then holds the id being
        // looked up at that moment, so the message names the first missing view. For example, if
        // the back button is found but the clear-all button is not, the message ends with the
        // resource name of imgBtnClearAll.
        String resourceName = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Does nothing while detached or offline. The progress shown here is dismissed by this
     * listener only on a location error.
     */
    public final void requestCurrentLocation() {
        if (isAdded() && AppUtils.isNetworkAvailable(requireActivity())) {
            AppUtils.showProgress(requireActivity(), false, false);
            LocationProvider.Builder builder = new LocationProvider.Builder();
            builder.activity = getActivity();
            builder.listener = new LocationProvider.LocationListener() {
                @Override
                public void onLocationStart() {
                }

                @Override
                public void onLocationProgress(float from, float to) {
                }

                @Override
                public void onLocationStop() {

                }

                @Override
                public void onLocationError() {
                    AppUtils.dismissProgress();
                }

                @Override
                public void onLocationChanged(float latitude, float longitude) {
                    // The location callback can arrive after the fragment is detached. This check
                    // keeps requireActivity below from throwing IllegalStateException.
                    if (FragmentCart.this.isAdded()) {
                        AppUtils.toLatLng(latitude, longitude);
                        // The coordinates pass through float, so they keep only about 7
                        // significant digits. At a latitude near 40 the float step is about 3.8e-6
                        // degrees, roughly 0.4 m.
                        FragmentCart.this.latitude = (float) AppUtils.toLatLng(latitude, longitude).latitude;
                        FragmentCart.this.longitude = (float) AppUtils.toLatLng(latitude, longitude).longitude;
                        // Only the activity is passed; every other argument is null or false.
                        FragmentCart.this.loadDeliveryFee(FragmentCart.this.requireActivity(), null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                    }
                }
            };
            builder.build().start();
        }
    }

    public final void validateSearch() {
        SelectionState cartSelections = this.cartSelections;
        if (cartSelections.primaryEntries.isEmpty() && cartSelections.secondaryEntries.isEmpty()) {}
    }

    public double deliveryDistance;

    @SuppressLint("SetTextI18n")
    public final void updateTotalPrice(final Activity a, TextView b, TextView tvDiscount, TextView tvTax, LinearLayout llVat, TextView tvDeliveryFee, boolean expanded, RecyclerView recview) {

        deliveryDistance = this.calculateTotal();
        b.setText(AppUtils.formatPrice(a, AppUtils.currency, (deliveryDistance + "")));
        tvTax.setText("-");
        throw null;
    }


    public final void onOrderNowClicked(final boolean btnOrderNowClick) {

        if (!isAdded()) {
            return;
        }

        // Disabled first so repeated taps cannot start a second order. Each branch that stops
        // re-enables it; the branch that calls proceedToCheckout leaves it disabled.
        txtBtnOrderNow.setEnabled(false);

        // Login is checked before anything else. A guest is sent to login and no vendor or network
        // check runs.
        if (AppPreferences.getBoolean2(activity, AppPreferences.isLoginKey)) {

            // Checkout continues only when the cart holds items from exactly one vendor. A null
            // set, an empty set or more than one vendor shows an alert instead. hasCartEntries
            // picks which message is shown.
            if (AppUtils.cartVendorIds != null && AppUtils.cartVendorIds.size() == 1) {

                if (AppUtils.isNetworkAvailable(activity)) {

                    // This local shadows the activity field. Calls inside this branch use the
                    // currently attached activity, while the alerts in the other branches use the
                    // field.
                    FragmentActivity activity = requireActivity();

                    // The event is posted only when item names exist, and always before checkout
                    // starts. Names are joined with commas and no spaces, so ["Milk","Bread"]
                    // becomes "Milk,Bread".
                    if (itemNames != null && !itemNames.isEmpty()) {
                        StringBuilder productsName = new StringBuilder();
                        for (String item : itemNames) {
                            if (productsName.length() > 0) {
                                productsName.append(",");
                            }
                            productsName.append(item);
                        }


                        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(activity);

                        builder.eventName = "CLICK_ORDER_NOW_BUTTON";
                        builder.colaCampaignDetails = new AnalyticsEvent.ColaCampaignDetails(null, null, null, null, productsName.toString());

                        AnalyticsEvent event = builder.build();
                        event.postLogEvent();
                    }

                    if (btnOrderNowClick) {
                        proceedToCheckout();
                    } else {
                        proceedToCheckout();
                    }
                } else {
                    txtBtnOrderNow.setEnabled(true);
                    AppUtils.showNetworkError(this.activity);
                }
            } else {

                if (hasCartEntries) {
                    AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.only_one_market_add));
                } else {
                    AppUtils.showAlert(this.activity, getString(R.string.app_name), getString(R.string.only_one_res_add));
                }
                txtBtnOrderNow.setEnabled(true);
            }
        } else {
            AppUtils.openLogin(this.activity, true, false, null, false);
            txtBtnOrderNow.setEnabled(true);
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showAddAddressDialog(float currentLat, float currentLong, boolean isCurrentLocationEnabled) {

        try {
            // Any previous dialog is closed first, so at most one address dialog is showing.
            if (this.addressDialog != null && this.addressDialog.isShowing()) {
                this.addressDialog.dismiss();
            }
            this.dialogLatitude = currentLat;
            this.cartTotal = currentLong;
            // Each new dialog starts with no address chosen and "Home" as the address type.
            isAddressSelected = false;

            addressDialog = new Dialog(getActivity(), R.style.DialogSlideAnim40Top);
            addressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            addressDialog.getWindow().setGravity(Gravity.BOTTOM);
            addressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Back and outside touches do not close the dialog; only the close button listener
            // does.
            addressDialog.setCancelable(false);
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_add_new_address, null);

            LinearLayout llBtnSearch = dialogView.findViewById(R.id.llBtnSearch);
            TextView txtAddressSearch = dialogView.findViewById(R.id.txtAddressSearch);
            ImageView imgBtnCurrentLocation = dialogView.findViewById(R.id.imgBtnCurrentLocation);

            if (isCurrentLocationEnabled) {
                imgBtnCurrentLocation.setVisibility(View.VISIBLE);
            } else {
                imgBtnCurrentLocation.setVisibility(View.GONE);
            }

            LinearLayout llViewOtherLocationType = dialogView.findViewById(R.id.llViewOtherLocationType);

            EditText edtAddLocationType = dialogView.findViewById(R.id.edtAddLocationType);
            EditText edtAddCityName = dialogView.findViewById(R.id.edtAddCityName);
            EditText edtAddStreet = dialogView.findViewById(R.id.edtStreetNumber);
            EditText edtAddAppartNum = dialogView.findViewById(R.id.edtFloor);
            EditText edtAddAddNote = dialogView.findViewById(R.id.edtAddNote);
            TextView txtBtnSaveLocation = dialogView.findViewById(R.id.txtBtnSaveLocation);
            TextView txtBtnClose = dialogView.findViewById(R.id.txtBtnClose);

            LinearLayout llViewAddressType = dialogView.findViewById(R.id.llViewAddressType);
            TextView txtBtnAddressHome = dialogView.findViewById(R.id.txtBtnHome);
            TextView txtBtnAddressOffice = dialogView.findViewById(R.id.txtBtnOffice);
            TextView txtBtnAddressOther = dialogView.findViewById(R.id.txtBtnOther);

            // The map fragment is looked up in the activity's fragment manager, not in this
            // fragment's children. A null result throws on the next line and is caught below.
            SupportMapFragment mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(new CartMapReadyCallback(this, currentLat, currentLong, isCurrentLocationEnabled));

            // Kept in a field instead of being set on the map here.
            cameraIdleListener = new CameraIdleGeocoder(this, txtAddressSearch, edtAddCityName, edtAddStreet);
            llBtnSearch.setOnClickListener(new CartAddressSearchListener(this));

            imgBtnCurrentLocation.setOnClickListener(new CartRefreshClickListener(this));

            String addressLabel = AppUtils.addressLabel;
            addressType = "Home";
            txtBtnAddressHome.setOnClickListener(new CartHomeClickListener(this, txtBtnAddressHome, txtBtnAddressOffice, txtBtnAddressOther, llViewOtherLocationType, edtAddLocationType));

            txtBtnAddressOffice.setOnClickListener(new CartWorkTypeListener(this, txtBtnAddressHome, txtBtnAddressOffice, txtBtnAddressOther, llViewOtherLocationType, edtAddLocationType));

            txtBtnAddressOther.setOnClickListener(new CartOtherPaymentListener(this, txtBtnAddressHome, txtBtnAddressOffice, txtBtnAddressOther, llViewOtherLocationType, edtAddLocationType));

            txtBtnClose.setOnClickListener(new CartMapCloseListener(this, mapFragment));


            txtBtnSaveLocation.setOnClickListener(new CartSubmitClickListener(this, txtBtnSaveLocation, edtAddAppartNum, edtAddLocationType, edtAddCityName, edtAddStreet, edtAddAddNote, llViewAddressType, mapFragment));

            addressDialog.setContentView(dialogView);

            // Showing a dialog on a finishing activity can fail with a window token error, so it
            // is skipped then.
            if (!getActivity().isFinishing()) {
                addressDialog.show();
            }
        } catch (Exception e) {
            AppUtils.dismissProgress();
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Request code 1 is the place search result. In it, -1 is Activity.RESULT_OK and 2 is
            // the Autocomplete error result. Any other request code goes to cartPresenter2.
            if (requestCode == 1) {
                if (resultCode == -1) {
                    // The picked place's LatLng text holds the coordinates between parentheses
                    String address = String.valueOf(Autocomplete.getPlaceFromIntent(data).getLatLng());
                    // LatLng text has the form "lat/lng: (31.77,35.21)"; the part between the
                    // parentheses is "31.77,35.21", and splitting on the comma gives latitude then
                    // longitude. A place with no LatLng yields the text "null", and substring then
                    // throws StringIndexOutOfBoundsException, which the catch below does not
                    // cover.
                    String result = address.substring(address.indexOf("(") + 1, address.lastIndexOf(")"));
                    String[] lagLong = result.split(",");
                    Double convertToInteger = Double.parseDouble(lagLong[0]);
                    Double convertToInteger2 = Double.parseDouble(lagLong[1]);
                    moveCamera(convertToInteger, convertToInteger2);
                } else if (resultCode == 2) {
                    Autocomplete.getStatusFromIntent(data);
                }
            } else {
                this.cartPresenter2.handleActivityResult(requestCode, resultCode);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver may already have been unregistered in onPause. The try keeps teardown going
        // if unregistering fails.
        super.onDestroy();
        try {
            if (this.cartReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.cartReceiver);
            }
        } catch (Exception ect) {
            ect.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are released because this fragment can outlive its view.
        this.unbinder.unbind();
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The field is not cleared after unregistering, so onDestroy repeats the call on the
            // same receiver.
            if (this.cartReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.cartReceiver);
            }
        } catch (Exception ect) {
            ect.printStackTrace();
        }
    }

}
