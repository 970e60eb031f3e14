/*
 * Click handler that, on tap, calls the adapter's toggleFavourite with the tag and list position
 * captured when the listener was created.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.FavouriteTagActivity;

import app.model.store.StoreElement;

public final class FavouriteTagClickListener implements View.OnClickListener {
    public final FavouriteTagActivity.FavouriteTagAdapter adapter;
    public final StoreElement tag;
    /**
     * Fixed at construction and not re-read from the view, so it is the index the row had when it
     * was bound.
     */
    public final int position;

    public FavouriteTagClickListener(FavouriteTagActivity.FavouriteTagAdapter adapter, StoreElement tag,
                                     int position) {
        this.adapter = adapter;
        this.tag = tag;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.toggleFavourite(this.tag, this.position);
    }
}
