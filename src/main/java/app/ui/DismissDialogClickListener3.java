/*
 * Closes the detail dialog of the captured SubFoodAdapter when the view it is attached to is
 * clicked.
 */
package app.ui;

import android.view.View;

public final class DismissDialogClickListener3 implements View.OnClickListener {
    public final CartManager.SubFoodAdapter dialog;

    public DismissDialogClickListener3(CartManager.SubFoodAdapter dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.detailDialog.dismiss();
    }
}
