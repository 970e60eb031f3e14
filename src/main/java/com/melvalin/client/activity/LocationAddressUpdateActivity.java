/*
 * Lets the user place an address on a Google map, choose its type and confirm it through a second
 * text dialog. setupViews reads the address, its type and two coordinate pairs from the launching
 * Intent, then asks for the map asynchronously. onMapReady styles the map, puts a marker on the
 * current position, animates to the address and starts a LocationProvider whose reference
 * onDestroy later drops. The camera target lives in lat and lng, which moveCamera and the Places
 * autocomplete result both update. Every bound click goes through onViewClicked, and the Done path
 * hands the typed hint, a type code and the dialog to the listener classes.
 */
package com.melvalin.client.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.melvalin.client.R;
import com.melvalin.client.utils.LocationProvider;

import app.ui.listeners2.LocationCameraIdleListener;
import app.ui.listeners2.LocationUpdateListener;
import app.ui.listeners2.SaveAndDismissClickListener;
import app.ui.listeners2.SaveAreaNameClickListener;
import app.meal.MealParser;
import g.k.a.startup.RemoteConfigManager;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.PlaceFieldsHolder;
import app.ui.helpers.ViewHelper;

import java.util.List;
import java.util.Locale;

/**
 * Map callbacks arrive through OnMapReadyCallback; onConnectionFailed is required by the
 * GoogleApiClient interface and has an empty body.
 */
