/*
 * Shows a two-column grid of stores for one area, filtered by a tag or category id, with an
 * optional horizontal tag strip above it. onCreate checks the inflated layout, reads the intent
 * extras into the public fields, builds the tag strip when a tag list was passed, and then calls
 * requestLocationAndFetch. That method either waits for a location fix or goes straight to
 * fetchStores. fetchStores builds the URL from areaId, tagId, storeTypePath, isRestaurant,
 * isFromTagItem and the coordinates, keeps the Retrofit call in pendingCall, and fills the grid on
 * success. The lifecycle methods call cancelRequests, and onPause and onResume use isFetchStopped
 * to restart a load that was cut off.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.utils.LocationProvider;

import app.api.ApiClients;
import app.api.ApiService;
import app.model.api.StoresItem;
import app.model.api.TagsItem;
import app.ui.binding.FilterListBinding;
import app.ui.helpers.ViewHelper;
import app.ui.listeners2.StoreBackClickListener;
import app.ui.listeners2.StoreTagCallback;
import app.ui.listeners2.StoreTagListener;
import app.util.AppUtils;
import app.viewall.adapter.StoreListAdapter;
import app.viewall.adapter.TagListAdapter;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NonConstantResourceId")
public class StoreViewAllAndTagActivity extends AppCompatActivity {
    /**
     * Assigned only after every required view has been found in onCreate; all later methods reach
     * views through it, so none of them may run before onCreate completes.
     */
    public FilterListBinding binding;
    /**
     * Static reference that other classes can reach; onDestroy clears it only while it still
     * points at this instance, so a newer instance set in its own onResume is not wiped.
     */
    public static StoreViewAllAndTagActivity activeInstance;

    //Services
    public Call<List<StoresItem>> pendingCall;
    /**
     * Set in onPause when a load was still in progress, and cleared in onResume just before the
     * load is started again.
     */
    private boolean isFetchStopped = false;

    //String
    public String areaId = "", storeTypePath;
    /**
     * Reset to empty in onCreate and filled only when a tag in the passed list has the same id as
     * tagId.
     */
    public String tagName = "";

    //Int
    public int tagId = 0, selectedTagPosition = 0;

    //Boolean
    public boolean isRestaurant = false, isFromTagItem = false;
    /**
     * When true, no tag strip is built, and back opens DashboardActivity in a cleared task before
     * finishing.
     */
    public boolean isFromDeepLink;

    //Adapter
    public StoreListAdapter storeAdapter;

    //Latitude and Longitude
    public Double longitude, latitude;

    /**
     * A new listener is made for each location request; cancelRequests calls its cancel method.
     */
    public LocationProvider.LocationListener locationListener;

    /**
     * Wraps the base context with the locale from AppUtils.updateLocale, so getString and
     * resources use the app language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Context newContext = AppUtils.updateLocale(newBase);
        super.attachBaseContext(newContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reassigned on every onCreate and onResume, so it points at the instance in front.
        // Adapters, callbacks and dialogs below use this instance itself as their context.
        activeInstance = this;

        // Inflated without a parent so that the root can be cast to RelativeLayout and passed to
        // the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_store_view_all_and_tag, null, false);
        // missingId always holds the id being looked up; if any lookup returns null, control falls
        // through to the throw with that id's resource name.
        int missingId = R.id.customTopAppBar;
        RelativeLayout customTopAppBar = view.findViewById(R.id.customTopAppBar);
        if (customTopAppBar != null) {
            missingId = R.id.imgBtnBack;
            ImageFilterView imgBtnBack = view.findViewById(R.id.imgBtnBack);
            if (imgBtnBack != null) {
                missingId = R.id.llViewShimmer;
                LinearLayout llViewShimmer = view.findViewById(R.id.llViewShimmer);
                if (llViewShimmer != null) {
                    missingId = R.id.llViewTop;
                    LinearLayout llViewTop = view.findViewById(R.id.llViewTop);
                    if (llViewTop != null) {
                        missingId = R.id.recycleViewCategories;
                        RecyclerView recycleViewCategories = view.findViewById(R.id.recycleViewCategories);
                        if (recycleViewCategories != null) {
                            missingId = R.id.recycleViewStores;
                            RecyclerView recycleViewStores = view.findViewById(R.id.recycleViewStores);
                            if (recycleViewStores != null) {
                                missingId = R.id.txtToolBar;
                                TextView txtToolBar = view.findViewById(R.id.txtToolBar);
                                if (txtToolBar != null) {
                                    binding = new FilterListBinding((RelativeLayout) view, customTopAppBar, imgBtnBack,
                                            llViewShimmer, llViewTop, recycleViewCategories, recycleViewStores, txtToolBar);
                                    setContentView(view);

                                    // The status bar style is applied only on API 23 and above.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        app.util.AppUtils.setStatusBarStyle(this, false);
                                    }

                                    // storeTypePath stays null when the extra is absent, and
                                    // fetchStores then appends the default type parameter instead.
                                    if ((getIntent().getStringExtra("strStoreTypePath")) != null)
                                        storeTypePath = getIntent().getStringExtra("strStoreTypePath");

                                    isRestaurant = getIntent().getBooleanExtra("isFromRestaurant", false);
                                    isFromTagItem = getIntent().getBooleanExtra("isFromClickTagItem", false);
                                    isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLinkClick", false);

                                    //Get Area Id and Tag Id
                                    areaId = getIntent().getStringExtra("strAreaId");
                                    // Defaults to 0 when the extra is missing, and is put into the
                                    // URL as is.
                                    tagId = getIntent().getIntExtra("valueTagId", 0);

                                    //Set Data
                                    tagName = "";

                                    // Hidden by default; the strip is shown only when a non-empty
                                    // tag list arrives.
                                    binding.instructionsList.setVisibility(View.GONE);

                                    //If Tag Item Click
                                    if (isFromTagItem) {
                                        // Only the title is set here when the screen is opened
                                        // from a deep link; no strip is built.
                                        binding.instructionsTitle.setText(getString(R.string.categories));

                                        //If Not DeepLink Click
                                        if (!isFromDeepLink) {
                                            // Unchecked cast of the serializable extra; a null or
                                            // empty list leaves the strip hidden.
                                            List<TagsItem> dataTags = (List<TagsItem>) getIntent().getSerializableExtra("dataTags");
                                            if (dataTags != null) {
                                                if (!dataTags.isEmpty()) {
                                                    // selectedIndex is zero-based and used for
                                                    // scrolling, while selectedTagPosition is one-based.
                                                    // For example, a match at index 2 gives
                                                    // selectedTagPosition 3 and scrolls to 2. When
                                                    // several tags share the id, the last match wins.
                                                    // With no match, both stay 0 and tagName stays
                                                    // empty.
                                                    int selectedIndex = 0;
                                                    for (int i = 0; i < dataTags.size(); i++) {
                                                        if (dataTags.get(i).getId() == tagId) {

                                                            //Set as Selected Position
                                                            dataTags.get(i).setSelected(true);
                                                            tagName = dataTags.get(i).getName();
                                                            tagId = dataTags.get(i).getId();
                                                            selectedTagPosition = i + 1;
                                                            selectedIndex = i;
                                                        }
                                                    }

                                                    //Tags Set Adapter
                                                    TagListAdapter tagAdapter = new TagListAdapter(this, dataTags, isRestaurant);
                                                    ViewHelper.setLinearLayoutManager(RecyclerView.HORIZONTAL, false, binding.instructionsList);
                                                    binding.instructionsList.setAdapter(tagAdapter);
                                                    ((androidx.recyclerview.widget.SimpleItemAnimator) binding.instructionsList.getItemAnimator()).setSupportsChangeAnimations(false);
                                                    // Scrolls so that the preselected tag is in view.
                                                    binding.instructionsList.smoothScrollToPosition(selectedIndex);
                                                    // The click callback assigned next goes into a
                                                    // static field of TagListAdapter, so it serves
                                                    // whichever strip was set up last.
                                                    binding.instructionsList.setVisibility(View.VISIBLE);

                                                    //Tag Click Listener
                                                    TagListAdapter.callbacks = new StoreTagCallback(this, dataTags, tagAdapter);
                                                }
                                            }
                                        }

                                    }
                                    else {

                                        //Set Data
                                        String strTagName = getIntent().getStringExtra("strTagName");

                                        //Set Title
                                        binding.instructionsTitle.setText(strTagName);
                                    }

                                    //Default Location Request
                                    requestLocationAndFetch();

                                    //Back Click Listener
                                    binding.instructionsTitleIcon.setOnClickListener(new StoreBackClickListener(this));
                                    // The return skips the throw, which is reached only when a
                                    // required view is missing.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource id of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Method For Fetching Tag Outlets
     */
    public final void fetchStores() {

        //Cancel if Already Request
        cancelRequests();

        //Store List API
        ApiService apiService = ApiClients.getClient().create(ApiService.class);
        // The query string is built first and later prefixed with the path. Example: latitude 1.5
        // and longitude 2.5 give "?latitude=1.5&longitude=2.5&isByLocation=true". Without a fix,
        // both values are 0 and isByLocation is false.
        String url = "";
        // Both values are set only in onLocationFound, so a denied or failed lookup always takes
        // the else branch.
        if (latitude != null && longitude != null)
            url = String.format("?latitude=%s&longitude=%s&isByLocation=true", latitude, longitude);
        else
            url = String.format("?latitude=%s&longitude=%s&isByLocation=false", 0, 0);


        // Four paths are possible: tags or categories, each with type Restaurant or Market.
        // Example: restaurant, not from a tag, areaId "5", tagId 7, no storeTypePath gives baseUrl
        // +
        // "api/user/main-page/areas/5/categories/7?latitude=0&longitude=0&isByLocation=false&type=Restaurant".
        // storeTypePath replaces the type suffix only on the category paths and is appended
        // verbatim, so it must start with "&".
        if (isRestaurant) {
            if (isFromTagItem)
                url = app.util.AppUtils.baseUrl + "api/user/main-page/areas/" + areaId + "/tags/" + tagId + url + "&type=Restaurant";
            else
                url = app.util.AppUtils.baseUrl + "api/user/main-page/areas/" + areaId + "/categories/" + tagId + url + (storeTypePath != null ? storeTypePath : "&type=Restaurant");
        } else {
            if (isFromTagItem)
                url = app.util.AppUtils.baseUrl + "api/user/main-page/areas/" + areaId + "/tags/" + tagId + url + "&type=Market";
            else
                url = app.util.AppUtils.baseUrl + "api/user/main-page/areas/" + areaId + "/categories/" + tagId + url + (storeTypePath != null ? storeTypePath : "&type=Market");
        }
        // The plain call is built first and replaced by the country variant when a country is
        // selected; only the last assigned call is enqueued.
        pendingCall = apiService.listRegions(url, app.util.AppUtils.getLanguage(this), app.util.AppUtils.getAuthToken(this));

        if (app.util.AppUtils.hasSelectedCountry(this))
            pendingCall = apiService.listCountryRegions(url, app.util.AppUtils.getSelectedCountry(this), app.util.AppUtils.getLanguage(this), app.util.AppUtils.getAuthToken(this));

        pendingCall.enqueue(new Callback<List<StoresItem>>() {
            @Override
            public void onResponse(Call<List<StoresItem>> call, Response<List<StoresItem>> responseData) {
                // The loading container is hidden on every outcome, so its visibility can serve as
                // an in-progress flag for onPause.
                binding.instructionsTitleStatesContainer.setVisibility(View.GONE);

                // Only HTTP 200 fills the grid; any other code, including other 2xx codes, goes to
                // the alert branch.
                if (responseData.code() == 200) {
                    List<StoresItem> storesItems = responseData.body();
                    // Each successful load builds a new adapter and a two-column grid. The store
                    // click callback is stored in a static field of StoreListAdapter.
                    if (!storesItems.isEmpty()) {

                        storeAdapter = new StoreListAdapter(StoreViewAllAndTagActivity.this, storesItems, isRestaurant);
                        binding.instructionsGridList.setLayoutManager(new GridLayoutManager(StoreViewAllAndTagActivity.this, 2));
                        binding.instructionsGridList.setAdapter(storeAdapter);
                        binding.instructionsGridList.setVisibility(View.VISIBLE);

                        //Store Click Listener
                        StoreListAdapter.callbacks = new StoreTagListener(StoreViewAllAndTagActivity.this);

                    } else {
                        // An empty result hides the grid without showing any message.
                        binding.instructionsGridList.setVisibility(View.GONE);
                    }
                } else {
                    // A cancelled call stays silent, so leaving the screen produces no error
                    // dialog.
                    if (!pendingCall.isCanceled())
                        app.util.AppUtils.showAlertDialog(StoreViewAllAndTagActivity.this, getString(R.string.response_failed), getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<List<StoresItem>> call, Throwable t) {
                binding.instructionsTitleStatesContainer.setVisibility(View.GONE);

                // Same rule as in onResponse: a failure caused by cancellation shows no alert.
                if (!pendingCall.isCanceled())
                    app.util.AppUtils.showAlertDialog(StoreViewAllAndTagActivity.this, getString(R.string.response_failed), getString(R.string.something_wrong));
            }
        });

    }

    /**
     * Entry point for every load, from onCreate and from onResume after a stopped load.
     */
    public final void requestLocationAndFetch() {
        // Without a network connection only the dialog is shown; the loading container stays
        // hidden, so onPause will not mark a load to restart.
        if (app.util.AppUtils.isNetworkConnected(this)) {
            // Shown before the location lookup begins, so the lookup itself also counts as a load
            // in progress.
            binding.instructionsTitleStatesContainer.setVisibility(View.VISIBLE);
            // Location is requested only when permission is granted and location is switched on;
            // otherwise the load goes out without coordinates.
            if (app.util.AppUtils.hasLocationPermission(this) && app.util.AppUtils.isLocationEnabled(this)) {
                locationListener = new LocationProvider.LocationListener() {
                    // The float coordinates are widened to Double, and their non-null values
                    // switch fetchStores to the by-location query.
                    @Override
                    public void onLocationFound(float latitude, float longitude) {
                        //Set Latitude
                        StoreViewAllAndTagActivity.this.latitude = (double) latitude;
                        //Set Longitude
                        StoreViewAllAndTagActivity.this.longitude = (double) longitude;
                        // The listener is stopped before fetching so that no further fix triggers
                        // another fetch.
                        StoreViewAllAndTagActivity.this.locationListener.cancel();

                        //Store List API
                        fetchStores();
                    }

                    @Override
                    public void onLocationChanged(float latitude, float longitude) {

                    }

                    @Override
                    public void onPermissionDenied() {
                        fetchStores();
                    }

                    @Override
                    public void onLocationFailed() {
                        fetchStores();
                    }

                    @Override
                    public void cancel() {

                    }

                };

                // The builder is configured by setting its fields directly; the listener must be
                // assigned before build is called.
                LocationProvider.LocationRequestBuilder locationRequestBuilder = new LocationProvider.LocationRequestBuilder();

                locationRequestBuilder.context = this;
                locationRequestBuilder.listener = locationListener;
                // fetchStores runs from onLocationFound, and without coordinates from a failed or
                // denied lookup.
                locationRequestBuilder.build().start();
            } else
                fetchStores();

        } else {
            // Nothing is fetched in this case, and a later onResume does not retry because
            // isFetchStopped was never set.
            app.util.AppUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Cancel Previous Call
     */
    public final void cancelRequests() {
        // Called at the start of each fetch and from back, pause, stop and destroy.
        if (locationListener != null)
            locationListener.cancel();
        // Only a call that has already been executed (enqueued) is cancelled; the callbacks then
        // see isCanceled and stay silent.
        if (pendingCall != null && pendingCall.isExecuted()) {
            pendingCall.cancel();
        }
    }

    /**
     * Pending work is cancelled before leaving, so its callbacks show no dialog on a closing
     * screen.
     */
    @Override
    public void onBackPressed() {
        //Cancel if Already Request
        cancelRequests();
        //If DeepLink Click
        if (isFromDeepLink) {
            // For a deep link, the dashboard is started in a new, cleared task, so it replaces
            // this screen as the only one.
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
        }

        // Finishes in both cases, after the dashboard has been started for a deep link.
        app.util.AppUtils.finishActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the static reference that another instance's lifecycle may have changed.
        activeInstance = this;
        // The flag is cleared before reloading so that the load is restarted only once per stop.
        if (isFetchStopped) {
            isFetchStopped = false;
            requestLocationAndFetch();
        }
    }

    @Override
    public void onPause() {
        // Pause, stop, destroy and back all cancel. A load stopped here is started again in
        // onResume.
        super.onPause();

        // A visible loading container means that a location lookup or request had not yet
        // finished.
        if (binding.instructionsTitleStatesContainer.getVisibility() == View.VISIBLE)
            isFetchStopped = true;
        //Cancel if Already Request
        cancelRequests();
    }

    @Override
    public void onStop() {
        // Cancelling again here is harmless: an already-cancelled call remains cancelled.
        super.onStop();

        //Cancel if Already Request
        cancelRequests();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points here, so a newer instance keeps its reference.
        if (activeInstance == this)
            activeInstance = null;

        //Cancel if Already Request
        cancelRequests();
    }
}
