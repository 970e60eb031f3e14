/*
 * Click handler that requires the CartManager restaurant at a fixed position to be non-null,
 * throwing NullPointerException otherwise, then rebinds only that row.
 */
package app.ui;

import android.view.View;

import java.util.Objects;

public final class ItemNotifyClickListener implements View.OnClickListener {
    public final CartManager adapter;
    public final int position;

    public ItemNotifyClickListener(CartManager restaurantAdapter, int i) {
        adapter = restaurantAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        CartManager restaurantAdapter = adapter;
        int i = position;
        Objects.requireNonNull(restaurantAdapter.restaurants.get(i));
        restaurantAdapter.notifyItemChanged(i);
    }
}
