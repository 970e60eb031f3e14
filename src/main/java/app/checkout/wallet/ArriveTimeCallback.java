package app.checkout.wallet;

import g.k.a.b0.response.HeadersItem;
import g.k.a.b0.response.LegacyResponse;

import java.util.List;

import t.d_2;
import t.f_2;
import t.y;

/**
 * arriveTimeResult holds a plain String, with null standing for no arrival time, never an error
 * object.
 */
public class ArriveTimeCallback implements f_2<LegacyResponse> {

    public final CheckoutViewModel viewModel;

    public ArriveTimeCallback(CheckoutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(d_2<LegacyResponse> call, y<LegacyResponse> response) {
        String message = null;

        if (response.a.o == 200 && response.b != null) {
            LegacyResponse legacyResponse = response.b;
            if (legacyResponse.getStatusCode() == 200) {
                List<HeadersItem> headersProduct = legacyResponse.getHeaders();
                if (headersProduct != null && !headersProduct.isEmpty()) {
                    for (HeadersItem header : headersProduct) {
                        // The first "arriveTime" header, matched ignoring case, decides the
                        // result, and later headers are not read. If no header matches, nothing is
                        // set.
                        if (header.getKey().equalsIgnoreCase("arriveTime")) {
                            List<String> val = header.getValue();
                            if (val != null && !val.isEmpty()) {
                                message = header.getValue().get(0);
                                viewModel.arriveTimeResult.j(message);
                                break;
                            } else {
                                viewModel.arriveTimeResult.j(null);
                                break;
                            }
                        }
                    }
                } else {
                    viewModel.arriveTimeResult.j(null);
                }
            }
        } else {
            viewModel.arriveTimeResult.j(null);
        }
    }

    @Override
    public void onFailure(d_2<LegacyResponse> call, Throwable throwable) {
        viewModel.arriveTimeResult.j(null);
    }
}
