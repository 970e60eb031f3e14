/*
 * Location listener for FavouriteTagActivity that acts only on a location change. It stores the
 * new coordinates on the activity, asks the activity's location provider to refresh, then reloads
 * the favourites. Connection, disconnection, stop and preview events are ignored.
 */
package app.ui.listeners2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melvalin.client.activity.FavouriteTagActivity;
import com.melvalin.client.utils.LocationProvider;

import g.k.a.startup.RemoteConfigManager;
import app.util.AppUtils;

public class FavouriteTagLocationListener implements LocationProvider.LocationListener {
   public final FavouriteTagActivity activity;

   @Override
   public void onLocationChanged(float latitude, float longitude) {
      FavouriteTagActivity activeInstance = activity.currentActivity;
      String baseUrl = AppUtils.baseUrl;
      FirebaseRemoteConfig remoteConfig = RemoteConfigManager.remoteConfig;
      // The coordinates are stored on the activity before loadFavourites runs, so the update uses
      // the new position.
      activity.latitude = (double) latitude;
      activity.longitude = (double) longitude;
      activity.locationProvider.refreshLocation();
      // The activity's current isFromTagItem and tagId are passed back in, so the reload keeps the
      // same tag arguments.
      activity.loadFavourites(activity.isFromTagItem, activity.tagId);
   }

   /**
    * Empty: only onLocationChanged triggers work.
    */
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
