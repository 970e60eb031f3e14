/*
 * A full-height bottom sheet where the user places a delivery point on a map, picks an address
 * type and saves it. The static show method puts the start coordinates and permission flag in the
 * arguments and attaches the result callback. onCreate reads those back and builds a
 * fragment-scoped DeliveryFeeViewModel. createBinding inflates and checks the layout,
 * onBindingCreated gives each button a listener holding this sheet, and onViewCreated requests the
 * map and observes the view model's fee and saved-location results. The sheet's state is kept in
 * public fields so those listener and observer objects can reach it.
 */
package app.address.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.melvalin.client.R;

import com.melvalin.client.checkout.controller.model.AddressType;
import app.cart.payload.CartPayloadBuilder;
import app.address.model.LocationWithDeliveryFee;
import app.delivery.address.fee.DeliveryFeeViewModel;
import app.delivery.address.fee.DeliveryViewModelFactory;
import app.order.checkout.fees.DeliveryFee;
import g.k.a.startup.RemoteConfigManager;
import app.ui.binding.AddLocationBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.util.LocationSettingsHelper;
import app.util.PlaceFieldsHolder;
import app.util.ValueCallback;
import app.common.ui.util.fragment.ErrorLogger;

import java.util.Locale;

/**
 * Implements SettingsCallback so the LocationSettingsHelper created in onCreate with this sheet
 * can report back; both callbacks are empty here.
 */
