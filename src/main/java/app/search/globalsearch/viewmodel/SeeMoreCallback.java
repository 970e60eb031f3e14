package app.search.globalsearch.viewmodel;

import com.google.gson.JsonObject;

import app.util.ValueHolder;

import t.y;

/**
 * Handles a see-more response. Status 200 is parsed on the executor, and anything else posts a
 * TRUE box to seeMoreResult.
 */
public class SeeMoreCallback implements t.f_2<JsonObject> {
    public final SearchViewModel viewModel;
    public final String query;


    public SeeMoreCallback(SearchViewModel viewModel, String query) {
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public void onResponse(t.d_2<JsonObject> call, y<JsonObject> response) {
        if (response.a.o == 200) {
            // Submitted under the view model lock, the same lock that search() and
            // searchSelectedTab() hold.
            synchronized (viewModel) {
                try {
                    viewModel.executor.execute(new SeeMoreTask(viewModel,
                            response.b, query));
                } catch (Exception e) {
                    // A failed submission is reported as non-fatal and then handled like an error
                    // response.
                    app.ui.util.AppUtils.reportNonFatal("parseSeeMoreResponse", e);
                    viewModel.seeMoreResult.i(new ValueHolder.ValueBox<>(true));
                }
            }
        } else {
            viewModel.seeMoreResult.i(new ValueHolder.ValueBox<>(true));
        }
    }

    @Override
    public void onFailure(t.d_2<JsonObject> call, Throwable t) {
        viewModel.seeMoreResult.i(new ValueHolder.ValueBox<>(true));
    }
}
