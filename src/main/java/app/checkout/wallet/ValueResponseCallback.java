package app.checkout.wallet;

import android.content.Context;

import g.k.a.b0.response.HeadersItem;
import g.k.a.b0.response.LegacyResponse;
import app.data.result.Result2;

import java.util.List;

import t.d_2;
import t.f_2;
import t.y;

/**
 * Extracts the first entry of the "Value" header from a LegacyResponse. Both the outer response
 * and the inner status code must equal 200 before headers are read.
 */
public class ValueResponseCallback implements f_2<LegacyResponse> {

    public final CheckoutViewModel viewModel;

    public final Context context;

    public ValueResponseCallback(CheckoutViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onResponse(d_2<LegacyResponse> call, y<LegacyResponse> response) {
        String value = null;

        if (response.a.o == 200 && response.b != null) {
            LegacyResponse legacyResponse = response.b;
            if (legacyResponse.getStatusCode() == 200) {
                List<HeadersItem> headersProduct = legacyResponse.getHeaders();

                if (headersProduct != null) {
                    for (HeadersItem header : headersProduct) {
                        // The key match ignores case, so "value" and "VALUE" match as well.
                        if (header.getKey().equalsIgnoreCase("Value")) {
                            List<String> val = header.getValue();
                            // A "Value" header with no entries produces no result from that
                            // header.
                            if (val != null && !val.isEmpty()) {
                                value = header.getValue().get(0);
                                viewModel.valueResult.j(Result2.success(value));
                            }
                        } else {
                            viewModel.valueResult.j(Result2.fromError(Result2.parseErrorOrDefault(context, response.c, response.a.o)));
                        }
                    }
                } else {
                    viewModel.valueResult.j(Result2.fromError(Result2.parseErrorOrDefault(context, response.c, response.a.o)));
                }
            } else {
                viewModel.valueResult.j(Result2.fromError(Result2.parseErrorOrDefault(context, response.c, response.a.o)));
            }
        } else {
            viewModel.valueResult.j(Result2.fromError(Result2.parseErrorOrDefault(context, response.c, response.a.o)));
        }
    }

    @Override
    public void onFailure(d_2<LegacyResponse> call, Throwable throwable) {
        // Network failures become a localized default error built from the Context.
        viewModel.valueResult.j(Result2.fromError(Result2.defaultErrorLocalized(context)));
    }
}
