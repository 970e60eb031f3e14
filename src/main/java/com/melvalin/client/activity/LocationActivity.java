/*
 * Hosts the screen where a user picks, adds, edits or deletes delivery addresses, and can capture
 * the device's current position on a map. Opening sets up one of three layouts from intent extras
 * and, when a network is present, loads the saved list from the server; the static parseAddresses
 * then fills the shared static list and an AddressAdapter. The current-location flow opens a map
 * dialog, then a name dialog, and either writes the choice to preferences or posts it to the
 * server. Helper listener classes receive this activity and read its public fields, and the static
 * activeInstance lets static code and callbacks reach the live screen.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.utils.LocationProvider;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.meal.MealParser;
import app.model.SavedAddress;
import app.ui.helpers.ViewHelper;
import app.ui.listeners2.AddressDialogClickListener;
import app.ui.listeners2.CameraIdleGeocoder;
import app.ui.listeners2.DeleteConfirmDialogClickListener;
import app.ui.listeners2.LocationConfirmClickListener;
import app.ui.listeners2.LocationConfirmClickListener2;
import app.ui.listeners2.LocationMapClickListener;
import app.ui.listeners2.LocationNavigationListener;
import app.ui.listeners2.LocationOptionAllClickListener;
import app.ui.listeners2.LocationOptionDoneClickListener;
import app.ui.listeners2.LocationOptionPendingClickListener;
import app.ui.listeners2.LocationPermissionDialogTask;
import app.ui.listeners2.LocationSaveCallback;
import app.ui.listeners2.LocationSuccessListener;
import app.ui.listeners2.MapReadyCallback;
import app.ui.listeners2.MyLocationClickListener;
import app.ui.listeners2.SavedAddressClickListener;
import app.ui.listeners2.SavedAddressSelectListener;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.LocationSettingsHelper;
import okhttp3.RequestBody;
import retrofit2.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its layout from getLayoutResId and its setup from setupViews, which the base class is
 * expected to call. It also receives the outcome of GPS settings checks through SettingsCallback.
 */
public class LocationActivity extends MealParser implements LocationSettingsHelper.SettingsCallback {

    @BindView(R.id.img_btn_back)
    public ImageView imgBtnBack;
    @BindView(R.id.ll_view_flow_track)
    public LinearLayout llViewFlowTrack;
    @BindView(R.id.txt_label_title_location)
    public TextView txtLabelTitleLocation;
    @BindView(R.id.txt_label_title_location_sub)
    public TextView txtLabelTitleLocationSub;
    @BindView(R.id.txt_btn_add_new_location1)
    public TextView txtBtnAddNewLocation1;
    @BindView(R.id.txt_btn_use_my_current_location)
    public TextView txtBtnUseMyCurrentLocation;
    @BindView(R.id.recycle_view_address)
    public RecyclerView recycleViewAddress;
    @BindView(R.id.txt_btn_add_new_location)
    public TextView txtBtnAddNewLocation;
    /**
     * Rebuilt on every parseAddresses call. It stays null until the first successful list
     * response, so code that touches it checks for null first.
     */
    public AddressAdapter addressAdapter;
    /**
     * Set in setupViews and read by the static parseAddresses, by callbacks and by dialogs. It
     * points at the most recently set-up instance of this screen.
     */
    public static LocationActivity activeInstance;
    /**
     * Static list shared with the adapter. parseAddresses replaces it with a new list on each
     * response, and onResume patches entries in place after an edit.
     */
    public static ArrayList<SavedAddress> addresses;
    /**
     * Created in setupViews with this activity as the callback target. onActivityResult forwards
     * results to it, and onSettingsResult asks it to check the settings again when GPS is still
     * off.
     */
    public LocationSettingsHelper gpsHelper;
    /**
     * Filled only on the cart and save-data path from the TotalAmount extra. It becomes null if
     * the launching intent did not include that extra.
     */
    public String totalAmount = "0.0";
    public boolean fromCart;
    public boolean fromSaveDataDialog;
    public boolean fromProfile = false;
    /**
     * Passed as text to showAddressDialog on the fallback path of requestLastLocation, where it
     * becomes the stored accuracy.
     */
    public float currentAccuracy = 0.0f;
    public int locationTypeIndex = 0;
    public int selectedAddressType = 0;
    /** Fix attempts made by LocationSuccessListener for the current confirm click. */
    public int retryCount = 0;
    public float progressValue = 0.0f;
    public double latitude = 0.0, lastLatitude = 0.0, longitude = 0.0, lastLongitude = 0.0, defaultLatitude = 32.532359, fallbackLatitude = 32.532359, defaultLongitude = 35.149775;
    public GoogleMap googleMap;
    public Dialog addressDialog, loadingDialog2;
    public GoogleMap.OnCameraIdleListener cameraIdleListener;


