package app.cards.viewmodel;

import t.y;

import app.data.result.Result2;
import app.data.result.ResultMessageBody;

/**
 * Posts the iframe state. HTTP 200 with a body is a success, any other status or a null body is a
 * parsed error, and a transport failure is the default error.
 */
public class IframeStateCallbackOne implements t.f_2<ResultMessageBody> {
    public final PaymentMethodViewModel viewModel;

    public IframeStateCallbackOne(PaymentMethodViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(t.d_2<ResultMessageBody> call, Throwable t) {
        viewModel.mutableIframeState.j(Result2.fromError(Result2.defaultError()));
    }

    @Override
    public void onResponse(t.d_2<ResultMessageBody> call, y<ResultMessageBody> response) {
        int code = response.a.o;
        if (code == 200 && response.b != null) {
            ResultMessageBody currentState = response.b;
            viewModel.mutableIframeState.j(Result2.success(currentState));
        } else {
            viewModel.mutableIframeState.j(Result2.fromError(Result2.parseError(response.c, code)));
        }
    }
}
