/*
 * Opens or closes the restaurant list on the current deliveries screen with each tap, turning the
 * arrow icon to 180 degrees when the list opens and back to 0 when it closes. The fragment must be
 * attached.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class RestaurantListToggleListener implements View.OnClickListener {
   public final FragmentDeliveriesCurrentOrders fragment;

   public RestaurantListToggleListener(FragmentDeliveriesCurrentOrders fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      FragmentDeliveriesCurrentOrders fragment = this.fragment;
      if (fragment.isAdded()) {
         // Visibility 0 is View.VISIBLE, so an INVISIBLE list counts as closed and a tap opens it.
         if (fragment.recycleViewRestaurant.getVisibility() == 0) {
            fragment.imgArrowToShowItems.setRotation(0.0F);
            fragment.recycleViewRestaurant.setVisibility(View.GONE);
         } else {
            fragment.imgArrowToShowItems.setRotation(180.0F);
            fragment.recycleViewRestaurant.setVisibility(View.VISIBLE);
         }
      }

   }
}
