/*
 * Turns a response whose body carries its own status code and a list of headers, each with a key
 * and a list of values, into one arrival-time string on the view model's arriveTimeResult. It
 * posts null when the call fails, the HTTP code is not 200, the body is missing, or the header
 * list is null or empty.
 */
package app.checkout.wallet;

import g.k.a.b0.response.HeadersItem;
import g.k.a.b0.response.LegacyResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArriveTimeCallback implements Callback<LegacyResponse> {

    public final CheckoutViewModel viewModel;

    public ArriveTimeCallback(CheckoutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<LegacyResponse> call, Response<LegacyResponse> response) {
        String message = null;

        // Headers are read only when both the HTTP code and the body's own status code are 200.
        if (response.code() == 200 && response.body() != null) {
            LegacyResponse legacyResponse = response.body();
            if (legacyResponse.getStatusCode() == 200) {
                List<HeadersItem> headersProduct = legacyResponse.getHeaders();
                if (headersProduct != null && !headersProduct.isEmpty()) {
                    for (HeadersItem header : headersProduct) {
                        // The key match ignores case, so "ARRIVETIME" also matches. The first
                        // matching header ends the loop either way, posting its first value or
                        // null if it has none.
                        if (header.getKey().equalsIgnoreCase("arriveTime")) {
                            List<String> val = header.getValue();
                            if (val != null && !val.isEmpty()) {
                                message = header.getValue().get(0);
                                viewModel.arriveTimeResult.postValue(message);
                                break;
                            } else {
                                viewModel.arriveTimeResult.postValue(null);
                                break;
                            }
                        }
                    }
                } else {
                    viewModel.arriveTimeResult.postValue(null);
                }
            }
        } else {
            viewModel.arriveTimeResult.postValue(null);
        }
    }

    @Override
    public void onFailure(Call<LegacyResponse> call, Throwable throwable) {
        viewModel.arriveTimeResult.postValue(null);
    }
}
