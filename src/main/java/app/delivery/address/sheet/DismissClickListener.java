/*
 * Closes the owning DeliveryAddressSheet when its view is clicked.
 */
package app.delivery.address.sheet;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DeliveryAddressSheet owner;

    public DismissClickListener(DeliveryAddressSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
