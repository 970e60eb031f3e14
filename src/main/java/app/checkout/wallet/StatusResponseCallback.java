package app.checkout.wallet;

import android.content.Context;

import app.data.result.Result2;
import app.data.result.ResultMessageBody;

import t.d_2;
import t.f_2;
import t.y;

public class StatusResponseCallback implements f_2<ResultMessageBody> {

    public final CheckoutViewModel viewModel;
    public final Context context;

    public StatusResponseCallback(CheckoutViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onResponse(d_2<ResultMessageBody> call, y<ResultMessageBody> response) {
        // Only a 200 with a body counts as success, and then its message text is the payment-token
        // result. Anything else becomes a localized parsed error.
        Result2<String> statusResponse = response.a.o == 200 && response.b != null ? Result2.success(response.b.getMessage()) : Result2.fromError(Result2.parseErrorOrDefault(context, response.c, response.a.o));
        viewModel.paymentTokenResult.j(statusResponse);
    }

    @Override
    public void onFailure(d_2<ResultMessageBody> call, Throwable throwable) {
        viewModel.paymentTokenResult.j(Result2.fromError(Result2.defaultErrorLocalized(context)));
    }
}
