/*
 * Closes the host adapter's addons dialog when the attached view is clicked, so that dialog field
 * must be set before any click.
 */
package app.ui;

import android.view.View;

public final class CartDismissListener implements View.OnClickListener {

    public final CartManager.SubFoodAdapter host;

    public CartDismissListener(CartManager.SubFoodAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.addonsDialog.dismiss();
    }
}
