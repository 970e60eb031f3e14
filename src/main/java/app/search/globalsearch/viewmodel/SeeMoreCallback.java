/*
 * Retrofit callback for a see-more request. A 200 response is handed to a SeeMoreTask on the view
 * model's executor. Any other status, a failure, or an exception while submitting sets an error
 * box of true on seeMoreResult.
 */
package app.search.globalsearch.viewmodel;

import com.google.gson.JsonObject;

import app.util.ValueHolder;

import retrofit2.Response;

public class SeeMoreCallback implements retrofit2.Callback<JsonObject> {
    public final SearchViewModel viewModel;
    public final String query;


    public SeeMoreCallback(SearchViewModel viewModel, String query) {
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
        if (response.code() == 200) {
            // Submission locks the view model, the same lock the search methods and
            // SelectedTabResultTask use.
            synchronized (viewModel) {
                try {
                    viewModel.executor.execute(new SeeMoreTask(viewModel,
                            response.body(), query));
                } catch (Exception e) {
                    app.util.AppUtils.reportNonFatal("parseSeeMoreResponse", e);
                    viewModel.seeMoreResult.setValue(new ValueHolder.ValueBox<>(true));
                }
            }
        } else {
            viewModel.seeMoreResult.setValue(new ValueHolder.ValueBox<>(true));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        viewModel.seeMoreResult.setValue(new ValueHolder.ValueBox<>(true));
    }
}
