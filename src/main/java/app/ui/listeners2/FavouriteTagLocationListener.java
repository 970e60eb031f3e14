package app.ui.listeners2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melvalin.client.activity.FavouriteTagActivity;
import com.melvalin.client.utils.LocationProvider;

import g.k.a.startup.RemoteConfigManager;
import app.util.AppUtils;

/**
 * Only onLocationChanged does any work; the connection, stop and preview callbacks are empty.
 */
public class FavouriteTagLocationListener implements LocationProvider.LocationCallback2 {
   public final FavouriteTagActivity activity;

   @Override
   public void onLocationChanged(float latitude, float longitude) {
      FavouriteTagActivity activeInstance = activity.activeInstance;
      String baseUrl = AppUtils.baseUrl;
      FirebaseRemoteConfig remoteConfig = RemoteConfigManager.remoteConfig;
      // The coordinates are stored on the activity before updateAddress runs, so the update uses
      // the new position.
      activity.latitude = latitude;
      activity.longitude = longitude;
      activity.locationProvider.refreshLocation();
      activity.updateAddress(activity.selectedAddress, activity.selectedType);
   }

   @Override
   public void onConnected() {
   }

   @Override
   public void onDisconnected() {
   }

   @Override
   public void onLocationStopped() {
   }

   @Override
   public void onLocationPreview(float latitude, float longitude) {
   }

   public FavouriteTagLocationListener(FavouriteTagActivity activity) {
      this.activity = activity;
   }
}