    /**
     * One handler serves all four bound buttons, telling them apart by view id. Both
     * add-new-location buttons share one branch.
     */
    @OnClick({R.id.img_btn_back, R.id.txt_btn_add_new_location, R.id.txt_btn_add_new_location1, R.id.txt_btn_use_my_current_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_btn_back:
                onBackPressed();
                break;
            case R.id.txt_btn_add_new_location:
            case R.id.txt_btn_add_new_location1:
                // Adding a location needs a network, the location permission and the GPS provider,
                // checked in that order. A missing network shows the no-network message, and a
                // missing permission or GPS shows the location error dialog.
                if (AppUtils.isNetworkAvailable(activeInstance)) {
                    if (AppUtils.hasLocationPermission(activeInstance) && isGpsEnabled(activeInstance)) {
                        // A one-element array acts as a mutable flag that the listener can change
                        // after this method returns. A plain local boolean could not be changed
                        // from inside the listener.
                        final boolean[] tId = {false};
                        AppUtils.setLocationFlag(activeInstance, false);
                        LocationNavigationListener navigationListener = new LocationNavigationListener(LocationActivity.this, tId, false, null);
                        LocationProvider.LocationRequestBuilder fusedLocationRequest = new LocationProvider.LocationRequestBuilder();
                        // Built with the application context so the location provider does not
                        // hold on to this activity's context.
                        fusedLocationRequest.context = getApplicationContext();
                        fusedLocationRequest.listener = navigationListener;
                        LocationProvider mLocationProvider = fusedLocationRequest.build();
                        mLocationProvider.start();
                    } else {
                        showLocationError();
                    }
                } else {
                    AppUtils.showNoNetwork(activeInstance);
                }
                break;

            case R.id.txt_btn_use_my_current_location:
                // Disabled at once so repeated taps cannot open several map dialogs. Every path
                // turns it back on: the no-network branch below, the failed-permission branch in
                // useCurrentLocation, and the delayed task that builds the dialog.
                txtBtnUseMyCurrentLocation.setEnabled(false);
                if (AppUtils.isNetworkAvailable(this)) {
                    useCurrentLocation();
                } else {
                    AppUtils.showNoNetwork(this);
                    txtBtnUseMyCurrentLocation.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_location;
    }

    @Override
    public void setupViews() {
        // Must come first, because the calls below and the fetch started at the end read
        // activeInstance.
        activeInstance = this;
        AppUtils.needsRefresh = false;
        gpsHelper = new LocationSettingsHelper(this);
        new CartDatabase(activeInstance);
        // isFromCart and IsFromSaveDataDialog both give the compact chooser layout. The extras
        // default to false, so a plain launch shows the set-location layout.
        fromCart = getIntent().getBooleanExtra("isFromCart", false);
        fromSaveDataDialog = getIntent().getBooleanExtra("IsFromSaveDataDialog", false);
        boolean fromSaveDataDialogViewTrack = getIntent().getBooleanExtra("IsFromSaveDataDialogViewTrack", false);
        fromProfile = getIntent().getBooleanExtra("IsFromFragmentProfile", false);
        // The view-track extra takes priority over the other flags. It gives the same compact
        // layout but leaves totalAmount at its default of "0.0".
        if (fromSaveDataDialogViewTrack) {
            llViewFlowTrack.setVisibility(View.GONE);
            txtLabelTitleLocation.setText(getString(R.string.choose_your_location));
            txtLabelTitleLocationSub.setVisibility(View.GONE);
            txtBtnAddNewLocation1.setVisibility(View.VISIBLE);
            txtBtnUseMyCurrentLocation.setVisibility(View.VISIBLE);
            txtBtnAddNewLocation.setVisibility(View.GONE);
        } else {
            if (fromCart || fromSaveDataDialog) {
                llViewFlowTrack.setVisibility(View.GONE);
                txtLabelTitleLocation.setText(getString(R.string.choose_your_location));
                txtLabelTitleLocationSub.setVisibility(View.GONE);
                txtBtnAddNewLocation1.setVisibility(View.VISIBLE);
                txtBtnUseMyCurrentLocation.setVisibility(View.VISIBLE);
                txtBtnAddNewLocation.setVisibility(View.GONE);
                totalAmount = getIntent().getStringExtra("TotalAmount");
            } else {
                txtLabelTitleLocation.setText(getString(R.string.set_location));
                txtLabelTitleLocationSub.setVisibility(View.VISIBLE);
                txtBtnAddNewLocation1.setVisibility(View.GONE);
                txtBtnUseMyCurrentLocation.setVisibility(View.GONE);
                txtBtnAddNewLocation.setVisibility(View.VISIBLE);
            }
        }

        // Hides the flow tracker whenever the save-data flag is set, whichever branch above ran.
        if (fromSaveDataDialog) {
            llViewFlowTrack.setVisibility(View.GONE);
        }
        // Without a network the list is not requested here. onResume fetches it later only if
        // AppUtils.needsRefresh is set.
        if (AppUtils.isNetworkAvailable(activeInstance)) {
            fetchUserData();
        }
    }

    @Override
    public void onBackPressed() {
        String baseUrl = AppUtils.baseUrl;
        finishWithTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The light-status-bar helper is only called from API 23 upward, since earlier versions
        // have no light status bar. Binding runs after super.onCreate, and the @BindView fields
        // stay null until ButterKnife.bind has run.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            AppUtils.setLightStatusBar(this, false);
        }
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a language change from settings, the flag is cleared first so the handling runs
        // once. The method then returns early, which skips both the list refresh and the edit sync
        // on this pass.
        if (AppPreferences.getBoolean2(activeInstance, AppPreferences.isLanguageChangeFromSettingKey)) {
            AppPreferences.putBoolean2(activeInstance, AppPreferences.isLanguageChangeFromSettingKey, Boolean.FALSE);
            AppUtils.handleLanguageChange(activeInstance);
            return;
        }
        // needsRefresh is cleared before fetching, so one request is made per flag raise. If there
        // is no network the flag is still cleared and no fetch happens.
        if (AppUtils.needsRefresh) {
            AppUtils.needsRefresh = false;
            if (AppUtils.isNetworkAvailable(activeInstance))
                fetchUserData();
        }
        // Applies an edit made on another screen to the matching row in place, without fetching
        // again. The row is matched by id, ignoring case. The type code maps "0" to Home and "1"
        // to Office; any other code becomes Other. Once a row matches, all the edited fields are
        // reset to empty. Later rows then fail the non-empty id check, so at most one row is
        // updated.
        if (AppUtils.addressChanged) {
            AppUtils.addressChanged = false;
            if (addresses != null && addresses.size() > 0) {
                for (int i = 0; i < addresses.size(); i++) {
                    if (AppUtils.editedAddressId != null && !AppUtils.editedAddressId.equalsIgnoreCase("")) {
                        if (addresses.get(i).id.equalsIgnoreCase(AppUtils.editedAddressId)) {
                            addresses.get(i).latitude = AppUtils.editedLatitude;
                            addresses.get(i).longitude = AppUtils.editedLongitude;
                            addresses.get(i).address = AppUtils.editedAddress;
                            addresses.get(i).driverDescription = AppUtils.editedDriverDescription;
                            if (AppUtils.editedTypeCode.equalsIgnoreCase("0")) {
                                addresses.get(i).typeLabel = "Home";
                            } else if (AppUtils.editedTypeCode.equalsIgnoreCase("1")) {
                                addresses.get(i).typeLabel = "Office";
                            } else {
                                addresses.get(i).typeLabel = "Other";
                            }
                            if (addressAdapter != null)
                                addressAdapter.notifyItemChanged(i);
                            AppUtils.editedAddressId = "";
                            AppUtils.editedLatitude = "";
                            AppUtils.editedLongitude = "";
                            AppUtils.editedAddress = "";
                            AppUtils.editedDriverDescription = "";
                            AppUtils.editedTypeCode = "";
                        }
                    }
                }
            }
        }
    }

    /** A saved address was chosen in the save-data flow: the choice is stored, so the screen closes. */
    public void onAddressSelected() {
        finishWithTransition();
    }

    public final void showLocationError() {
        // Posted to the UI thread so it can be called safely from location callbacks as well as
        // from click handlers.
        runOnUiThread(new LocationPermissionDialogTask(this));
    }

    @Override
    public void onRetry() {
        String baseUrl = AppUtils.baseUrl;
    }

    public final void fetchUserData() {
        // Shows the progress indicator before the request. Both callbacks below hide it.
        AppUtils.showProgress(activeInstance, false, false);
        final ApiService movieInterface = ApiClients.getDefaultClient().create(ApiService.class);
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.baseUrl);
        sb.append("api/users/getuserData");
        String finalURL = sb.toString();
        // The language starts from a resource default and is replaced by any stored choice. "iw"
        // is sent as "he" and "en" as "en-US", and any other code is passed through unchanged. For
        // example, a stored "en" goes out as "en-US".
        String lang = getString(R.string.language_arebic);
        if (AppPreferences.getString2(activeInstance, AppPreferences.selectedLanguageKey) != null)
            lang = AppPreferences.getString2(activeInstance, AppPreferences.selectedLanguageKey);
        if (lang.equalsIgnoreCase("iw"))
            lang = "he";
        else if (lang.equalsIgnoreCase("en"))
            lang = "en-US";

        // The stored login token goes with the request, so a logged-out user's request carries
        // whatever getString2 returns for that key.
        final retrofit2.Call<JsonObject> call = movieInterface.getMessages(finalURL, AppPreferences.getString2(activeInstance, AppPreferences.loginUserTokenKey), lang);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                AppUtils.hideProgress();
                // Only a 2xx response with a body is parsed. A JSONException is just printed,
                // which leaves the previous list and adapter on screen.
                if (response.isSuccessful() && response.body() != null) {
                    String jsonData = response.body().toString();
                    try {
                        parseAddresses(LocationActivity.this, jsonData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx response shows the generic failure message along with the HTTP
                    // status code.
                    AppUtils.showMessage(activeInstance, getString(R.string.response_failed), getString(R.string.something_wrong), response.code());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                call.toString();
                String baseUrl = AppUtils.baseUrl;
                AppUtils.hideProgress();
                // Network failures have no HTTP status, so 0 is passed as the code.
                AppUtils.showMessage(activeInstance, getString(R.string.response_failed), getString(R.string.something_wrong), 0);
            }
        });
    }

