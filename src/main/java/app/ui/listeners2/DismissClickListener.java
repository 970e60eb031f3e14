/*
 * Click handler that closes the dialog it was built with.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;

public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * The activity argument is accepted but not stored; only the dialog is kept.
     */
    public DismissClickListener(RestaurantDetailsActivity restaurantDetailsActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
