/*
 * Sends one product approval to the order-picking approval endpoint and reports progress through a
 * callback. An idle result is delivered synchronously before the request, then one success or
 * error result when Retrofit's asynchronous call completes. A success carries the original
 * approval together with the parsed response body, so the caller can tell which item was answered.
 */
package app.altaza.replacement.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.api.ApiClients;
import app.api.ApiService;
import app.data.result.Result2;
import app.data.result.ResultMessageBody;
import app.altaza.replacement.model.ProductApproval;
import app.util.AppUtils;
import app.util.ValueCallback;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Response;

public class ReplacementApprovalViewModel extends AndroidViewModel {
    public final Application application;

    public ReplacementApprovalViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public void submitApproval(String id, ProductApproval approval, ValueCallback<Result2<Pair<ProductApproval, ResultMessageBody>>> callback) {
        Result2<Pair<ProductApproval, ResultMessageBody>> result = Result2.idleResult();
        callback.accept(result);
        getApplication();

        // The id is concatenated into the path as given, so it must already be valid as a URL path
        // segment.
        String url = AppUtils.baseUrl + "api/order-picking/" + id + "/approval";

        ApiClients.getDefaultClient()
                .create(ApiService.class)
                .submitSurvey(
                        url,
                        approval,
                        AppUtils.getAuthHeader(getApplication()),
                        AppUtils.getLanguageHeader(getApplication()))
                .enqueue(new retrofit2.Callback<ResultMessageBody>() {
                    @Override
                    public void onFailure(Call<ResultMessageBody> call, Throwable t) {
                        // Network or conversion failures give the localized default error, with no
                        // status code available.
                        callback.accept(Result2.fromError(Result2.defaultErrorLocalized(application)));
                    }

                    @Override
                    public void onResponse(Call<ResultMessageBody> call, Response<ResultMessageBody> response) {
                        // A 2xx response without a body falls to the error branch, where
                        // errorBody() is null because the call succeeded, so the parse helper gets
                        // null plus the status code.
                        if (response.isSuccessful() && response.body() != null) {
                            callback.accept(Result2.success(new Pair<>(approval, response.body())));
                        }
                        else
                            callback.accept(Result2.fromError(Result2.parseErrorOrDefault(ReplacementApprovalViewModel.this.getApplication(), response.errorBody(), response.code())));
                    }
                });
    }
}
