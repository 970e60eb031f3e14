/*
 * Set on the card entry WebView, along with its dialog, cancel button and layout.
 * shouldOverrideUrlLoading catches the two finishing addresses. For each, it hides the cancel
 * button, closes the dialog and returns true so the WebView does not load the address itself.
 * reloadCards clears the activity's card list and loads it again, but only while the activity is
 * alive.
 */
package app.payment.card;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvalin.client.R;
import com.melvalin.client.activity.PaymentActivity;

import app.api.ApiClients;
import app.api.ApiService;
import app.util.AppUtils;
import g.k.a.b0.response.HeadersItem;
import g.k.a.b0.response.LegacyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Watches the card entry page of the saved-cards screen. The page's redirect to
 * ChargeSupplier/(Yaad/)RedirectPage closes the dialog and is fetched through the API, which saves
 * the card; a "message=thankyou" page just closes it. Either way the card list is loaded again.
 */
public final class PaymentWebViewClient extends WebViewClient {
    public final PaymentActivity activity;
    public final ImageView cancelButton;
    public final Dialog dialog;
    public final RelativeLayout webViewLayout;

    public PaymentWebViewClient(PaymentActivity activity, ImageView cancelButton, Dialog dialog, RelativeLayout webViewLayout) {
        this.activity = activity;
        this.cancelButton = cancelButton;
        this.dialog = dialog;
        this.webViewLayout = webViewLayout;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The layout stays hidden until a page first finishes loading.
        webViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // The host check limits the fetch to the API's own host and scheme. A redirect to another
        // host with the same path is therefore never requested with the user's token.
        if (isApiUrl(request) && (url.contains("api/ChargeSupplier/Yaad/RedirectPage") || url.contains("api/ChargeSupplier/RedirectPage"))) {
            cancelButton.setVisibility(View.GONE);
            dialog.dismiss();
            AppUtils.showProgressDialog(activity, false, false);
            // The full redirect address, query included, is requested with the user's token. The
            // reply decides whether the card list reloads or an error appears.
            ApiClients.getInstance().create(ApiService.class)
                    .getShipment(url, AppUtils.getUserToken(activity), AppUtils.getLanguage(activity))
                    .enqueue(new Callback<LegacyResponse>() {
                        @Override
                        public void onResponse(Call<LegacyResponse> call, Response<LegacyResponse> response) {
                            AppUtils.hideProgressDialog();
                            LegacyResponse body = response.body();
                            // Success needs both HTTP 200 and a body statusCode of 200; either one
                            // alone falls through to the error dialog.
                            if (response.code() == 200 && body != null && Integer.valueOf(200).equals(body.getStatusCode())) {
                                reloadCards();
                                return;
                            }
                            // The last "Error" header is the message; without one a generic text is shown.
                            String message = activity.getString(R.string.something_wrong);
                            if (body != null && body.getHeaders() != null) {
                                for (HeadersItem header : body.getHeaders()) {
                                    if (header.getKey().equalsIgnoreCase("Error") && header.getValue() != null && !header.getValue().isEmpty()) {
                                        message = header.getValue().get(0);
                                    }
                                }
                            }
                            AppUtils.showAlertDialog(activity, activity.getString(R.string.response_failed), message, response.code());
                        }

                        @Override
                        public void onFailure(Call<LegacyResponse> call, Throwable t) {
                            AppUtils.hideProgressDialog();
                            AppUtils.showAlertDialog(activity, activity.getString(R.string.response_failed),
                                    activity.getString(R.string.something_wrong), 0);
                        }
                    });
            // Returning true tells the WebView that the load is handled here, so the redirect page
            // never renders inside the closed dialog.
            return true;
        } else if (url.contains("message=thankyou")) {
            cancelButton.setVisibility(View.GONE);
            dialog.dismiss();
            reloadCards();
            return true;
        }
        // Every other address loads in the WebView as usual.
        return false;
    }

    /**
     * Compares the host, ignoring case, with the API client's base URL and requires the same
     * scheme. A URL without a host is rejected.
     */
    static boolean isApiUrl(WebResourceRequest request) {
        String host = request.getUrl().getHost();
        return host != null
                && host.equalsIgnoreCase(ApiClients.getInstance().baseUrl().host())
                && ApiClients.getInstance().baseUrl().scheme().equalsIgnoreCase(request.getUrl().getScheme());
    }

    public void reloadCards() {
        // The reply can arrive after the screen has closed, so the list is touched only while the
        // activity is alive. Clearing first makes the reload start from an empty list.
        if (AppUtils.isActivityAlive(activity)) {
            activity.cardList.clear();
            activity.loadPaymentMethods();
        }
    }
}
