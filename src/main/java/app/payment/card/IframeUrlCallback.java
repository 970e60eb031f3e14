/*
 * Hides the screen's progress dialog, then turns a JSON object body into a LegacyResponse with
 * Gson and scans its headers. It then either opens the page through
 * PaymentActivity.showPaymentDialog or shows an alert with the HTTP code.
 */
package app.payment.card;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.melvalin.client.R;
import com.melvalin.client.activity.PaymentActivity;

import app.util.AppUtils;
import g.k.a.b0.response.HeadersItem;
import g.k.a.b0.response.LegacyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to the saved-cards screen's request for the card entry page. A body status of 200 with a
 * non-empty "Value" header opens that page; any other header value becomes the error message.
 */
public final class IframeUrlCallback implements Callback<JsonElement> {
    public final PaymentActivity activity;

    public IframeUrlCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        AppUtils.hideProgressDialog();
        String pageUrl = null;
        String message = activity.getString(R.string.something_wrong);
        // A non-2xx reply, an empty body or a non-object body skips parsing, so the generic
        // message is shown.
        if (response.isSuccessful() && response.body() != null && response.body().isJsonObject()) {
            LegacyResponse body = new Gson().fromJson(response.body(), LegacyResponse.class);
            if (body.getHeaders() != null) {
                for (HeadersItem header : body.getHeaders()) {
                    // Headers without a value are skipped. When several qualify, the last one
                    // wins, both for the page address and for the message.
                    if (header.getValue() == null || header.getValue().isEmpty()) continue;
                    // Example: with body status 200 and headers Value and Error, pageUrl comes
                    // from Value, message comes from Error, and the page opens. With status 400,
                    // both headers become messages and the later one is shown.
                    if (Integer.valueOf(200).equals(body.getStatusCode()) && header.getKey().equalsIgnoreCase("Value")) {
                        pageUrl = header.getValue().get(0);
                    } else {
                        message = header.getValue().get(0);
                    }
                }
            }
        }
        if (pageUrl != null) {
            PaymentActivity.showPaymentDialog(activity, pageUrl);
        } else {
            AppUtils.showAlertDialog(activity, activity.getString(R.string.response_failed), message, response.code());
        }
    }

    @Override
    public void onFailure(Call<JsonElement> call, Throwable t) {
        AppUtils.hideProgressDialog();
        AppUtils.showAlertDialog(activity, activity.getString(R.string.response_failed),
                activity.getString(R.string.something_wrong), 0);
    }
}
