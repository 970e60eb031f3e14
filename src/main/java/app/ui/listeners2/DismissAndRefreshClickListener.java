/*
 * Closes the restaurant screen's current dialog and reloads its data. The dialog is read from the
 * activity field at click time, so whatever the field holds then is the one dismissed.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.RestaurantDetailsActivity;

public final class DismissAndRefreshClickListener implements View.OnClickListener {
    public final RestaurantDetailsActivity activity;

    public DismissAndRefreshClickListener(RestaurantDetailsActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        RestaurantDetailsActivity activity2 = activity;
        activity2.dialog.dismiss();
        activity2.refreshData();
    }
}
