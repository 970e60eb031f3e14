/*
 * Toggles the extra-fee list on the current-orders screen. A visible list is hidden with its arrow
 * turned back to 0 degrees, and in any other state the list is shown with the arrow turned 180
 * degrees. Taps do nothing when the fragment is detached or the item has only a driver charge
 * applied.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import app.model.DeliveriesCurrentModel;

public final class ExtraFeesToggleListener implements View.OnClickListener {
    public final FragmentDeliveriesCurrentOrders fragment;
    public final DeliveriesCurrentModel item;

    public ExtraFeesToggleListener(FragmentDeliveriesCurrentOrders fragment, DeliveriesCurrentModel item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        FragmentDeliveriesCurrentOrders fragment = this.fragment;
        DeliveriesCurrentModel item = this.item;
        if (fragment.isAdded() && !item.isOnlyAppliedDriverCharge) {
            // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the tap
            // shows the list.
            if (fragment.recycleViewDeliveryExtraFee.getVisibility() == View.VISIBLE) {
                fragment.imgArrowToShowExtraFees.setRotation(0.0f);
                fragment.recycleViewDeliveryExtraFee.setVisibility(View.GONE);
            } else {
                fragment.imgArrowToShowExtraFees.setRotation(180.0f);
                fragment.recycleViewDeliveryExtraFee.setVisibility(View.VISIBLE);
            }
        }
    }
}
