package app.search.globalsearch.viewmodel;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.melvalin.client.model.search.list.SearchResultItem;

import app.util.ValueHolder;

import d.v.c0;

import t.y;

/**
 * Pairs an item detail response with the item it was requested for.
 */
public class ItemDetailCallback implements t.f_2<JsonObject> {
    public final SearchViewModel viewModel;
    public final SearchResultItem item;
    public ItemDetailCallback(SearchViewModel viewModel, SearchResultItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public void onResponse(t.d_2<JsonObject> call, y<JsonObject> response) {
        if (response.a.o == 200) {
            c0<ValueHolder<Pair<JsonObject, SearchResultItem>>> itemResult = viewModel.itemResult;
            // The item travels with the body so observers can match each response to its item.
            itemResult.i(new ValueHolder.ValueCarrier<>(new Pair<>(response.b, item)));
        } else {
            // A non-200 status and a failure both post a box holding null.
            viewModel.itemResult.i(new ValueHolder.ValueBox<>(null));
        }
    }

    @Override
    public void onFailure(t.d_2<JsonObject> call, Throwable t) {
        viewModel.itemResult.i(new ValueHolder.ValueBox<>(null));
    }
}
