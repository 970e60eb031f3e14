package app.ui;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final RestaurantSearchAdapter adapter;

    public DismissDialogClickListener(RestaurantSearchAdapter restaurantSearchAdapter) {
        this.adapter = restaurantSearchAdapter;
    }

    @Override
    public final void onClick(View view) {
        // extraDialog is read at click time, so whichever dialog the adapter holds then is the one
        // closed.
        this.adapter.extraDialog.dismiss();
    }
}
