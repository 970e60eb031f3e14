/*
 * Retrofit callback that turns a ResultMessageBody response into a Result2 posted to the view
 * model's iframe-state LiveData, which actionState also exposes.
 */
package app.cards.viewmodel;

import retrofit2.Response;

import app.data.result.Result2;
import app.data.result.ResultMessageBody;

public class IframeStateCallbackFour implements retrofit2.Callback<ResultMessageBody> {
    public final PaymentMethodViewModel viewModel;

    public IframeStateCallbackFour(PaymentMethodViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(retrofit2.Call<ResultMessageBody> call, Throwable t) {
        // Network or conversion failures post the default error; the throwable is dropped.
        viewModel.mutableIframeState.postValue(Result2.fromError(Result2.defaultError()));
    }

    @Override
    public void onResponse(retrofit2.Call<ResultMessageBody> call, Response<ResultMessageBody> response) {
        // Only HTTP 200 with a body is a success; a 200 without a body and any other code, e.g.
        // 201 or 404, go to parseError.
        int code = response.code();
        if (code == 200 && response.body() != null) {
            ResultMessageBody currentState = response.body();
            viewModel.mutableIframeState.postValue(Result2.success(currentState));
        } else {
            viewModel.mutableIframeState.postValue(Result2.fromError(Result2.parseError(response.errorBody(), code)));
        }
    }
}
