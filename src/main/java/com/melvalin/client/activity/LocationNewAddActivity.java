/*
 * Lets the user pick a point on a Google map, tag it as home, office or other, and either save it
 * as a new address or update an existing one. setupViews reads the starting address, the user's
 * current position and the flow flags from the intent, then asks for the map and centers on the
 * address through updateLocation. onMapReady adds the marker, applies the style and starts a
 * LocationProvider. Places autocomplete search sends coordinates back through onActivityResult
 * into updateLocation. The done button checks the saved delivery radius, then reuses a matching
 * stored address, opens a naming dialog for a new one, or sends an update request for an edited
 * one. Shared state is the address and current coordinates, the distance string and the flags.
 */
package com.melvalin.client.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.melvalin.client.R;
import com.melvalin.client.utils.LocationProvider;

import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.meal.MealParser;
import g.k.a.startup.RemoteConfigManager;
import app.ui.listeners2.AddressSaveCallback;
import app.ui.listeners2.DismissDialogClickListener;
import app.ui.listeners2.LocationCameraIdleListener2;
import app.ui.listeners2.LocationUpdateListener2;
import app.ui.listeners2.SaveAddressClickListener;
import app.ui.listeners2.SaveTextClickListener;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.PlaceFieldsHolder;

import java.util.List;
import java.util.Locale;

/**
 * Implements OnMapReadyCallback so the getMapAsync call in setupViews delivers the map to
 * onMapReady.
 */
