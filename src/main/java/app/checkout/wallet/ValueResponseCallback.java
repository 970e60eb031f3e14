/*
 * Reads the Value header from the response body and publishes its first value on valueResult as a
 * success, e.g. a header Value: ["12.50"] posts success("12.50"). A non-200 HTTP code, a missing
 * body, a non-200 body status or a null header list each post an error from parseErrorOrDefault
 * with the context. Transport failures post a localized default error.
 */
package app.checkout.wallet;

import android.content.Context;

import g.k.a.b0.response.HeadersItem;
import g.k.a.b0.response.LegacyResponse;
import app.data.result.Result2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValueResponseCallback implements Callback<LegacyResponse> {

    public final CheckoutViewModel viewModel;

    public final Context context;

    public ValueResponseCallback(CheckoutViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onResponse(Call<LegacyResponse> call, Response<LegacyResponse> response) {
        String value = null;

        if (response.code() == 200 && response.body() != null) {
            LegacyResponse legacyResponse = response.body();
            // Both the HTTP code and the body's own status code must be 200 before headers are
            // read.
            if (legacyResponse.getStatusCode() == 200) {
                List<HeadersItem> headersProduct = legacyResponse.getHeaders();

                if (headersProduct != null) {
                    for (HeadersItem header : headersProduct) {
                        // The key match ignores case. break stops at the first Value header with
                        // at least one value; a Value header with an empty list is passed over and
                        // the loop continues.
                        if (header.getKey().equalsIgnoreCase("Value")) {
                            List<String> val = header.getValue();
                            if (val != null && !val.isEmpty()) {
                                value = header.getValue().get(0);
                                viewModel.valueResult.postValue(Result2.success(value));
                                break;
                            }
                        } else {
                            viewModel.valueResult.postValue(Result2.fromError(Result2.parseErrorOrDefault(context, response.errorBody(), response.code())));
                        }
                    }
                } else {
                    viewModel.valueResult.postValue(Result2.fromError(Result2.parseErrorOrDefault(context, response.errorBody(), response.code())));
                }
            } else {
                viewModel.valueResult.postValue(Result2.fromError(Result2.parseErrorOrDefault(context, response.errorBody(), response.code())));
            }
        } else {
            viewModel.valueResult.postValue(Result2.fromError(Result2.parseErrorOrDefault(context, response.errorBody(), response.code())));
        }
    }

    @Override
    public void onFailure(Call<LegacyResponse> call, Throwable throwable) {
        viewModel.valueResult.postValue(Result2.fromError(Result2.defaultErrorLocalized(context)));
    }
}
