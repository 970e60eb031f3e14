/*
 * Closes the add-to-cart dialog of the captured RestaurantSearchAdapter when the attached view is
 * clicked.
 */
package app.ui;

import android.view.View;

public final class DismissManagerClickListener implements View.OnClickListener {
    public final RestaurantSearchAdapter manager;

    public DismissManagerClickListener(RestaurantSearchAdapter manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View v) {
        manager.addCartDialog.dismiss();
    }
}
