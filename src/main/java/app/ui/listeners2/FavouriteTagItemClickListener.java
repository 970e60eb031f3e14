/*
 * Click listener that forwards a click to the adapter's openStoreDetails, with the store item
 * captured when the listener was built. The clicked view itself is not used.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.FavouriteTagActivity;

import app.model.store.StoreElement;

public final class FavouriteTagItemClickListener implements View.OnClickListener {
    public final FavouriteTagActivity.FavouriteTagAdapter adapter;
    public final StoreElement item;

    public FavouriteTagItemClickListener(FavouriteTagActivity.FavouriteTagAdapter adapter, StoreElement item) {

        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.openStoreDetails(this.item);
    }
}
