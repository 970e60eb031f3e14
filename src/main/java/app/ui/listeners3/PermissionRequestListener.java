/*
 * Receives the result of a single runtime permission request for the current deliveries screen. A
 * denial shows a dialog, and a grant continues the flow through AppUtils if the fragment is still
 * attached. A rationale prompt is skipped by continuing the request straight away.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.util.AppUtils;

public class PermissionRequestListener implements PermissionListener {
  public final FragmentDeliveriesCurrentOrders fragment;
  
  public PermissionRequestListener(FragmentDeliveriesCurrentOrders fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onPermissionDenied(PermissionDeniedResponse response) {
    AppUtils.showPermissionDeniedDialog(this.fragment.getActivity());
  }
  
  @Override
  public void onPermissionGranted(PermissionGrantedResponse response) {
    // The grant is acted on only while the fragment is added, so a result that arrives after it
    // has gone is dropped.
    if (this.fragment.isAdded())
      AppUtils.continueAfterPermissionGranted(this.fragment.getActivity()); 
  }
  
  @Override
  public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
    // This lets the request go on without showing the user any rationale first.
    token.continuePermissionRequest();
  }
}
