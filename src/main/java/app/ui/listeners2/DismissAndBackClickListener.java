/*
 * Click handler that first dismisses the given dialog and then calls the restaurant details
 * activity's onBackPressed, so one tap closes the dialog and goes back.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;

public class DismissAndBackClickListener implements View.OnClickListener {
    public final RestaurantDetailsActivity activity;
    public final Dialog dialog;

    public DismissAndBackClickListener(RestaurantDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
