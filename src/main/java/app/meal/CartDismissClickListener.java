/*
 * Closes the cart popup's dialog on click and leaves the activity and its other dialogs as they
 * are.
 */
package app.meal;

import android.view.View;

// Dismiss cart click handler
public final class CartDismissClickListener implements View.OnClickListener {
    public final WorkingHoursActivity.CartPopup owner;

    public CartDismissClickListener(WorkingHoursActivity.CartPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
