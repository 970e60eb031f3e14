/*
 * Bottom sheet that asks for location access. onCreate builds a LocationSettingsHelper bound to
 * this dialog. initViews wires the pick-location button to CancelClickListener and the enable
 * button to EnableLocationClickListener, and those listeners read presenter and callback from this
 * fragment. The sheet can be cancelled, is not full height, and skips the collapsed state.
 */
package app.permission.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.AskLocationPermissionBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.util.LocationSettingsHelper;

public class LocationPermissionDialog extends ViewBindingBottomSheetDialogFragment implements LocationSettingsHelper.SettingsCallback {
    public static final int SETTINGS_REQUEST_CODE = 0;
    /**
     * Created in onCreate, so it is null before then; the listeners call checkLocationSettings on
     * it.
     */
    public LocationSettingsHelper presenter;
    /**
     * Assigned from outside and may be null; the listeners then skip their checkout notifications.
     */
    public LocationPermissionCallback callback;

    @Override
    public boolean isCancelableDialog() {
        return true;
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public boolean isSkipCollapsed() {
        return true;
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return AskLocationPermissionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews(ViewBinding viewBinding) {
        AskLocationPermissionBinding binding = (AskLocationPermissionBinding) viewBinding;
        binding.pickLocationButton.setOnClickListener(new CancelClickListener(this));
        binding.enableLocationButton.setOnClickListener(new EnableLocationClickListener(this));
    }

    @Override
    public void onBindingCreated(ViewBinding viewBinding) {
        AskLocationPermissionBinding binding = (AskLocationPermissionBinding) viewBinding;
        onContentBound();
    }

    public void onContentBound() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new LocationSettingsHelper(this);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onSettingsResult(boolean ok) {
    }

}