public class LocationNewAddActivity extends MealParser implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Self reference set at the start of setupViews and used as the Context for preferences,
     * dialogs and helpers; it is null before setupViews runs.
     */
    public LocationNewAddActivity activity;
    @BindView(R.id.img_btn_back)
    public ImageView imgBtnBack;
    @BindView(R.id.txt_btn_done)
    public TextView txtBtnDone;
    @BindView(R.id.txt_search)
    public TextView txtSearch;
    @BindView(R.id.txt_address_type)
    public TextView txtAddressType;
    @BindView(R.id.img_btn_current_location)
    public ImageView imgBtnCurrentLocation;
    @BindView(R.id.txt_address_full)
    public TextView txtAddressFull;
    @BindView(R.id.edtHintAddress)
    public EditText edtHintAddress;
    @BindView(R.id.ll_btn_address_type_home)
    public LinearLayout llBtnAddressTypeHome;
    @BindView(R.id.img_home)
    public ImageView imgHome;
    @BindView(R.id.txt_home)
    public TextView txtHome;
    @BindView(R.id.ll_btn_address_type_office)
    public LinearLayout llBtnAddressTypeOffice;
    @BindView(R.id.img_office)
    public ImageView imgOffice;
    @BindView(R.id.txt_office)
    public TextView txtOffice;
    @BindView(R.id.ll_btn_address_type_other)
    public LinearLayout llBtnAddressTypeOther;
    @BindView(R.id.img_other)
    public ImageView imgOther;
    @BindView(R.id.txt_other)
    public TextView txtOther;


    /**
     * Null until onMapReady runs, which is why updateLocation checks it before moving the camera.
     */
    public GoogleMap map;

    /**
     * Assigned by each updateLocation call; onMapReady hands whichever instance is current at that
     * moment to the map.
     */
    public GoogleMap.OnCameraIdleListener cameraIdleListener;
    /**
     * Default point used when the intent carries no UserAddressLat or UserAddressLng;
     * updateLocation overwrites it and the done button saves or sends these values.
     */
    public double addressLat = 21.17024;
    public double addressLng = 72.831062;
    /**
     * The user's position from the intent; it stays 0, 0 when the extras are absent, and both the
     * marker and the current-location button use it.
     */
    public double currentLat = 0;
    public double currentLng = 0;
    /**
     * Name part of the AddressNameSub extra, used to prefill the area-name dialog for a new
     * address.
     */
    public String addressNameSub;

    /**
     * Kept so that a far-address dialog that is still showing can be dismissed before a new one is
     * built.
     */
    public Dialog farAddressDialog;

    public PlaceFieldsHolder placeFieldHelper;
    /**
     * Passed to startActivityForResult for the autocomplete screen and matched in
     * onActivityResult.
     */
    public int autocompleteRequestCode = 1;
    public boolean isFromSaveData;
    public boolean isFromEdit;
    public boolean isFromProfile = false;
    /**
     * Reset to "0.0" in setupViews; it is sent as the accuracy parameter and stored as the
     * last-order accuracy.
     */
    public String distance = "0.0";
    /**
     * Held so that onDestroy can reach the provider started in onMapReady.
     */
    private LocationProvider activeLocationProvider;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Only results from the autocomplete screen are handled; other request codes reach
            // only the super call.
            if (requestCode == autocompleteRequestCode) {
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    // The coordinates are read from the LatLng's text form, taking what lies
                    // between the first "(" and the last ")" and splitting on the comma. For
                    // example, "lat/lng: (21.17,72.83)" becomes "21.17,72.83", which gives lat
                    // 21.17 and lng 72.83.
                    String tempString = String.valueOf(place.getLatLng());
                    String replacement = tempString.substring(tempString.indexOf("(") + 1, tempString.lastIndexOf(")"));
                    String[] separated = replacement.split(",");
                    double lat = Double.parseDouble(separated[0]);
                    double lng = Double.parseDouble(separated[1]);
                    updateLocation(lat, lng);

                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                }
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        String baseUrl = AppUtils.baseUrl;
        // Both the back arrow and the "navigate back" path of the done button end here, so all of
        // them close the screen through finishWithTransition.
        finishWithTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar call is made only on Android M (API 23) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setLightStatusBar(this, false);
        }
        // Binds the @BindView fields and the @OnClick handler to the inflated layout; the handlers
        // must not run before this.
        ButterKnife.bind(this);
    }

    /**
     * Sets up the map once it is ready: location marker, map style, camera position
     * and location updates.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // The listener comes from updateLocation, which setupViews calls right after requesting
        // the map.
        googleMap.setOnCameraIdleListener(cameraIdleListener);

        // When neither fine nor coarse location is granted, the method stops here, so the map gets
        // no marker, style, camera move or location provider.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(false);
        map.getUiSettings().setCompassEnabled(false);

        if (map != null) {
            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                }
            });

            // The marker is placed at the user's current position, which is 0, 0 when it was not
            // passed in, while the camera below goes to the address being edited.
            LatLng coordinate = new LatLng(currentLat, currentLng);
            Marker marker = null;
            // The marker icon follows the saved language: French, Arabic, and either Hebrew code
            // each get their own icon, and every other language gets the default. Each marker is
            // tagged 0.
            if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_french))) {
                marker = map.addMarker(new MarkerOptions().position(coordinate).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location_fr)));
                marker.setTag(0);
            } else if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_arebic))) {
                marker = map.addMarker(new MarkerOptions().position(coordinate).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location_arebic)));
                marker.setTag(0);
            } else if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew)) || AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew_he))) {
                marker = map.addMarker(new MarkerOptions().position(coordinate).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location_he)));
                marker.setTag(0);
            } else {
                marker = map.addMarker(new MarkerOptions().position(coordinate).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_maker_location)));
                marker.setTag(0);
            }
            map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(activity, R.raw.style_json_new));
            // The camera zooms to level 16 on the address point; this repeats the move that
            // updateLocation could not make before the map existed.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(addressLat, addressLng), 16));


            // Built with the application context; the listener receives updates on behalf of this
            // activity, and the provider is stored so that onDestroy can reach it.
            LocationProvider.Builder locationProvider = new LocationProvider.Builder();
            locationProvider.context = getApplicationContext();
            locationProvider.listener = new LocationUpdateListener2(this);
            LocationProvider provider = locationProvider.build();
            activeLocationProvider = provider;
            provider.start();
        }

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }


    @ Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before handleLanguageChange runs, so each language change made in
        // settings is handled once.
        if (AppPreferences.getBoolean2(activity, AppPreferences.isLanguageChangeFromSettingKey)) {
            AppPreferences.putBoolean2(activity, AppPreferences.isLanguageChangeFromSettingKey, false);
            AppUtils.handleLanguageChange(activity);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_location_new_add;
    }

    @Override
    public void setupViews() {
        // Must come first, because selectAddressType and the preference calls below use the
        // activity field.
        activity = this;
        // Places is initialized once per process, with the key from RemoteConfigManager and a US
        // locale; the search button checks the same flag before opening autocomplete.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), RemoteConfigManager.getGoogleMapsKey(), Locale.US);
        }

        placeFieldHelper = new PlaceFieldsHolder();
        distance = "0.0";
        // Flags from the caller decide the flow. A profile caller skips the radius check, an edit
        // updates the stored address instead of saving a new one, and a save-data caller stores
        // the result as the last-order address.
        isFromProfile = getIntent().getBooleanExtra("IsFromFragmentProfile", false);
        isFromSaveData = getIntent().getBooleanExtra("isFromSaveDataDialog", false);
        isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);
        boolean isFromCart = getIntent().getBooleanExtra("isFromCart", false);
        String TotalAmount = getIntent().getStringExtra("TotalAmount");


        // When editing, the AddressType text is matched against the localized home and office
        // labels, and any other value selects "other". The indices 0, 1 and 2 match the type codes
        // sent by the done button.
        if (isFromEdit) {
            String value = getIntent().getStringExtra("AddressType");
            if (value.equalsIgnoreCase(getString(R.string.home))) {
                txtAddressType.setText(getString(R.string.home));
                selectAddressType(0);
            } else if (value.equalsIgnoreCase(getString(R.string.office))) {
                txtAddressType.setText(getString(R.string.office));
                selectAddressType(1);
            } else {
                txtAddressType.setText(getString(R.string.other));
                selectAddressType(2);
            }
            // Coordinates are parsed only when the extra is present and non-empty; otherwise the
            // default point stays.
            if (getIntent().getStringExtra("UserAddressLat") != null && !getIntent().getStringExtra("UserAddressLat").isEmpty()) {
                Double.parseDouble(getIntent().getStringExtra("UserAddressLat"));
                addressLat = Double.parseDouble(getIntent().getStringExtra("UserAddressLat"));
            }
            if (getIntent().getStringExtra("UserAddressLng") != null && !getIntent().getStringExtra("UserAddressLng").isEmpty()) {
                Double.parseDouble(getIntent().getStringExtra("UserAddressLng"));
                addressLng = Double.parseDouble(getIntent().getStringExtra("UserAddressLng"));
            }
        } else {
            // A new address starts as home.
            selectAddressType(0);
            txtAddressType.setText(getString(R.string.home));
            if (getIntent().getStringExtra("UserAddressLat") != null && !getIntent().getStringExtra("UserAddressLat").isEmpty()) {
                addressLat = Double.parseDouble(getIntent().getStringExtra("UserAddressLat"));
            }
            if (getIntent().getStringExtra("UserAddressLng") != null && !getIntent().getStringExtra("UserAddressLng").isEmpty()) {
                addressLng = Double.parseDouble(getIntent().getStringExtra("UserAddressLng"));
            }
        }
        // Current position extras are optional; without them, currentLat and currentLng stay 0.
        if (getIntent().getStringExtra("UserCurrentLat") != null && !getIntent().getStringExtra("UserCurrentLat").isEmpty()) {
            currentLat = Double.parseDouble(getIntent().getStringExtra("UserCurrentLat"));
        }
        if (getIntent().getStringExtra("UserCurrentLng") != null && !getIntent().getStringExtra("UserCurrentLng").isEmpty()) {
            currentLng =  Double.parseDouble(getIntent().getStringExtra("UserCurrentLng"));
        }
        if (getIntent().getStringExtra("AddressNameSub") != null && !getIntent().getStringExtra("AddressNameSub").isEmpty()) {
            // The value is either "name" or "hint->name"
            String strAddress = getIntent().getStringExtra("AddressNameSub");
            // With "Gate 2->Main St", the hint field gets "Gate 2" and addressNameSub gets "Main
            // St". With "Main St" alone, the hint is empty and addressNameSub is "Main St". A
            // literal "null" skips this block and leaves addressNameSub as "".
            addressNameSub = "";
            String Address = "";
            if (strAddress != null && !strAddress.equalsIgnoreCase("null")) {
                try{
                    String[] name = strAddress.split("->");
                    if(name.length > 1){
                        Address = (!name[0].isEmpty()) ? name[0] : "";
                        addressNameSub = name[1];
                    }else{
                        addressNameSub = name[0];
                    }
                }catch (Exception e){
                    addressNameSub = strAddress;
                }
                edtHintAddress.setText(Address);
            }
        }

        // The map arrives asynchronously in onMapReady. updateLocation runs only if the fragment
        // exists, which also leaves cameraIdleListener unset when it does not.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
            updateLocation(addressLat, addressLng);
        }
    }

    /**
     * Stores the point and animates to zoom 16 when the map exists. Before the map exists it only
     * records the point, which onMapReady then uses. Each call also builds a new camera-idle
     * listener bound to this activity.
     */
    public final void updateLocation(double latitude, double longitude) {
        this.addressLat = latitude;
        this.addressLng = longitude;
        if (map != null) {
            this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(addressLat, addressLng), 16));
        }
        cameraIdleListener = new LocationCameraIdleListener2(LocationNewAddActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // refreshLocation is called on the provider, and the reference is dropped before the
        // activity is destroyed.
        if (activeLocationProvider != null) {
            activeLocationProvider.refreshLocation();
            activeLocationProvider = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_btn_back, R.id.img_btn_current_location, R.id.txt_btn_done, R.id.txt_search, R.id.ll_btn_address_type_home, R.id.ll_btn_address_type_office, R.id.ll_btn_address_type_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn_back:
                onBackPressed();
                break;
            case R.id.img_btn_current_location:
                // Jumps to the position passed in the intent, which is 0, 0 when none was given.
                updateLocation(currentLat, currentLng);
                break;
            case R.id.ll_btn_address_type_home:
                txtAddressType.setText(getString(R.string.home));
                selectAddressType(0);
                break;
            case R.id.ll_btn_address_type_office:
                txtAddressType.setText(getString(R.string.office));
                selectAddressType(1);
                break;
            case R.id.ll_btn_address_type_other:
                txtAddressType.setText(getString(R.string.other));
                selectAddressType(2);
                break;
            case R.id.txt_btn_done:
                new CartDatabase(LocationNewAddActivity.this.activity);
                String addressType = "";
                // The type code comes from the label text, not from the selected index: home gives
                // "0", office gives "1", and any other text gives "2".
                if (txtAddressType.getText().toString().equalsIgnoreCase(getString(R.string.home))) {
                    addressType = "0";
                } else if (txtAddressType.getText().toString().equalsIgnoreCase(getString(R.string.office))) {
                    addressType = "1";
                } else {
                    addressType = "2";
                }

                String AddressNameSub = edtHintAddress.getText().toString().trim();
                String AddressNameFull = txtAddressFull.getText().toString();
                // With no full address text, the click does nothing and shows no message.
                if (AddressNameFull.trim().equalsIgnoreCase("")) {
                    return;
                }

                // The radius check is skipped when opened from the profile or when no radius is
                // saved. The saved radius is compared against a distance in meters from the
                // cart's store. With radius "5000", an address 6000 m away shows the dialog
                // and saves nothing.
                if (!isFromProfile && AppUtils.getSavedRadius(LocationNewAddActivity.this) != null) {
                    // Both the saved radius and the restaurant coordinates are strings parsed
                    // here, so a non-numeric value makes the parse throw.
                    double radius = Double.parseDouble(AppUtils.getSavedRadius(LocationNewAddActivity.this));
                    double distanceFromRestaurant = AppUtils.distanceInMeters(Double.valueOf(AppUtils.restaurantLatitude), Double.valueOf(AppUtils.restaurantLongitude), addressLat, addressLng);
                    if (distanceFromRestaurant > radius) {
                        try {
                            // Dismissing the previous dialog first keeps repeated taps from
                            // stacking far-address dialogs.
                            if (farAddressDialog != null && farAddressDialog.isShowing()) {
                                farAddressDialog.dismiss();
                            }
                            farAddressDialog = new Dialog(LocationNewAddActivity.this, R.style.AppCompatAlertDialogStyleBig);
                            farAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            farAddressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            farAddressDialog.setCancelable(true);
                            View dialogView = LayoutInflater.from(LocationNewAddActivity.this).inflate(R.layout.custom_dialog_add_addons, null);

                            TextView btnYes = (TextView) dialogView.findViewById(R.id.txt_yes);
                            TextView btnNo = (TextView) dialogView.findViewById(R.id.txt_no);
                            TextView tvMessage = (TextView) dialogView.findViewById(R.id.tv_msg);
                            btnYes.setText(getResources().getString(R.string.ok));
                            btnNo.setText(getResources().getString(R.string.confi_address_ch_location));
                            // Only the OK button is visible; DismissDialogClickListener is given
                            // this activity to close the dialog.
                            btnNo.setVisibility(View.GONE);
                            tvMessage.setText(getResources().getString(R.string.far_address));
                            btnYes.setOnClickListener(new DismissDialogClickListener(this));
                            farAddressDialog.setContentView(dialogView);
                            // The dialog is shown only while the activity is not finishing,
                            // because Android rejects windows attached to a closing activity.
                            if (!isFinishing()) {
                                farAddressDialog.show();
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }

                        return;
                    }
                }

                // A new address is saved through the area-name dialog; an edit updates the stored
                // address below.
                if (!isFromEdit) {
                    // Saving a new address requires location services to be on; otherwise a
                    // permission request starts and nothing is saved.
                    boolean isLocationEnbled = AppUtils.isLocationEnabled(activity);
                    if (!isLocationEnbled) {
                        AppUtils.requestLocationPermission(activity);
                        return;
                    }
                    // Duplicate check: each address in LocationActivity's list is compared with
                    // String.valueOf of the coordinates, as case-insensitive text. For example,
                    // 21.17024 matches "21.17024" but not "21.170240". Every entry is checked, and
                    // any match sets the flag.
                    boolean isFind = false;
                    if (LocationActivity.addresses != null && LocationActivity.addresses.size() > 0) {
                        for (int k = 0; k < LocationActivity.addresses.size(); k++) {
                            if (LocationActivity.addresses.get(k).latitude.equalsIgnoreCase(String.valueOf(addressLat)) && LocationActivity.addresses.get(k).longitude.equalsIgnoreCase(String.valueOf(addressLng))) {
                                isFind = true;
                            }
                        }
                    }
                    if (isFind) {
                        // In the save-data flow, the matching address becomes the last-order
                        // address: global flags are set, the open LocationActivity is closed, six
                        // preference values are written, and this screen finishes. Otherwise the
                        // caller is told to navigate back.
                        if (isFromSaveData) {
                            AppUtils.isAddressChanged = true;
                            AppUtils.isAddressSaved = true;
                            Activity locationActivity = LocationActivity.activeInstance;
                            if (locationActivity != null) {
                                locationActivity.finish();
                            }
                            AppPreferences.putString2(activity, AppPreferences.lastOrderLatAddressKey, "" + addressLat);
                            AppPreferences.putString2(activity, AppPreferences.lastOrderLngAddressKey, "" + addressLng);
                            AppPreferences.putString2(activity, AppPreferences.lastOrderTypeAddressKey, "" + addressType);
                            AppPreferences.putString2(activity, AppPreferences.lastOrderFullAddressKey, "" + txtAddressFull.getText().toString());
                            AppPreferences.putString2(activity, AppPreferences.lastOrderFullAddressSubKey, "" + AddressNameSub);
                            AppPreferences.putString2(activity, AppPreferences.lastOrderLocationAccuracyKey, "" + distance);


                            finishWithTransition();
                        } else {
                            AppUtils.isNavigateBack = true;
                            onBackPressed();
                        }
                        return;
                    }
                    // The values are captured now and handed to SaveAddressClickListener, so later
                    // map moves do not change what the open dialog saves.
                    String lat = String.valueOf(addressLat);
                    String lng = String.valueOf(addressLng);
                    String address = txtAddressFull.getText().toString();
                    try {
                        Dialog addAddressDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                        addAddressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        addAddressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The dialog is not cancelable; it closes only through its OK or cancel
                        // handlers.
                        addAddressDialog.setCancelable(false);

                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_location_address_sub, null);

                        EditText edtCouponCode = (EditText) dialogView.findViewById(R.id.edtCouponCode);
                        edtCouponCode.setText(addressNameSub);
                        edtCouponCode.requestFocus();
                        AppUtils.hideKeyboard(activity);

                        TextView tvOkCoupon = (TextView) dialogView.findViewById(R.id.tvOk);
                        ImageView img_btn_cancel = (ImageView) dialogView.findViewById(R.id.img_btn_cancel);
                        tvOkCoupon.setOnClickListener(new SaveAddressClickListener(this, edtCouponCode, AddressNameSub, addAddressDialog, lat, lng, addressType, address));
                        img_btn_cancel.setOnClickListener(new SaveTextClickListener(this, edtCouponCode, addAddressDialog));
                        addAddressDialog.setContentView(dialogView);

                        if (!activity.isFinishing()) {
                            addAddressDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // The edited address is updated by its id, and AddressSaveCallback closes the
                // screen once the server confirms. The driver description is sent only when a hint
                // is typed, so the stored one is kept otherwise.
                AppUtils.showProgressDialog(activity, false, false);
                // The query string is built by concatenation. Only the full address and the hint
                // go through Uri.encode, so "12 Main St" is sent as "12%20Main%20St", while the
                // coordinates, the type and the accuracy are appended as plain text. The login
                // token and the language header go in the request as separate arguments.
                ApiClients.getClient().create(ApiService.class).updateProfile(AppUtils.baseUrl + "api/users/UpdateLocation?locationId=" + getIntent().getStringExtra("AddressId")
                        + "&latitude=" + addressLat + "&longitude=" + addressLng + "&address=" + Uri.encode(AddressNameFull) + "&locationType=" + addressType
                        + (AddressNameSub.isEmpty() ? "" : "&DriverDescription=" + Uri.encode(AddressNameSub)) + "&accuracy=" + distance,
                        AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey), AppUtils.getLanguageHeader(activity))
                        .enqueue(new AddressSaveCallback(this, String.valueOf(addressLat), String.valueOf(addressLng), addressType, AddressNameSub));
                break;
            case R.id.txt_search:
                try {
                    // When Places is not initialized, the tap does nothing. The chosen place comes
                    // back through onActivityResult.
                    if (Places.isInitialized()) {
                        List<Place.Field> fields = placeFieldHelper.getFields();
                        Intent intent = new Autocomplete.IntentBuilder(
                                AutocompleteActivityMode.FULLSCREEN, fields).build(activity);
                        startActivityForResult(intent, autocompleteRequestCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * First resets all three buttons to a white background with black icon and text, then
     * highlights the chosen one with the primary background and white. A type outside 0 to 2
     * leaves none of them highlighted. Callers set txtAddressType separately, and that text is
     * what the done button reads.
     */
    public final void selectAddressType(int type) {
        llBtnAddressTypeHome.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
        llBtnAddressTypeOffice.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
        llBtnAddressTypeOther.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
        imgHome.setColorFilter(ContextCompat.getColor(activity, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        imgOffice.setColorFilter(ContextCompat.getColor(activity, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        imgOther.setColorFilter(ContextCompat.getColor(activity, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        txtHome.setTextColor(getResources().getColor(R.color.black));
        txtOffice.setTextColor(getResources().getColor(R.color.black));
        txtOther.setTextColor(getResources().getColor(R.color.black));
        if (type == 0) {
            llBtnAddressTypeHome.setBackground(getResources().getDrawable(R.drawable.bg_radius_color_primary));
            imgHome.setColorFilter(ContextCompat.getColor(activity, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            txtHome.setTextColor(getResources().getColor(R.color.white));
        } else if (type == 1) {
            llBtnAddressTypeOffice.setBackground(getResources().getDrawable(R.drawable.bg_radius_color_primary));
            imgOffice.setColorFilter(ContextCompat.getColor(activity, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            txtOffice.setTextColor(getResources().getColor(R.color.white));
        } else if (type == 2) {
            llBtnAddressTypeOther.setBackground(getResources().getDrawable(R.drawable.bg_radius_color_primary));
            imgOther.setColorFilter(ContextCompat.getColor(activity, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            txtOther.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

}
