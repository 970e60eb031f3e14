/*
 * Store list adapter callback that only keeps a reference to the store activity; it adds nothing
 * beyond the constructor.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.StoreViewAllAndTagActivity;

import app.viewall.adapter.StoreListAdapter;

public final class StoreTagListener implements StoreListAdapter.StoreAdapterCallbacks {
    public final StoreViewAllAndTagActivity activity;

    public StoreTagListener(StoreViewAllAndTagActivity activity1) {
        activity = activity1;
    }
}