public class AddLocationSheet extends ViewBindingBottomSheetDialogFragment
        implements LocationSettingsHelper.SettingsCallback {
    /**
     * Start position from the arguments; it stays at (0,0) when no arguments were given or the
     * parcel was null.
     */
    public LatLng currentLocation = new LatLng(0, 0);
    public LatLng initialLocation = new LatLng(0, 0);
    /**
     * Set from currentLocation through copyLatLng in onCreate; it is (0,0) before that.
     */
    public LatLng adjustedLocation = new LatLng(0, 0);
    /**
     * Boxed flag read with Boolean.TRUE.equals in initViews, so null counts as false; it decides
     * whether the current-location button is shown.
     */
    public Boolean isPermissionAvailable = false;
    /**
     * Drives updateAddressTypeButtons; UNKNOWN leaves all three type buttons unselected.
     */
    public AddressType addressType = AddressType.UNKNOWN;

    /**
     * Looked up in the child fragment manager by the map container's id; if that container holds
     * no SupportMapFragment it stays null and no map callback is registered.
     */
    public SupportMapFragment mapFragment = null;
    /**
     * Null until a map is delivered; moveCamera does nothing while it is null.
     */
    public GoogleMap map;
    /**
     * Created in initViews after Places has been set up.
     */
    public PlaceFieldsHolder placeFields;

    /**
     * Created in onCreate; it receives every activity result whose request code is not 1.
     */
    public LocationSettingsHelper locationSettingsHelper;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes of the sheet but is not shared with the screen that opened it.
     */
    public DeliveryFeeViewModel viewModel;
    /**
     * Receives the chosen location with its fee; show sets it on the instance, not in the
     * arguments.
     */
    public ValueCallback<LocationWithDeliveryFee> callback;

    public DeliveryFee deliveryFee;

    /**
     * The fragment framework re-creates fragments through this no-argument constructor, which is
     * why the inputs travel in the arguments Bundle.
     */
    public AddLocationSheet() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout and looks up each view in turn, with one nested null check per view, so
     * the first missing view skips the rest and falls through to the exception. On success,
     * sixteen views and the root go into AddLocationBinding.
     */
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false returns the layout's own root unattached, and the return cast needs that
        // root to be a ConstraintLayout.
        View view = inflater.inflate(R.layout.bottom_sheet_add_location, container, false);
        // Id of the view being looked up, named in the error if it is missing
        int id = R.id.edtAddCityName;
        EditText edtAddCityName = view.findViewById(R.id.edtAddCityName);
        if (edtAddCityName != null) {
            id = R.id.edtAddLocationType;
            EditText edtAddLocationType = view.findViewById(R.id.edtAddLocationType);
            if (edtAddLocationType != null) {
                id = R.id.edtAddNote;
                EditText edtAddNote = view.findViewById(R.id.edtAddNote);
                if (edtAddNote != null) {
                    id = R.id.edtFloor;
                    EditText edtFloor = view.findViewById(R.id.edtFloor);
                    if (edtFloor != null) {
                        id = R.id.edtStreetNumber;
                        EditText edtStreetNumber = view.findViewById(R.id.edtStreetNumber);
                        if (edtStreetNumber != null) {
                            id = R.id.imgBtnCurrentLocation;
                            ImageView imgBtnCurrentLocation = view.findViewById(R.id.imgBtnCurrentLocation);
                            if (imgBtnCurrentLocation != null) {
                                id = R.id.llBtnSearch;
                                LinearLayout llBtnSearch = view.findViewById(R.id.llBtnSearch);
                                if (llBtnSearch != null) {
                                    id = R.id.llViewAddressType;
                                    LinearLayout llViewAddressType = view.findViewById(R.id.llViewAddressType);
                                    if (llViewAddressType != null) {
                                        id = R.id.llViewOtherLocationType;
                                        LinearLayout llViewOtherLocationType = view.findViewById(R.id.llViewOtherLocationType);
                                        if (llViewOtherLocationType != null) {
                                            id = R.id.map;
                                            FragmentContainerView mapContainer = view.findViewById(R.id.map);
                                            if (mapContainer != null) {
                                                id = R.id.txtAddressSearch;
                                                TextView txtAddressSearch = view.findViewById(R.id.txtAddressSearch);
                                                if (txtAddressSearch != null) {
                                                    id = R.id.txtBtnClose;
                                                    TextView txtBtnClose = view.findViewById(R.id.txtBtnClose);
                                                    if (txtBtnClose != null) {
                                                        id = R.id.txtBtnHome;
                                                        TextView txtBtnHome = view.findViewById(R.id.txtBtnHome);
                                                        if (txtBtnHome != null) {
                                                            id = R.id.txtBtnOffice;
                                                            TextView txtBtnOffice = view.findViewById(R.id.txtBtnOffice);
                                                            if (txtBtnOffice != null) {
                                                                id = R.id.txtBtnOther;
                                                                TextView txtBtnOther = view.findViewById(R.id.txtBtnOther);
                                                                if (txtBtnOther != null) {
                                                                    id = R.id.txtBtnSaveLocation;
                                                                    TextView txtBtnSaveLocation = view.findViewById(R.id.txtBtnSaveLocation);
                                                                    if (txtBtnSaveLocation != null) {
                                                                        // Reached only when all sixteen lookups succeeded;
                                                                        // the cast throws ClassCastException if the layout
                                                                        // root is not a ConstraintLayout.
                                                                        return new AddLocationBinding((ConstraintLayout) view,
                                                                                edtAddCityName, edtAddLocationType, edtAddNote,
                                                                                edtFloor, edtStreetNumber, imgBtnCurrentLocation,
                                                                                llBtnSearch, llViewAddressType, llViewOtherLocationType,
                                                                                mapContainer, txtAddressSearch, txtBtnClose,
                                                                                txtBtnHome, txtBtnOffice, txtBtnOther, txtBtnSaveLocation);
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
        // Example: if edtFloor is absent, id was last set to R.id.edtFloor, so the message ends
        // with that view's full resource name in the form package:id/edtFloor.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * These three flags configure the base sheet: full height, the collapsed state not skipped,
     * and not cancelable.
     */
    @Override
    public boolean isFullHeight() {
        return true;
    }

    @Override
    public boolean isSkipCollapsed() {
        return false;
    }

    @Override
    public boolean isCancelableDialog() {
        return false;
    }

    /**
     * Each listener gets this sheet so its click handler can reach the sheet's public fields and
     * methods. The cast holds because createBinding either returns an AddLocationBinding or
     * throws.
     */
    @Override
    public void onBindingCreated(ViewBinding viewBinding) {
        AddLocationBinding binding = (AddLocationBinding) viewBinding;
        binding.txtBtnClose.setOnClickListener(new DismissClickListener(this));
        binding.llBtnSearch.setOnClickListener(new SearchClickListener(this));
        binding.imgBtnCurrentLocation.setOnClickListener(new CurrentLocationClickListener(this));
        binding.txtBtnHome.setOnClickListener(new HomeTypeClickListener(this));
        binding.txtBtnOffice.setOnClickListener(new WorkTypeClickListener(this));
        binding.txtBtnOther.setOnClickListener(new OtherTypeClickListener(this));
        binding.txtBtnSaveLocation.setOnClickListener(new SaveAddressClickListener(this));
    }

    /**
     * Initialises the Places SDK once per process with the key from RemoteConfigManager and
     * Locale.US. It then shows the current-location button only when isPermissionAvailable, which
     * onCreate reads from the arguments, is true.
     */
    @Override
    public void initViews(ViewBinding viewBinding) {
        AddLocationBinding binding = (AddLocationBinding) viewBinding;
        if (!Places.isInitialized()) {
            Places.initialize(requireActivity(), RemoteConfigManager.getGoogleMapsKey(), Locale.US);
        }
        placeFields = new PlaceFieldsHolder();
        binding.imgBtnCurrentLocation.setVisibility(Boolean.TRUE.equals(isPermissionAvailable) ? View.VISIBLE : View.GONE);
    }

    /**
     * Coordinates go into the arguments as a LatLng so onCreate can read them back. Example:
     * show(activity, 30.0, 31.0, true, cb) gives currentLocation (30.0, 31.0) and a visible
     * current-location button.
     */
    public static void show(
            FragmentActivity activity,
            double lat,
            double lng,
            boolean isAvailable,
            ValueCallback<LocationWithDeliveryFee> callback
    ) {
        // Returns without opening anything or calling the callback when the activity is finishing
        // or its fragment manager is destroyed.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isDestroyed()) return;

        // This tag must match the one passed to show2 below, or the duplicate check never
        // finds the open sheet.
        Fragment existingSheet = activity.getSupportFragmentManager().findFragmentByTag("AddNewDeliveryLocation");
        // A second call while a sheet with this tag is attached returns here, leaving the first
        // sheet and its callback in place.
        if (existingSheet != null) return;

        AddLocationSheet addLocationSheet = new AddLocationSheet();

        Bundle data = new Bundle();
        // These keys must match the ones onCreate reads: current_location and
        // is_permission_available.
        data.putParcelable("current_location", new LatLng(lat, lng));
        data.putBoolean("is_permission_available", isAvailable);
        addLocationSheet.setArguments(data);
        addLocationSheet.callback = callback;
        addLocationSheet.show2(activity, "AddNewDeliveryLocation");
    }

    /**
     * Animates to the point at zoom level 15. It returns silently before the sheet is attached or
     * before the map exists, so early calls are dropped, not queued.
     */
    public final void moveCamera(LatLng toLatLng) {
        if (!isAdded()) return;
        if (map == null) return;
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(toLatLng, 15f));
    }

    //render the view for select address buttons (Home, Office, Other)
    public final void updateAddressTypeButtons() {
        // Returns before the sheet is attached, because requireContext would throw
        // IllegalStateException then.
        if (!isAdded()) return;

        // Casts the base sheet's stored binding, which createBinding builds as an
        // AddLocationBinding.
        AddLocationBinding binding = (AddLocationBinding) this.binding;

        // All three buttons are first reset to the unselected stroke style, so only the button
        // matching addressType ends up highlighted, whatever was selected before.
        binding.txtBtnHome.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_stroke_color_gray_10));
        binding.txtBtnHome.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray_dark));

        binding.txtBtnOffice.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_stroke_color_gray_10));
        binding.txtBtnOffice.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray_dark));

        binding.txtBtnOther.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_stroke_color_gray_10));
        binding.txtBtnOther.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray_dark));

        // The free-text type field is hidden and emptied on every refresh, so text typed for Other
        // is lost whenever this runs, even if Other is picked again.
        binding.llViewOtherLocationType.setVisibility(View.GONE);
        binding.edtAddLocationType.clearFocus();
        binding.edtAddLocationType.getText().clear();

        // Example: OTHER gives txtBtnOther white text on the primary background and shows
        // llViewOtherLocationType again; UNKNOWN leaves all three unselected and the field hidden.
        switch (addressType) {
            case HOME:
                binding.txtBtnHome.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_color_primary_7_new));
                binding.txtBtnHome.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                break;
            case WORK:
                binding.txtBtnOffice.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_color_primary_7_new));
                binding.txtBtnOffice.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                break;
            case OTHER:
                binding.txtBtnOther.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_color_primary_7_new));
                binding.txtBtnOther.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                binding.llViewOtherLocationType.setVisibility(View.VISIBLE);
                break;
            case UNKNOWN:
                break;
        }
    }

    //a place selected from Google Place API moves the map/pin position; other results go to the location settings helper
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Every result code for request 1 ends in this branch: OK moves the camera,
            // RESULT_ERROR reads the status, and a cancel does nothing.
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    // The coordinates are taken from LatLng's text form. Example: "lat/lng:
                    // (30.05,31.23)" gives the substring "30.05,31.23", which splits into 30.05
                    // and 31.23.
                    String latLng = String.valueOf(place.getLatLng());
                    String latLngString = latLng.substring(latLng.indexOf("(") + 1, latLng.lastIndexOf(")"));
                    String[] latLngArray = latLngString.split(",");
                    double lat = Double.parseDouble(latLngArray[0]);
                    double lng = Double.parseDouble(latLngArray[1]);
                    // Moving the camera is the only action taken here; moveCamera drops it if the
                    // map is not ready yet.
                    moveCamera(new LatLng(lat, lng));
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Autocomplete.getStatusFromIntent(data);
                }
                return;
            }

            // Every other request code goes to the helper with its result code; the data intent is
            // not passed on.
            locationSettingsHelper.handleActivityResult(requestCode, resultCode);
        } catch (IllegalStateException e) {
            // An IllegalStateException from either branch is logged and swallowed, so that result
            // is dropped instead of crashing; other exceptions still propagate.
            ErrorLogger.logExceptionFor(this, e);
        }
    }


    /**
     * Settings outcomes and retries are accepted, but neither one triggers anything in this sheet.
     */
    @Override
    public void onSettingsResult(boolean success) {
    }

    @Override
    public void onRetry() {
    }

    /**
     * Runs before any view exists: it builds the settings helper, restores the start location and
     * permission flag from the arguments, and creates the view model.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationSettingsHelper = new LocationSettingsHelper(this);
        if (getArguments() != null) {
            // Android 13 (API 33) and later use the typed getParcelable; earlier versions use the
            // untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                currentLocation = getArguments().getParcelable("current_location", LatLng.class);
            } else {
                currentLocation = getArguments().getParcelable("current_location");
            }

            // A missing key defaults to false, which hides the current-location button.
            isPermissionAvailable = getArguments().getBoolean("is_permission_available", false);
        }

        // Covers both missing arguments and a null parcel, so currentLocation is not null after
        // onCreate.
        if (currentLocation == null) {
            currentLocation = new LatLng(0, 0);
        }

        // Runs after the fallback so adjustedLocation starts from the final currentLocation.
        adjustedLocation = CartPayloadBuilder.copyLatLng(currentLocation);

        // requireContext is valid here because a fragment's onCreate runs after it is attached.
        viewModel = new ViewModelProvider(this, new DeliveryViewModelFactory(requireContext())).get(DeliveryFeeViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map fragment sits inside the layout's container, so it is found through the child
        // fragment manager by that container's id.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(((AddLocationBinding) binding).mapContainer.getId());
        if (mapFragment != null) {
            // The map arrives asynchronously in MapReadyCallback; until then map is null and
            // camera moves are ignored.
            mapFragment.getMapAsync(new MapReadyCallback(this));
        }

        // Both results are observed with the fragment as lifecycle owner, so updates are delivered
        // only while it is at least started.
        viewModel.deliveryFeeResult.observe(this, new AddressResultObserver(this));
        viewModel.savedLocationResult.observe(this, new SelectAddressObserver(this));
    }

    /**
     * Created with the sheet at construction, so the same listener instance exists before the map
     * is ready.
     */
    public final GoogleMap.OnCameraIdleListener cameraIdleListener = new CameraIdleListener(this);
}
