/*
 * Click listener for one favourite-tag row. A click passes the row's store item and its adapter
 * position to the adapter's toggleFavourite. Both values are fixed when the listener is created,
 * not read from the clicked view.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.FavouriteTagActivity;

import app.model.store.StoreElement;

public final class FavouriteTagItemActionListener implements View.OnClickListener {
    public final FavouriteTagActivity.FavouriteTagAdapter adapter;
    public final StoreElement item;
    public final int position;

    public FavouriteTagItemActionListener(FavouriteTagActivity.FavouriteTagAdapter adapter, StoreElement item, int position) {

        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleFavourite(this.item, this.position);
    }
}