    /**
     * The caller must already hold the location permission, since the lint check is suppressed.
     * The last known fix and all dialog state are handed to LocationSuccessListener, which decides
     * what to do with the result.
     */
    @SuppressLint("MissingPermission")
    public final void requestLastLocation(double latitude, double longitude, int selectedAddressType, String finalFullAddress, Dialog dialog, String finalFullAddressSub, boolean fromSaveDataDialog, SupportMapFragment supportMapFragment, TextView addressView,
                                     LinearLayout llViewLoadProgress, View viewExtraView) {
        try {
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(activeInstance);
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(activeInstance, new LocationSuccessListener(this, latitude, longitude, selectedAddressType, finalFullAddress, dialog, finalFullAddressSub,
                            fromSaveDataDialog, supportMapFragment, addressView, llViewLoadProgress, viewExtraView));
        } catch (Exception ex) {
            ex.printStackTrace();
            // Fallback when the location client throws: it restores the address text, hides the
            // loading views and goes straight to the naming dialog. That dialog uses this
            // activity's latitude, longitude and selectedAddressType fields rather than the
            // coordinates passed in.
            addressView.setVisibility(View.VISIBLE);
            llViewLoadProgress.setVisibility(View.GONE);
            viewExtraView.setVisibility(View.GONE);
            showAddressDialog(LocationActivity.this.latitude, LocationActivity.this.longitude, LocationActivity.this.selectedAddressType, finalFullAddress, dialog, finalFullAddressSub, fromSaveDataDialog, supportMapFragment, String.valueOf(currentAccuracy), addressView);
        }
    }

