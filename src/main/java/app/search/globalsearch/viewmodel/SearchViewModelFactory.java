/*
 * ViewModelProvider factory that builds a SearchViewModel with an ApiService from the default
 * Retrofit client, and rejects every other class.
 */
package app.search.globalsearch.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClients;
import app.api.ApiService;

public class SearchViewModelFactory implements ViewModelProvider.Factory {
    public Context context;

    public SearchViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes such as ViewModel, which still get a
        // SearchViewModel; other classes throw IllegalArgumentException.
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            ApiService apiService = ApiClients.getDefaultClient()
                    .create(ApiService.class);
            return (T) new SearchViewModel(apiService);
        }
        throw new IllegalArgumentException(
                new StringBuilder("Unknown ViewModel class: ")
                        .append(modelClass.getName())
                        .toString());
    }

    @Override
    public ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // The extras overload ignores the extras and delegates to the one-argument create.
        return create(modelClass);
    }
}