public class LocationAddressUpdateActivity extends MealParser implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.img_btn_back)
    public ImageView imgBtnBack;
    @BindView(R.id.txt_search)
    public TextView txtSearch;
    @BindView(R.id.ll_btn_address_type_home)
    public LinearLayout llBtnAddressTypeHome;
    @BindView(R.id.ll_btn_address_type_office)
    public LinearLayout llBtnAddressTypeOffice;
    @BindView(R.id.ll_btn_address_type_other)
    public LinearLayout llBtnAddressTypeOther;
    @BindView(R.id.txt_btn_done)
    public TextView txtBtnDone;
    @BindView(R.id.txt_address_type)
    public TextView txtAddressType;
    @BindView(R.id.txt_address_full)
    public TextView txtAddressFull;
    @BindView(R.id.img_home)
    public ImageView imgHome;
    @BindView(R.id.txt_home)
    public TextView txtHome;
    @BindView(R.id.img_office)
    public ImageView imgOffice;
    @BindView(R.id.txt_office)
    public TextView txtOffice;
    @BindView(R.id.img_other)
    public ImageView imgOther;
    @BindView(R.id.txt_other)
    public TextView txtOther;
    @BindView(R.id.img_btn_current_location)
    public ImageView imgBtnCurrentLocation;

    /**
     * Self-reference assigned in setupViews. onMapReady, onResume, updateAddressTypeSelection and
     * the Done dialog pass it as the Context, so it is null until setupViews has run.
     */
    public LocationAddressUpdateActivity activity;

    /*Map Start*/
    public GoogleMap map;
    /**
     * Created by moveCamera and set on the map only once, inside onMapReady.
     */
    public GoogleMap.OnCameraIdleListener onCameraIdleListener;

    /**
     * Address position and camera target. These defaults remain when the UserAddressLat or
     * UserAddressLng extra is missing or empty, and moveCamera overwrites both.
     */
    public double lat = 21.17024;
    public double lng = 72.831062;
    /**
     * Device's current position from the UserCurrentLat and UserCurrentLng extras. It stays 0,0
     * when they are absent, which puts the marker at 0,0 and makes the current-location button
     * move the camera there.
     */
    public double mLatitude1 = 0;
    public double mLongitude1 = 0;
    /*Map End*/

    public int AUTOCOMPLETE_REQUEST_CODE = 1;

    @BindView(R.id.edtHintAddress)
    public EditText edtHintAddress;

    /**
     * Supplies the Place fields requested from the autocomplete screen; it is created in
     * setupViews, and the search click reads it.
     */
    public PlaceFieldsHolder _placeFieldsHolder;
    /**
     * addressAccuracy falls back to "0.0" unless the AddressAccuracy extra is non-empty; addressId
     * takes the AddressId extra as is, so it is null when that extra is absent.
     */
    public String addressId = "", addressAccuracy = "0.0";
    public boolean isInitialized = false;

    /**
     * Second half of the AddressFullSub extra; it prefills the text field of the dialog opened by
     * Done.
     */
    public String addressSubText = "";
    /**
     * Provider started in onMapReady and kept so onDestroy can reach it; it stays null when no
     * location permission was held.
     */
    private LocationProvider activeLocationProvider;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    // Take the coordinates between the parentheses of the LatLng's string form
                    String value = String.valueOf(Autocomplete.getPlaceFromIntent(data).getLatLng());
                    // LatLng prints as "lat/lng: (21.17024,72.831062)", so the text after the
                    // first "(" and before the last ")" is "21.17024,72.831062", which splits on
                    // the comma into latitude 21.17024 and longitude 72.831062 before the camera
                    // moves there.
                    int index1 = value.indexOf("(");
                    String data1 = value.substring(index1 + 1);
                    int index2 = data1.lastIndexOf(")");
                    data1 = data1.substring(0, index2);
                    String[] arr = data1.split(",");
                    double dblLatitude = Double.parseDouble(arr[0]);
                    double dblLongitude = Double.parseDouble(arr[1]);
                    moveCamera(dblLatitude, dblLongitude);
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Autocomplete.getStatusFromIntent(data);
                }
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        String currentScreen = AppUtils.currentScreen;
        finishWithTransition();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_location_new_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setStatusBarStyle(this, false);
        }

        ButterKnife.bind(this);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.map = googleMap;
        this.map.setOnCameraIdleListener(onCameraIdleListener);
        // The listener setup, marker, style, camera move and location provider below all happen
        // only when fine or coarse location permission is granted; without either, the map keeps
        // its default look and camera.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            // The built-in location dot and compass are off, so the current position is shown only
            // by the custom marker added below.
            map.setMyLocationEnabled(false);
            map.getUiSettings().setCompassEnabled(false);
            if (this.map != null) {

                this.map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {

                    }
                });


                // The marker goes at the current position while the camera targets the address.
                // Its icon depends on the stored language value: matches with language_french,
                // language_arebic, language_hebrew or language_hebrew_he get their own icons, and
                // any other value gets the default. Each marker is tagged 0.
                LatLng latLng = new LatLng(mLatitude1, mLongitude1);
                if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_french))) {
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_fr, ViewHelper.createMarkerOptions(latLng), this.map).setTag(0);
                } else if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_arebic))) {
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_arebic, ViewHelper.createMarkerOptions(latLng), this.map).setTag(0);
                }else if (AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew)) || AppPreferences.getString2(activity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew_he))) {
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location_he, ViewHelper.createMarkerOptions(latLng), this.map).setTag(0);
                } else {
                    ViewHelper.addMarkerWithIcon(R.mipmap.icon_map_maker_location, ViewHelper.createMarkerOptions(latLng), this.map).setTag(0);
                }
                this.map.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.style_json_new));
                // Zoom 16, the same level moveCamera uses.
                this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));

                //Start live location stuff
                LocationUpdateListener listener = new LocationUpdateListener(this);


                // The builder gets the application context and the listener gets the activity; the
                // provider is stored before start so onDestroy can reach it.
                LocationProvider.LocationRequestBuilder locationRequestBuilder = new LocationProvider.LocationRequestBuilder();
                locationRequestBuilder.context = this.getApplicationContext();
                locationRequestBuilder.listener = listener;
                LocationProvider locationProvider = locationRequestBuilder.build();
                activeLocationProvider = locationProvider;
                locationProvider.start();


            }
        }


        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

        } else {

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // When settings flagged a language change, the flag is cleared first so the restarted
        // activity does not restart again, and return skips anything after the restart.
        if (AppPreferences.getBoolean2(activity, AppPreferences.isLanguageChangeFromSettingKey) == true) {

            AppPreferences.putBoolean2(activity, AppPreferences.isLanguageChangeFromSettingKey, Boolean.FALSE);
            AppUtils.restartForLanguage(activity);
            return;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Calls refreshLocation on the provider started in onMapReady and drops the reference
        // before the base class destroys the activity.
        if (activeLocationProvider != null) {
            activeLocationProvider.refreshLocation();
            activeLocationProvider = null;
        }
        super.onDestroy();
    }

    @Override
    public void setupViews() {
        activity = this;
        // Places is set up once per process with the key from RemoteConfigManager and the US
        // locale; the search click checks isInitialized before building its intent.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), RemoteConfigManager.getGoogleMapsKey(),
                    Locale.US);
        }
        _placeFieldsHolder = new PlaceFieldsHolder();


        isInitialized = true;
        addressAccuracy = "0.0";
        if (getIntent().hasExtra("AddressAccuracy") && !getIntent().getStringExtra("AddressAccuracy").isEmpty())
            addressAccuracy = getIntent().getStringExtra("AddressAccuracy");
        addressId = getIntent().getStringExtra("AddressId");

        // The extra has the form "<hint>-><sub text>" or just "<sub text>"
        String _addressFullSub = getIntent().getStringExtra("AddressFullSub");
        String[] _address;
        addressSubText = "";
        String str_addressSub = "";
        // A literal "null" string counts as absent. Worked cases: "Tower B->Near gate" gives hint
        // "Tower B" and sub text "Near gate"; "->Near gate" leaves the hint empty; "Near gate"
        // alone gives only sub text; "Tower B->" splits to one element because split drops
        // trailing empty strings, so "Tower B" becomes the sub text.
        if(_addressFullSub!=null && !_addressFullSub.equalsIgnoreCase("null")) {
            try {
                _address = _addressFullSub.split("->");
                if(_address.length > 1){
                    if(!_address[0].isEmpty())
                        str_addressSub = _address[0];
                    addressSubText = _address[1];
                }else
                    addressSubText = _address[0];
            }catch (Exception e){
                addressSubText = _addressFullSub;
            }
            // The hint field is written only when the extra was present and is left untouched
            // otherwise.
            edtHintAddress.setText(str_addressSub);
        }

        String currentScreen = AppUtils.currentScreen;
        String str_address_type = getIntent().getStringExtra("AddressType");
        // Matching is case-insensitive: Home maps to position 0, Office to 1, and anything else,
        // including a missing extra, to Other at 2.
        if (str_address_type != null && str_address_type.equalsIgnoreCase("Home")) {
            txtAddressType.setText(getString(R.string.home));
            updateAddressTypeSelection(0);
        } else if (str_address_type != null && str_address_type.equalsIgnoreCase("Office")) {
            txtAddressType.setText(getString(R.string.office));
            updateAddressTypeSelection(1);
        } else {
            txtAddressType.setText(getString(R.string.other));
            updateAddressTypeSelection(2);
        }

        // Each coordinate extra overrides its default only when non-empty; a non-numeric value
        // makes parseDouble throw NumberFormatException.
        if (getIntent().getStringExtra("UserAddressLat") != null && !getIntent().getStringExtra("UserAddressLat").isEmpty())
            lat = Double.parseDouble(getIntent().getStringExtra("UserAddressLat"));

        if (getIntent().getStringExtra("UserAddressLng") != null && !getIntent().getStringExtra("UserAddressLng").isEmpty())
            lng = Double.parseDouble(getIntent().getStringExtra("UserAddressLng"));

        if (getIntent().getStringExtra("UserCurrentLat") != null && !getIntent().getStringExtra("UserCurrentLat").isEmpty())
            mLatitude1 = Double.parseDouble(getIntent().getStringExtra("UserCurrentLat"));

        if (getIntent().getStringExtra("UserCurrentLng") != null && !getIntent().getStringExtra("UserCurrentLng").isEmpty())
            mLongitude1 = Double.parseDouble(getIntent().getStringExtra("UserCurrentLng"));

        //Map Related
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // While map is still null, the following moveCamera call only stores lat and lng and
        // creates onCameraIdleListener, which onMapReady then sets on the map.
        mapFragment.getMapAsync(this);
        moveCamera(lat, lng);
    }

    /**
     * Stores the target so onMapReady and later callers use it, animates only once the map exists,
     * and replaces onCameraIdleListener with a new LocationCameraIdleListener on every call.
     */
    public final void moveCamera(double latitude, double longitude) {
        lat = latitude;
        lng = longitude;
        if (map != null)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));

        onCameraIdleListener = new LocationCameraIdleListener(this);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @OnClick({R.id.img_btn_back, R.id.txt_search, R.id.ll_btn_address_type_home, R.id.ll_btn_address_type_office, R.id.ll_btn_address_type_other, R.id.txt_btn_done, R.id.img_btn_current_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn_back:
                onBackPressed();
                break;
            case R.id.img_btn_current_location:
                // Converting each double to text and back yields the same value, so this moves the
                // camera to the stored current position.
                moveCamera(Double.parseDouble(String.valueOf(mLatitude1)), Double.parseDouble(String.valueOf(mLongitude1)));
                break;
            case R.id.txt_search:
                try {
                    // When Places is not initialized the tap does nothing; failures while building
                    // or launching the intent are caught and logged.
                    if (Places.isInitialized()) {
                        List<Place.Field> fields = _placeFieldsHolder.getFields();
                        Intent intent = new Autocomplete.IntentBuilder(
                                AutocompleteActivityMode.FULLSCREEN, fields).build(activity);
                        startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_btn_address_type_home:
                txtAddressType.setText(getString(R.string.home));
                updateAddressTypeSelection(0);
                break;
            case R.id.ll_btn_address_type_office:
                txtAddressType.setText(getString(R.string.office));
                updateAddressTypeSelection(1);
                break;
            case R.id.ll_btn_address_type_other:
                txtAddressType.setText(getString(R.string.other));
                updateAddressTypeSelection(2);
                break;
            case R.id.txt_btn_done:
                String str_address_sub;

                String _address = ViewHelper.getTrimmedText(edtHintAddress);
                // The type code comes from the shown label, not the button state: the home label
                // gives "0", the office label "1", anything else "2".
                str_address_sub = txtAddressType.getText().toString().equalsIgnoreCase(getString(R.string.home)) ? "0" : txtAddressType.getText().toString().equalsIgnoreCase(getString(R.string.office)) ? "1" : "2";

                // Nothing happens while the full address text is blank or only whitespace.
                if (txtAddressFull.getText().toString().trim().equalsIgnoreCase("")) {
                    return;
                }


                // Without a network the error is shown and no dialog opens.
                if (AppUtils.isNetworkAvailable(activity)) {
                    try {

                        // Back presses and outside taps cannot dismiss this dialog; its OK and
                        // cancel views carry the listeners that receive it.
                        final Dialog dialogMobileNumber = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                        dialogMobileNumber.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogMobileNumber.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogMobileNumber.setCancelable(false);
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        final View view1 = inflater.inflate(R.layout.dlg_location_address_sub, null);
                        final EditText edtCouponCode =  view1.findViewById(R.id.edtCouponCode);
                        edtCouponCode.setText(addressSubText);
                        edtCouponCode.requestFocus();
                        AppUtils.hideKeyboard(activity);

                        final TextView tvOk = view1.findViewById(R.id.tvOk);
                        final ImageView img_btn_cancel = view1.findViewById(R.id.img_btn_cancel);
                        final String finalStr_address_sub = str_address_sub;
                        tvOk.setOnClickListener(new SaveAreaNameClickListener(this, edtCouponCode, _address, dialogMobileNumber, finalStr_address_sub));
                        img_btn_cancel.setOnClickListener(new SaveAndDismissClickListener(this, edtCouponCode, dialogMobileNumber));

                        dialogMobileNumber.setContentView(view1);
                        // Showing is skipped when the activity is finishing, since the dialog
                        // needs a live window.
                        if (!activity.isFinishing()) {
                            dialogMobileNumber.show();
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showNetworkError(activity);
                }
                break;
        }
    }

    /**
     * Resets all three type buttons to the white background with black icon and text, then
     * highlights the one at positionSelect with the primary background and white content; values
     * outside 0 to 2 leave all three plain. It uses activity as the Context, so it must run after
     * setupViews assigns it.
     */
    public final void updateAddressTypeSelection(int positionSelect) {

        llBtnAddressTypeHome.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
        llBtnAddressTypeOffice.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
        llBtnAddressTypeOther.setBackground(getResources().getDrawable(R.drawable.bg_radius_white));
        imgHome.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
        imgOffice.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
        imgOther.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
        txtHome.setTextColor(getResources().getColor(R.color.black));
        txtOffice.setTextColor(getResources().getColor(R.color.black));
        txtOther.setTextColor(getResources().getColor(R.color.black));

        if (positionSelect == 0) {
            llBtnAddressTypeHome.setBackground(getResources().getDrawable(R.drawable.bg_radius_color_primary));
            imgHome.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
            txtHome.setTextColor(getResources().getColor(R.color.white));
        } else if (positionSelect == 1) {
            llBtnAddressTypeOffice.setBackground(getResources().getDrawable(R.drawable.bg_radius_color_primary));
            imgOffice.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
            txtOffice.setTextColor(getResources().getColor(R.color.white));
        } else if (positionSelect == 2) {
            llBtnAddressTypeOther.setBackground(getResources().getDrawable(R.drawable.bg_radius_color_primary));
            imgOther.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
            txtOther.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