    /**
     * Only the GPS provider counts. A device that has only network location turned on is reported
     * as disabled, and a missing LocationManager also gives false.
     */
    public final boolean isGpsEnabled(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Rebuilds the shared list from the "locations" array. Each key name is resolved through
     * AppUtils.resolveKey against the object it is read from. Location types map "0" to Home and
     * "1" to Office, and anything else to Other. A missing key makes getString throw, which aborts
     * the parse.
     */
    public static void parseAddresses(LocationActivity activity, String json) throws JSONException {
        addresses = new ArrayList<>();
        JSONObject joAddress = new JSONObject(json);
        JSONArray jaAddress = joAddress.getJSONArray(AppUtils.resolveKey(joAddress, "locations"));
        boolean selected = false;
        for (int i = 0; i < jaAddress.length(); i++) {
            JSONObject joAddresses = jaAddress.getJSONObject(i);
            SavedAddress address = new SavedAddress();
            address.id = joAddresses.getString(AppUtils.resolveKey(joAddresses, "id"));
            if (joAddresses.getString(AppUtils.resolveKey(joAddresses, "locationType")).equalsIgnoreCase("0")) {
                address.typeLabel = "Home";
            } else if (joAddresses.getString(AppUtils.resolveKey(joAddresses, "locationType")).equalsIgnoreCase("1")) {
                address.typeLabel = "Office";
            } else {
                address.typeLabel = "Other";
            }
            address.latitude = joAddresses.getString(AppUtils.resolveKey(joAddresses, "latitude"));
            address.longitude = joAddresses.getString(AppUtils.resolveKey(joAddresses, "longitude"));
            address.address = joAddresses.getString(AppUtils.resolveKey(joAddresses, "address"));
            address.driverDescription = joAddresses.getString(AppUtils.resolveKey(joAddresses, "driverDescription"));
            address.accuracy = joAddresses.getString(AppUtils.resolveKey(joAddresses, "accuracy"));
            // Marks as selected the first address whose latitude and longitude strings match the
            // last-order preferences, ignoring case. The match is exact text, so stored "32.5"
            // does not match a server "32.50". Once one address is marked, later rows are not
            // compared.
            if (!selected) {
                if (AppPreferences.getString2(activeInstance, AppPreferences.lastOrderLatAddressKey) != null && AppPreferences.getString2(activeInstance, AppPreferences.lastOrderLngAddressKey) != null) {
                    if (AppPreferences.getString2(activeInstance, AppPreferences.lastOrderLatAddressKey).equalsIgnoreCase(joAddresses.getString(AppUtils.resolveKey(joAddresses, "latitude"))) && AppPreferences.getString2(activeInstance, AppPreferences.lastOrderLngAddressKey).equalsIgnoreCase(joAddresses.getString(AppUtils.resolveKey(joAddresses, "longitude")))) {
                        address.selected = true;
                        selected = true;
                    }
                }
            }
            addresses.add(address);
        }
        // If nothing matched, the first address becomes the selection and its fields are written
        // to the last-order preferences. For example, with three addresses and no stored
        // coordinates, row 0 is marked and saved. An empty array selects nothing and writes no
        // preferences.
        if (addresses.size() != 0) {
            boolean found = false;
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).selected) {
                    found = true;
                }
            }
            if (!found) {
                addresses.get(0).selected = true;
                AppPreferences.putString2(activeInstance, AppPreferences.lastOrderTypeAddressKey, addresses.get(0).typeLabel);
                AppPreferences.putString2(activeInstance, AppPreferences.lastOrderFullAddressKey, addresses.get(0).address);
                AppPreferences.putString2(activeInstance, AppPreferences.lastOrderFullAddressSubKey, addresses.get(0).driverDescription);
                AppPreferences.putString2(activeInstance, AppPreferences.lastOrderLocationAccuracyKey, addresses.get(0).accuracy);
                AppPreferences.putString2(activeInstance, AppPreferences.lastOrderLatAddressKey, addresses.get(0).latitude);
                AppPreferences.putString2(activeInstance, AppPreferences.lastOrderLngAddressKey, addresses.get(0).longitude);
                AppPreferences.putString2(activeInstance, AppPreferences.lastOrderLocationAccuracyKey, addresses.get(0).accuracy);
            }

        }
        // A new layout manager and adapter are attached on every parse, so the RecyclerView always
        // shows the newly built list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activeInstance);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ViewHelper.setDefaultItemAnimator(activity.recycleViewAddress);
        activity.recycleViewAddress.setLayoutManager(layoutManager);
        // Inner-class creation on the passed activity, because this method is static and has no
        // enclosing instance of its own.
        activity.addressAdapter = activity.new AddressAdapter(activity, addresses, activity.fromCart);
        activity.recycleViewAddress.setAdapter(activity.addressAdapter);
    }

    /**
     * Binds the shared address list to rows. Each row's click listeners get this adapter and the
     * row position, so they can reach the list and the activity.
     */
    public class AddressAdapter extends RecyclerView.Adapter {
        public Activity context;
        public final LocationActivity activity = LocationActivity.this;
        /**
         * Holds the list reference passed in, the same object as the static list at the time it is
         * created.
         */
        public ArrayList<SavedAddress> addresses;
        public Dialog dialog;

        public AddressAdapter(Activity context, ArrayList<SavedAddress> addresses, boolean isFromOrder) {
            super();
            this.addresses = addresses;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = ViewHelper.inflateLayout(parent, R.layout.row_location_item, null);
            return new AddressViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            // From the profile screen, rows show the edit icon and hide the location button.
            // Otherwise the reverse applies.
            if (LocationActivity.this.fromProfile) {
                addressViewHolder.allpencil.setVisibility(View.VISIBLE);
                addressViewHolder.img_btn_location.setVisibility(View.GONE);
            } else {
                addressViewHolder.allpencil.setVisibility(View.GONE);
                addressViewHolder.img_btn_location.setVisibility(View.VISIBLE);
            }
            if (addresses.get(position).selected) {
                addressViewHolder.img_address_check.setVisibility(View.VISIBLE);
            } else {
                addressViewHolder.img_address_check.setVisibility(View.GONE);
            }
            // Icons load through Glide only while the context is still valid, but the type label
            // is set either way. Any label other than Home or Office falls through to the Other
            // icon and text.
            if (addresses.get(position).typeLabel.equalsIgnoreCase("Home")) {
                if (AppUtils.isContextValid(context))
                    com.bumptech.glide.Glide.with(context).load(R.drawable.icon_tab_home_unactive).into(addressViewHolder.imgaddtype);
                ViewHelper.setTextRes(context, R.string.home, addressViewHolder.txtlocationtype);
            } else if (addresses.get(position).typeLabel.equalsIgnoreCase("Office")) {
                if (AppUtils.isContextValid(context))
                    com.bumptech.glide.Glide.with(context).load(R.drawable.icon_shop_unactive).into(addressViewHolder.imgaddtype);
                ViewHelper.setTextRes(context, R.string.office, addressViewHolder.txtlocationtype);
            } else {
                if (AppUtils.isContextValid(context))
                    com.bumptech.glide.Glide.with(context).load(R.drawable.icon_locate).into(addressViewHolder.imgaddtype);
                ViewHelper.setTextRes(context, R.string.other, addressViewHolder.txtlocationtype);
            }
            String finalFullContentSub = "";
            // A driver description of null, or the literal text "null" in any case, adds nothing.
            // Otherwise it is split on "->". For example, "Floor 2->Near gate" gives "Floor 2\n"
            // as the content and "Near gate" as the title. "->Near gate" has an empty first part,
            // so only the title is kept. Text without "->" becomes the title alone.
            if (addresses.get(position).driverDescription != null && !addresses.get(position).driverDescription.equalsIgnoreCase("null")) {
                String fullContentSub = "", fullTitleSub = "";
                try {
                    String[] address2 = addresses.get(position).driverDescription.split("->");
                    if (address2.length > 1) {
                        if (!address2[0].isEmpty())
                            fullContentSub = address2[0] + "\n";
                        fullTitleSub = address2[1];
                    } else {
                        fullTitleSub = address2[0];
                    }
                } catch (Exception ignored) {
                    fullTitleSub = addresses.get(position).driverDescription;
                }
                // The content and title are joined through ViewHelper.concatThreeStrings with a
                // newline as the first piece.
                finalFullContentSub = ViewHelper.concatThreeStrings("\n", fullContentSub, fullTitleSub);
            }

            String info = "";
            // Accuracy is shown only when it is set and is not "null", "0" or "0.0". A value such
            // as "12.5" is wrapped between two resource strings on a new line. "0.00" would pass
            // these checks and still be shown.
            if (addresses.get(position).accuracy != null && !addresses.get(position).accuracy.equalsIgnoreCase("null") && !addresses.get(position).accuracy.equalsIgnoreCase("0") && !addresses.get(position).accuracy.equalsIgnoreCase("0.0")) {
                StringBuilder builder = ViewHelper.newBuilderWithString("\n");
                ViewHelper.appendResAndString(context, R.string.location_accuracy_meters1, builder, " ");
                builder = builder.append(addresses.get(position).accuracy).append(" ");
                info = ViewHelper.appendResString(context, R.string.location_accuracy_meters2, builder);
            }

            // The address is followed by the driver lines and then the accuracy line, each empty
            // when skipped above.
            addressViewHolder.txtlocationaddress.setText(addresses.get(position).address + finalFullContentSub + info);
            // Each listener captures the position at bind time. Rows that move without being
            // rebound keep their old index.
            addressViewHolder.rlApp.setOnClickListener(new SavedAddressClickListener(this, position));
            addressViewHolder.allpencil.setOnClickListener(new SavedAddressSelectListener(this, position));
            addressViewHolder.img_btn_location.setOnClickListener(new AddressDialogClickListener(this, position));
            // imgbtnPencil is bound to the delete view in the holder, so this listener opens the
            // delete confirmation.
            addressViewHolder.imgbtnPencil.setOnClickListener(new DeleteConfirmDialogClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 while the list is null, so an adapter with no data is safe to attach.
            return (addresses != null) ? addresses.size() : 0;
        }

        public class AddressViewHolder extends RecyclerView.ViewHolder {
            public ImageView img_address_check, imgaddtype, img_btn_location, allpencil, imgbtnPencil;
            public TextView txtlocationtype, txtlocationaddress;
            public LinearLayout rlApp;

            public AddressViewHolder(View v) {
                super(v);
                imgaddtype = (ImageView) v.findViewById(R.id.img_address_type);
                txtlocationtype = (TextView) v.findViewById(R.id.txt_location_type);
                txtlocationaddress = (TextView) v.findViewById(R.id.txt_location_address);
                allpencil = (ImageView) v.findViewById(R.id.img_btn_pencil);
                img_btn_location = (ImageView) v.findViewById(R.id.img_btn_location);
                // The field named imgbtnPencil is looked up from img_btn_delete, and allpencil
                // from img_btn_pencil.
                imgbtnPencil = (ImageView) v.findViewById(R.id.img_btn_delete);
                img_address_check = (ImageView) v.findViewById(R.id.img_address_check);
                rlApp = (LinearLayout) v.findViewById(R.id.llRow);
            }
        }
    }

    public final void useCurrentLocation() {
        // Needs both the location permission and GPS. Without them the error dialog is shown and
        // the button is turned back on.
        if (AppUtils.hasLocationPermission(activeInstance) && isGpsEnabled(activeInstance)) {
            AppUtils.showProgress(this, false, false);
            // Building the dialog is delayed by 500 ms while the progress indicator shows. The
            // button is turned back on when the delayed task runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    txtBtnUseMyCurrentLocation.setEnabled(true);

                    LocationActivity activity = LocationActivity.this;

                    try {
                        // A full-size, non-cancelable dialog with a transparent background. The
                        // only ways out are its cancel and confirm handlers.
                        final Dialog dialogMap = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                        dialogMap.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogMap.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogMap.setCancelable(false);

                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_my_current_location_pic, null);
                        final ProgressBar progressBar = dialogView.findViewById(R.id.progress_address_full);
                        progressBar.setVisibility(View.VISIBLE);
                        final TextView textAddressFull = dialogView.findViewById(R.id.txt_address_full);
                        final TextView textAddressType = dialogView.findViewById(R.id.txt_address_type);
                        final TextView textHint = dialogView.findViewById(R.id.txt_btn_done);
                        final LinearLayout llLocation = dialogView.findViewById(R.id.llViewLoadProgress);
                        final View view = dialogView.findViewById(R.id.viewExtraView);
                        final ImageView imageViewExpand = dialogView.findViewById(R.id.img_btn_expand_map);
                        imageViewExpand.setVisibility(View.GONE);
                        final TextView buttonEditAddress = dialogView.findViewById(R.id.txt_btn_edit_address);
                        ImageView dialogButtonCancel = dialogView.findViewById(R.id.img_btn_cancel);
                        EditText edtHintAddress = dialogView.findViewById(R.id.edtHintAddress);

                        // Home is the default type. It is set here and again before the type
                        // buttons are styled, so listeners built in between see 0 as well.
                        activity.selectedAddressType = 0;
                        final LinearLayout llTypeHome = dialogView.findViewById(R.id.ll_btn_address_type_home);
                        final ImageView imgTypeHome = dialogView.findViewById(R.id.img_home);
                        final TextView textTypeHome = dialogView.findViewById(R.id.txt_home);
                        final LinearLayout llTypeOffice = dialogView.findViewById(R.id.ll_btn_address_type_office);
                        final ImageView imgTypeOffice = dialogView.findViewById(R.id.img_office);
                        final TextView textTypeOffice = dialogView.findViewById(R.id.txt_office);
                        final LinearLayout llTypeOther = dialogView.findViewById(R.id.ll_btn_address_type_other);
                        final ImageView imgTypeOther = dialogView.findViewById(R.id.img_other);
                        final TextView textTypeOther = dialogView.findViewById(R.id.txt_other);
                        final ImageView imgBtnCurrentLoc = dialogView.findViewById(R.id.img_btn_current_location);
                        imgBtnCurrentLoc.setOnClickListener(new MyLocationClickListener(activity));
                        // The map fragment is looked up in the activity's own fragment manager
                        // under R.id.map. A missing fragment throws here and lands in the catch
                        // below, which hides the progress indicator.
                        final SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager()
                                .findFragmentById(R.id.map);
                        mapFragment.getMapAsync(new MapReadyCallback(activity, progressBar, textAddressFull));
                        // Another one-element flag array, shared with the camera-idle geocoder so
                        // it can change the flag later. The listener is kept in an activity field
                        // rather than registered on the map here.
                        final boolean[] tTId = {false};
                        activity.cameraIdleListener = new CameraIdleGeocoder(activity, tTId, textAddressFull);
                        dialogButtonCancel.setOnClickListener(new LocationMapClickListener(activity, mapFragment, dialogMap));
                        textHint.setOnClickListener(new LocationConfirmClickListener2(activity, textHint, edtHintAddress, textAddressFull, llLocation, view, dialogMap, mapFragment));
                        buttonEditAddress.setOnClickListener(new LocationConfirmClickListener(activity, mapFragment, dialogMap, textAddressFull));
                        activity.selectedAddressType = 0;
                        // Sets the starting look for the type buttons: Office and Other get the
                        // outline style with black icon and text, and Home gets the filled style
                        // with white icon and text. The type label above the buttons starts as
                        // Home's text.
                        llTypeOffice.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_stroke_light_color_primary));
                        llTypeOther.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_stroke_light_color_primary));
                        imgTypeOffice.setColorFilter(androidx.core.content.ContextCompat.getColor(LocationActivity.activeInstance, R.color.black), PorterDuff.Mode.SRC_IN);
                        imgTypeOther.setColorFilter(androidx.core.content.ContextCompat.getColor(LocationActivity.activeInstance, R.color.black), PorterDuff.Mode.SRC_IN);
                        textTypeOffice.setTextColor(activity.getResources().getColor(R.color.black));
                        textTypeOther.setTextColor(activity.getResources().getColor(R.color.black));
                        llTypeHome.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                        imgTypeHome.setColorFilter(androidx.core.content.ContextCompat.getColor(LocationActivity.activeInstance, R.color.white), PorterDuff.Mode.SRC_IN);
                        textTypeHome.setTextColor(activity.getResources().getColor(R.color.white));
                        textAddressType.setText(textTypeHome.getText().toString());
                        // Each type button gets its own listener class, given the other two
                        // buttons' views first and its own views last, plus the shared type label.
                        llTypeHome.setOnClickListener(new LocationOptionAllClickListener(activity, llTypeOffice, llTypeOther, imgTypeOffice, imgTypeOther, textTypeOffice, textTypeOther, llTypeHome, imgTypeHome, textTypeHome, textAddressType));
                        llTypeOffice.setOnClickListener(new LocationOptionPendingClickListener(activity, llTypeHome, llTypeOther, imgTypeHome, imgTypeOther, textTypeHome, textTypeOther, llTypeOffice, imgTypeOffice, textTypeOffice, textAddressType));
                        llTypeOther.setOnClickListener(new LocationOptionDoneClickListener(activity, llTypeHome, llTypeOffice, imgTypeHome, imgTypeOffice, textTypeHome, textTypeOffice, llTypeOther, imgTypeOther, textTypeOther, textAddressType));

                        dialogMap.setContentView(dialogView);
                        // Showing a dialog on a finishing activity fails, so the dialog is only
                        // shown while the activity is still live.
                        if (!activity.isFinishing()) {
                            dialogMap.show();
                        }
                    } catch (Exception e) {
                        AppUtils.hideProgress();
                        e.printStackTrace();
                    }

                }
            }, 500);

        } else {
            showLocationError();
            txtBtnUseMyCurrentLocation.setEnabled(true);
        }
    }


    /**
     * Asks for an area name, then either stores the address in preferences or sends it to the
     * server. finalFullAddressSub must not be null, because isEmpty is called on it. The dialog
     * cannot be cancelled from outside.
     */
    public void showAddressDialog(double lat, double lon, int locationType, String finalFullAddress, Dialog dialog, String finalFullAddressSub, boolean fromSaveDataDialog,
                                  SupportMapFragment supportMapFragment, String accuracy, TextView addressView) {
        try {
            final Dialog dialogCoupon = new Dialog(activeInstance, R.style.AppCompatAlertDialogStyleBig);
            dialogCoupon.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogCoupon.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogCoupon.setCancelable(false);
            View dialogView = LayoutInflater.from(activeInstance).inflate(R.layout.dlg_location_address_sub, null);
            final EditText edtCouponCode = dialogView.findViewById(R.id.edtCouponCode);
            // Focuses the input and opens the keyboard at once, so the user can type the name
            // straight away.
            edtCouponCode.requestFocus();
            AppUtils.showKeyboard(activeInstance);
            TextView dialogButton = dialogView.findViewById(R.id.tvOk);
            ImageView dialogButtonCancel = dialogView.findViewById(R.id.img_btn_cancel);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("MissingPermission")
                @Override
                public void onClick(View v) {
                    // Empty or whitespace-only input shows an error on the field and keeps the
                    // dialog open.
                    if (edtCouponCode.getText().toString().trim().length() == 0) {
                        edtCouponCode.setError(getString(R.string.fill_area_name));
                    } else {
                        AppUtils.hideKeyboard(edtCouponCode, activeInstance);
                        String finalFullContentSub;
                        // The entered name is added under any existing sub-address. For example,
                        // "Building A" plus "Apt 4" becomes "Building A\nApt 4". With no
                        // sub-address, the trimmed input is used alone.
                        if (finalFullAddressSub.isEmpty()) {
                            finalFullContentSub = ViewHelper.getTrimmedText(edtCouponCode);
                        } else {
                            finalFullContentSub = ViewHelper.newBuilderTwoStrings(finalFullAddressSub, "\n").append(edtCouponCode.getText().toString().trim()).toString();
                        }
                        dialogCoupon.dismiss();
                        FragmentManager supportFragmentManager = activeInstance.getSupportFragmentManager();
                        FragmentTransaction ft = supportFragmentManager.beginTransaction();
                        // Removes the map fragment from the activity once the address has been
                        // confirmed.
                        ft.remove(supportMapFragment);
                        ft.commit();
                        // In the save-data flow nothing is sent to the server. The coordinates,
                        // type number, address, details and accuracy become the last-order
                        // preferences, two flags are raised and the screen closes. Here the type
                        // is stored as its number, for example "0", while parseAddresses stores
                        // labels such as "Home".
                        if (fromSaveDataDialog) {
                            AppPreferences.putString2(activeInstance, AppPreferences.lastOrderLatAddressKey, ViewHelper.newBuilderWithString("").append(lat).toString());
                            AppPreferences.putString2(activeInstance, AppPreferences.lastOrderLngAddressKey, ViewHelper.newBuilderWithString("").append(lon).toString());
                            AppPreferences.putString2(activeInstance, AppPreferences.lastOrderTypeAddressKey, ViewHelper.newBuilderWithString("").append(locationType).toString());
                            AppPreferences.putString2(activeInstance, AppPreferences.lastOrderFullAddressKey, ViewHelper.newBuilderWithString("").append(finalFullAddress).toString());
                            AppPreferences.putString2(activeInstance, AppPreferences.lastOrderFullAddressSubKey, "" + finalFullContentSub);
                            AppPreferences.putString2(activeInstance, AppPreferences.lastOrderLocationAccuracyKey, ViewHelper.newBuilderWithString("").append(accuracy).toString());

                            AppUtils.addressSaved = true;
                            AppUtils.reloadRequired = true;
                            dialogCoupon.dismiss();
                            finishWithTransition();
                        } else {
                            // Outside that flow the address is posted to the server. Without a
                            // network, the dialog passed in is dismissed and the no-network
                            // message shown.
                            if (AppUtils.isNetworkAvailable(activeInstance)) {
                                saveNewLocation(lat, lon, locationType, finalFullAddress, dialog, finalFullContentSub, accuracy);
                            } else {
                                dialog.dismiss();
                                AppUtils.showNoNetwork(activeInstance);
                            }
                        }
                    }
                }
            });
            dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.hideKeyboard(edtCouponCode, activeInstance);
                    dialogCoupon.dismiss();
                    // Cancelling turns the calling address view back on so the user can try again.
                    // The catch below does the same if building the dialog fails.
                    addressView.setEnabled(true);
                }
            });
            dialogCoupon.setContentView(dialogView);
            if (!activeInstance.isFinishing()) {
                dialogCoupon.show();
            }
        } catch (Exception ex) {
            addressView.setEnabled(true);
            ex.printStackTrace();
        }
    }

    /**
     * Every value is sent as a string: a latitude of 32.5 goes out as "32.5" and a type of 1 as
     * "1". A JSONException while filling the object is only printed, so the body may lack later
     * keys. The request goes out as text/plain.
     */
    private void saveNewLocation(double lat, double lon, int locationType, String finalFullAddress, Dialog dialog, String finalFullContentSub, String accuracy) {
        AppUtils.showProgress(activeInstance, false, false);
        final ApiService movieInterface = ApiClients.getDefaultClient().create(ApiService.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Address", finalFullAddress);
            jsonObject.put("locationType", "" + locationType);
            jsonObject.put("longitude", "" + lon);
            jsonObject.put("latitude", "" + lat);
            jsonObject.put("DriverDescription", "" + finalFullContentSub);
            jsonObject.put("accuracy", "" + accuracy);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("text/plain"), jsonObject.toString());
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.baseUrl);
        sb.append("api/users/addUserLocation");
        String finalURL = sb.toString();
        String lang = getString(R.string.language_arebic);
        if (AppPreferences.getString2(activeInstance, AppPreferences.selectedLanguageKey) != null)
            lang = AppPreferences.getString2(activeInstance, AppPreferences.selectedLanguageKey);
        // The same language mapping as in fetchUserData: "iw" becomes "he" and "en" becomes
        // "en-US".
        if (lang.equalsIgnoreCase("iw"))
            lang = "he";
        else if (lang.equalsIgnoreCase("en"))
            lang = "en-US";

        final retrofit2.Call<JsonObject> call = movieInterface.reorder(finalURL, body, AppPreferences.getString2(activeInstance, AppPreferences.loginUserTokenKey), lang);
        // LocationSaveCallback gets the same values that were sent, plus the dialog, to handle the
        // server's reply.
        call.enqueue(new LocationSaveCallback(this, lat, lon, locationType, finalFullAddress, finalFullContentSub, accuracy, dialog));

    }

    @Override
    public void onSettingsResult(boolean isSuccess) {
        // Shows the outcome as a short snackbar on the content view.
        String message = isSuccess ? "GPS is enabled." : "GPS is disabled, Please enable location of your device";
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
        if (isSuccess) {
            Log.e("Check>>>", "OK");
            AppUtils.setLocationFlag(activeInstance, false);
            // When GPS comes on, the screen waits 10 seconds, clears transient app state, then
            // restarts itself with the same intent so all launch extras are kept.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    AppUtils.clearTransientState();
                    finish();
                    startActivity(getIntent());
                }
            }, 10000);
        } else {
            // When GPS is still off, the helper checks the location settings again.
            gpsHelper.checkLocationSettings();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result of the settings resolution screen to gpsHelper.
        gpsHelper.handleActivityResult(requestCode, resultCode);
    }
}
