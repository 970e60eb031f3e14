package app.altaza.replacement.viewmodel;

import android.app.Application;

import d.v.f_2;

import app.api.ApiClients;
import app.api.ApiService;
import app.api.result.Result;
import app.data.result.ResultMessageBody;
import app.altaza.replacement.model.ProductApproval;
import app.util.AppUtils;
import app.util.ValueCallback;

import kotlin.Pair;

import t.d_2;
import t.y;

public class ReplacementApprovalViewModel extends f_2 {
    public final Application application;

    public ReplacementApprovalViewModel(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * The callback always gets an idle result first, then exactly one success or one error once
     * the call ends.
     */
    public void submitApproval(String id, ProductApproval approval, ValueCallback<Result<Pair<ProductApproval, ResultMessageBody>>> callback) {
        Result<Pair<ProductApproval, ResultMessageBody>> result = Result.idleResult();
        callback.accept(result);
        b();

        // For id 42 this gives baseUrl + "api/order-picking/42/approval".
        String url = AppUtils.baseUrl + "api/order-picking/" + id + "/approval";

        ApiClients.getDefaultClient()
                .b(ApiService.class)
                .submitSurvey(
                        url,
                        approval,
                        AppUtils.getAuthHeader(b()),
                        AppUtils.getLanguageHeader(b()))
                .enqueue(new t.f_2<ResultMessageBody>() {
                    @Override
                    public void onFailure(d_2<ResultMessageBody> call, Throwable t) {
                        // Network or conversion failures give only a localized default error, with
                        // no server detail.
                        callback.accept(Result.fromError(Result.defaultErrorLocalized(application)));
                    }

                    @Override
                    public void onResponse(d_2<ResultMessageBody> call, y<ResultMessageBody> response) {
                        // Success needs the status check to pass and a non-null body. An empty
                        // body is reported as an error.
                        if (response.c() && response.b != null) {
                            // The sent approval is paired with the server's message, so the caller
                            // knows which item the answer belongs to.
                            callback.accept(Result.success(new Pair<>(approval, (ResultMessageBody) response.b)));
                        }
                        else
                            callback.accept(Result.fromError(Result.parseErrorOrDefault(ReplacementApprovalViewModel.this.b(), response.c, response.a.o)));
                    }
                });
    }
}
