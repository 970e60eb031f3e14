package app.search.globalsearch.viewmodel;

import android.content.Context;

import d.v.q0;
import d.v.r0;
import d.v.s0;

import app.api.ApiClients;
import app.api.ApiService;

/**
 * Supplies SearchViewModel instances built with the default API client.
 */
public class SearchViewModelFactory implements r0.b_2 {
    public Context context;

    public SearchViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <T extends q0> T create(Class<T> modelClass) {
        // Accepts SearchViewModel or any supertype of it. Any other class throws
        // IllegalArgumentException naming that class.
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
    public q0 create(Class modelClass, d.v.v0.a extras) {
        return s0.b(this, modelClass, extras);
    }
}
