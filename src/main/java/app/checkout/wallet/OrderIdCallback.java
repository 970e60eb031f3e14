/*
 * Pulls an order id from the headers in the response body and publishes it on orderIdResult as a
 * success, or publishes an error. When the body's own status is not 200, the first header's first
 * value becomes the error message. A missing body, a non-200 HTTP code or an empty header list all
 * post an error parsed from the error body.
 */
package app.checkout.wallet;

import g.k.a.b0.response.HeadersItem;
import g.k.a.b0.response.LegacyResponse;
import app.data.result.Result2;
import app.data.result.ResultError;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderIdCallback implements Callback<LegacyResponse> {

    public final CheckoutViewModel viewModel;

    public OrderIdCallback(CheckoutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<LegacyResponse> call, Response<LegacyResponse> response) {
        String message = null;

        if (response.code() == 200 && response.body() != null) {
            LegacyResponse legacyResponse = response.body();

            List<HeadersItem> headersProduct = legacyResponse.getHeaders();

            if (headersProduct != null && !headersProduct.isEmpty()) {
                // Headers are checked for emptiness before the body status, so an empty list
                // yields a parsed error whatever that status is.
                if (legacyResponse.getStatusCode() == 200) {
                    for (HeadersItem header : headersProduct) {
                        // Case-insensitive key match; a matching header with a value posts the id
                        // and returns at once.
                        if (header.getKey().equalsIgnoreCase("OrderId")) {
                            List<String> val = header.getValue();
                            if (val != null && !val.isEmpty()) {
                                message = header.getValue().get(0);
                                viewModel.orderIdResult.postValue(Result2.success(message));
                                return;
                            }
                        } else {
                            viewModel.orderIdResult.postValue(Result2.fromError(Result2.parseError(response.errorBody(), response.code())));
                        }
                    }
                } else {
                    // only the first header carries the error message
                    for (HeadersItem header : headersProduct) {
                        if (header.getValue() != null && !header.getValue().isEmpty()) {
                            // The header value becomes the message, with an empty second argument
                            // and the HTTP code. A body status of 400 with header value "Closed"
                            // gives ResultError("Closed", "", 200), since the HTTP code was 200.
                            ResultError errorBody = new ResultError(header.getValue().get(0), "", response.code());
                            viewModel.orderIdResult.postValue(Result2.fromError(errorBody));
                            return;
                        } else {
                            viewModel.orderIdResult.postValue(Result2.fromError(Result2.parseError(response.errorBody(), response.code())));
                        }

                        // Returning here means only the first header is ever examined.
                        return;
                    }
                }
            } else {
                viewModel.orderIdResult.postValue(Result2.fromError(Result2.parseError(response.errorBody(), response.code())));
            }
        } else {
            viewModel.orderIdResult.postValue(Result2.fromError(Result2.parseError(response.errorBody(), response.code())));
        }
    }

    @Override
    public void onFailure(Call<LegacyResponse> call, Throwable throwable) {
        viewModel.orderIdResult.postValue(Result2.fromError(Result2.defaultError()));
    }
}
