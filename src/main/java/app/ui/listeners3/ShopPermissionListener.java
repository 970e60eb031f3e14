/*
 * Dexter single-permission listener for the shop fragment. A grant runs the
 * location-permission-granted handling, and a denial shows the permission-denied dialog. Both are
 * skipped once the fragment is detached.
 */
package app.ui.listeners3;

import android.app.Activity;

import app.util.AppUtils;

import com.melvalin.client.fragment.FragmentShop;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class ShopPermissionListener implements PermissionListener {
	public final FragmentShop fragmentShop;
	/**
	 * Activity passed to both AppUtils calls, rather than one looked up from the fragment.
	 */
	public final Activity activity;

	public ShopPermissionListener(FragmentShop fragmentShop, Activity activity) {
		this.fragmentShop = fragmentShop;
		this.activity = activity;
	}

	@Override
	public void onPermissionDenied(PermissionDeniedResponse response) {
		if (!fragmentShop.isAdded()) return;
		AppUtils.showPermissionDeniedDialog(activity);
	}

	@Override
	public void onPermissionGranted(PermissionGrantedResponse response) {
		if (fragmentShop.isAdded()) {
			AppUtils.onLocationPermissionGranted(activity);
		}
	}

	@Override
	public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
		// Continuing the token asks the system for the permission again without showing any
		// rationale UI first.
		token.continuePermissionRequest();
	}
}
