/*
 * Publishes the payment token call's outcome on paymentTokenResult: a 200 body's message as
 * success, otherwise an error from parseErrorOrDefault using the error body and HTTP code.
 * Transport failures post the localized default error from the context.
 */
package app.checkout.wallet;

import android.content.Context;

import app.data.result.Result2;
import app.data.result.ResultMessageBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusResponseCallback implements Callback<ResultMessageBody> {

    public final CheckoutViewModel viewModel;
    public final Context context;

    public StatusResponseCallback(CheckoutViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResultMessageBody> call, Response<ResultMessageBody> response) {
        // A 200 code with a null body takes the error branch, so getMessage is only called on a
        // present body.
        Result2<String> statusResponse = response.code() == 200 && response.body() != null ? Result2.success(response.body().getMessage()) : Result2.fromError(Result2.parseErrorOrDefault(context, response.errorBody(), response.code()));
        viewModel.paymentTokenResult.postValue(statusResponse);
    }

    @Override
    public void onFailure(Call<ResultMessageBody> call, Throwable throwable) {
        viewModel.paymentTokenResult.postValue(Result2.fromError(Result2.defaultErrorLocalized(context)));
    }
}
