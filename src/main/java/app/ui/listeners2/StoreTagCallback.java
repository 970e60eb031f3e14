/*
 * Holds the store tag screen, its tag list and its adapter for the tag adapter's callback
 * interface. No methods are declared here.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.StoreViewAllAndTagActivity;

import java.util.List;

import app.viewall.adapter.TagListAdapter;

public final class StoreTagCallback implements TagListAdapter.TagAdapterCallbacks {
    public final StoreViewAllAndTagActivity activity;
    public final TagListAdapter adapter;
    /**
     * A raw List, so element types are not checked at compile time.
     */
    public final List items;

    public StoreTagCallback(StoreViewAllAndTagActivity activity2, List list, TagListAdapter adapter2) {
        activity = activity2;
        items = list;
        adapter = adapter2;
    }
}
