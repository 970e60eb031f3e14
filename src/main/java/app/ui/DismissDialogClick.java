/*
 * Closes the owning adapter's add-on dialog when the attached view is clicked.
 */
package app.ui;

import android.view.View;

public final class DismissDialogClick implements View.OnClickListener {
    public final CartManager.SubFoodAdapter owner;

    @Override
    public final void onClick(View view) {
        owner.addonsDialog.dismiss();
    }

    public DismissDialogClick(CartManager.SubFoodAdapter owner) {
        this.owner = owner;
    }
}
