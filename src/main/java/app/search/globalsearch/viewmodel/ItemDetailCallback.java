/*
 * Retrofit callback for one result item's detail request. A 200 response pairs its body with the
 * requested item and sets that pair as data on itemResult. Any other status, or a failure, sets an
 * empty box holding null.
 */
package app.search.globalsearch.viewmodel;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.melvalin.client.model.search.list.SearchResultItem;

import app.util.ValueHolder;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;

public class ItemDetailCallback implements retrofit2.Callback<JsonObject> {
    public final SearchViewModel viewModel;
    public final SearchResultItem item;
    public ItemDetailCallback(SearchViewModel viewModel, SearchResultItem item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
        if (response.code() == 200) {
            MutableLiveData<ValueHolder<Pair<JsonObject, SearchResultItem>>> itemResult = viewModel.itemResult;
            // setValue is called directly because Retrofit on Android delivers callbacks on the
            // main thread.
            itemResult.setValue(new ValueHolder.ValueCarrier<>(new Pair<>(response.body(), item)));
        } else {
            viewModel.itemResult.setValue(new ValueHolder.ValueBox<>(null));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        viewModel.itemResult.setValue(new ValueHolder.ValueBox<>(null));
    }
}
