/*
 * Click handler that dismisses a dialog belonging to one of two owners, picked by which
 * constructor built it.
 */
package app.ui;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final RestaurantSearchAdapter adapter;
    public final MealCartClickHandler owner;

    /**
     * After either constructor exactly one of the two owner fields is non-null.
     */
    public DismissDialogClickListener(RestaurantSearchAdapter restaurantSearchAdapter) {
        this.adapter = restaurantSearchAdapter;
        this.owner = null;
    }

    public DismissDialogClickListener(MealCartClickHandler itemDialog) {
        this.owner = itemDialog;
        this.adapter = null;
    }

    @Override
    public final void onClick(View view) {
        // The handler owner is checked first; with no handler, the adapter's extraDialog is
        // dismissed instead.
        if (this.owner != null) {
            this.owner.dialog.dismiss();
            return;
        }
        this.adapter.extraDialog.dismiss();
    }
}
