/*
 * Bottom sheet that lists saved delivery locations passed in its arguments and lets the user pick
 * or delete one. onCreate reads the list and the default location, then gets a
 * DeliveryFeeViewModel scoped to this fragment. The adapter's click listeners reach this sheet
 * through LocationDialogRef. They set selectedLocation or locationToDelete and start requests on
 * the view model. Observers added in onViewCreated react to the fee and fee-details results.
 * onCreate must run before initViews, which reads deliveryLocations.
 */
package app.delivery.address.sheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import app.address.model.LocationWithDeliveryFee;
import app.analytics.AnalyticsEvent;
import app.business.model.LocationDTO;
import app.delivery.address.fee.DeliveryFeeViewModel;
import app.delivery.address.fee.DeliveryViewModelFactory;
import app.delivery.address.sheet.list.LocationAdapter;
import app.ui.binding.BorderCardBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.util.AppUtils;
import app.util.ValueCallback;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.BorderCardView;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;

public class DeliveryAddressSheet extends ViewBindingBottomSheetDialogFragment<BorderCardBinding> {

    /**
     * Built at field initialisation with a LocationDialogRef to this sheet, which is how row click
     * listeners reach selectedLocation, locationToDelete and viewModel.
     */
    public final LocationAdapter locationAdapter = new LocationAdapter(new LocationDialogRef(this));

    public static final int DEFAULT_INDEX = 0;
    /**
     * The first argument location flagged as selected. While it is non-null, onDismiss does not
     * call onDismissCallback.
     */
    public LocationDTO defaultLocation;
    public DeliveryFeeViewModel viewModel;
    public ValueCallback<LocationWithDeliveryFee> onDismissCallback;
    /**
     * The value handed to onDismissCallback on dismiss, which may be null.
     */
    public LocationWithDeliveryFee pendingResult;
    public LocationDTO selectedLocation;
    /**
     * Set by DeleteLocationClickListener before the confirmation dialog opens, so later steps know
     * which row to remove.
     */
    public LocationDTO locationToDelete;
    public List<LocationDTO> deliveryLocations;
    public Boolean isCurrentLocationNew = false;
    /**
     * Reported as isDeleteLocationClick in trackAddressAction.
     */
    public Boolean showAddActions = false;

    @Override
    public BorderCardBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.bottom_sheet_delivery_address, container, false);
        // Binds the sheet's views by id and fails on the first one that is missing.
        int missingId = R.id.componentNewAddressInformation;
        BorderCardView newAddressInformation = view.findViewById(missingId);
        if (newAddressInformation != null) {
            missingId = R.id.dragHandle;
            ImageFilterView dragHandle = view.findViewById(missingId);
            if (dragHandle != null) {
                missingId = R.id.imgBtnCancel;
                ImageView cancelButton = view.findViewById(missingId);
                if (cancelButton != null) {
                    missingId = R.id.imgInfoIcon;
                    ImageView infoIcon = view.findViewById(missingId);
                    if (infoIcon != null) {
                        missingId = R.id.locationsRecyclerView;
                        RecyclerView locationsList = view.findViewById(missingId);
                        if (locationsList != null) {
                            missingId = R.id.txtBtnAddNewLocation;
                            TextView addNewLocationButton = view.findViewById(missingId);
                            if (addNewLocationButton != null) {
                                missingId = R.id.txtInfoMessage;
                                TextView infoMessage = view.findViewById(missingId);
                                if (infoMessage != null) {
                                    missingId = R.id.txtLocationSubTitle;
                                    TextView locationSubTitle = view.findViewById(missingId);
                                    if (locationSubTitle != null) {
                                        return new BorderCardBinding((LinearLayoutCompat) view, newAddressInformation,
                                                dragHandle, cancelButton, infoIcon, locationsList,
                                                addNewLocationButton, infoMessage, locationSubTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that returned null, because it is updated before
        // each lookup. For example, a missing drag handle reports R.id.dragHandle.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindingCreated(BorderCardBinding binding) {
        // txtAuthMessage starts the current-location action and imgAuthMessage dismisses the
        // sheet, each through a listener holding this sheet.
        binding.txtAuthMessage.setOnClickListener(new CurrentLocationClickListener(this));
        binding.imgAuthMessage.setOnClickListener(new DismissClickListener(this));
    }
    @Override
    public void initViews(BorderCardBinding binding) {
        // cardView is shown only when the is_current_location_new argument was true.
        binding.cardView.setVisibility(Boolean.TRUE.equals(isCurrentLocationNew) ? View.VISIBLE : View.GONE);
        binding.recyclerAuthErrors.setAdapter(locationAdapter);
        // Needs deliveryLocations to be set by onCreate. With an empty list, the adapter gets no
        // items and the "no saved locations" text is shown.
        boolean isNotEmpty = !deliveryLocations.isEmpty();
        binding.txtAuthMessage2.setText(isNotEmpty ? R.string.choose_location : R.string.no_saved_locations_yet);
        if (isNotEmpty) locationAdapter.submitList(deliveryLocations);
    }



    /**
     * Clearing defaultLocation lets the onDismiss that dismiss() triggers call onDismissCallback.
     * Because pendingResult was cleared, the callback receives null, and the result argument is
     * not used here.
     */
    public final void onAddressSelected(LocationWithDeliveryFee result) {
        pendingResult = null;
        defaultLocation = null;
        dismiss();
    }

    public final void trackAddressAction(Boolean isAddNewLocation, LocationDTO deliveryLocation) {

        // Returns early once the fragment is detached, because requireContext would throw then.
        if (!isAdded()) return;

        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(requireContext());
        builder.eventName = "SELECT_ADDRESS_WITH_ADD_DELETE_ACTION";
        // deliveryLocation must be non-null, because its address line is read.
        builder.deliveryLocation = deliveryLocation.getAddressLine();
        builder.isAddNewLocationClick = isAddNewLocation;
        builder.isDeleteLocationClick = showAddActions;
        builder.build().postLogEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliveryLocations = AppUtils.getJsonList(getArguments(), "delivery_locations", LocationDTO.class);
        if (getArguments() != null) {
            isCurrentLocationNew = getArguments().getBoolean("is_current_location_new");
        }
        // The default location is the first entry whose selected flag is TRUE. A null flag counts
        // as not selected.
        deliveryLocations.stream().filter(it -> Boolean.TRUE.equals(it.getSelected())).findFirst().ifPresent(it -> defaultLocation = it);
        DeliveryViewModelFactory factory = new DeliveryViewModelFactory(requireContext());
        // ViewModelProvider keyed on this fragment returns the same view model across
        // configuration changes. The factory is built anew each time but is only used when none
        // exists yet.
        viewModel = new ViewModelProvider(this, factory).get(DeliveryFeeViewModel.class);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismiss, including cancel by the user. The callback fires only when a
        // callback is set and no default location remains.
        if (onDismissCallback != null && defaultLocation == null)
            onDismissCallback.accept(pendingResult);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are tied to this fragment's lifecycle, so results posted after it is destroyed
        // are not delivered.
        viewModel.deliveryFeeResult.observe(this, new LocationDialogObserver(this));
        viewModel.feeDetailsResult.observe(this, new DeleteAddressObserver(this));
    }

    /**
     * Sheet behaviour flags read by the base class: wrap-content height, cancelable, and the
     * collapsed state skipped.
     */
    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public boolean isCancelableDialog() {
        return true;
    }
    @Override
    public boolean isSkipCollapsed() {
        return true;
    }

}
