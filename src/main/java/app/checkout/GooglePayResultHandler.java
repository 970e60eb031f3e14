/*
 * Handles the result of the Google Pay payment sheet. On success it pulls the payment token out of
 * the PaymentData JSON, stores it on the checkout helper and places the order. Status codes 1 and
 * 8 are reported to the fragment as payment errors, and any other status is ignored.
 */
package app.checkout;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.contract.ApiTaskResult;

import org.json.JSONException;
import org.json.JSONObject;

// Call back to be invoked with the results from GooglePay
public final class GooglePayResultHandler implements ActivityResultCallback {

    public final CheckoutFragment fragment;

    public GooglePayResultHandler(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object data) {
        ApiTaskResult result = (ApiTaskResult) data;

        CheckoutFragment fragment = this.fragment;
        int statusCode = result.getStatus().getStatusCode();
        if (statusCode == CommonStatusCodes.SUCCESS) {
            PaymentData paymentData = (PaymentData) result.getResult();
            String paymentDataString = paymentData.toJson();
            try {
                JSONObject data1 = new JSONObject(paymentDataString);
                // The token sits at paymentMethodData.tokenizationData.token. A missing key throws
                // JSONException, which is reported as non-fatal, and then no order is placed.
                String token = data1.getJSONObject("paymentMethodData")
                        .getJSONObject("tokenizationData")
                        .getString("token");

                // The token is stored before placeOrder, so it is already set when the order is
                // placed.
                fragment.viewModel.checkoutHelper.setGooglePayToken(token);
                fragment.placeOrder();
            } catch (JSONException e) {
                app.util.AppUtils.reportNonFatalOwner(fragment, e);
            }
        } else if (statusCode == 1) {
            fragment.onPaymentDataError(statusCode, result.getStatus().getStatusMessage());
        } else if (statusCode == 8) {
            // No status message is passed here; a fixed text is sent with code 8 instead.
            fragment.onPaymentDataError(statusCode, "Unexpected non API exception when trying to deliver the task result to an activity!");
        }
    }
}
