package app.ui;

import android.view.View;

/**
 * Closes the adapter's detailDialog. No other state is touched.
 */
public final class DismissDialogClickListener3 implements View.OnClickListener {
    public final RestaurantAdapter.SubFoodAdapter dialog;

    public DismissDialogClickListener3(RestaurantAdapter.SubFoodAdapter dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.detailDialog.dismiss();
    }
}
