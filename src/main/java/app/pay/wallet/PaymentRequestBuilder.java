/*
 * Builds fresh org.json pieces of a wallet card payment request on each call: a base request with
 * the API version, a card method limited to WalletConfig's networks and auth methods, transaction
 * info fixed to Israel and shekels, and an allowed-methods array that wraps the card method with
 * gateway tokenization. No state is kept, so callers combine the results themselves.
 */
package app.pay.wallet;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import g.k.a.startup.RemoteConfigManager;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequestBuilder {
    public static final int DEFAULT_ZERO;

    static {
        DEFAULT_ZERO = 0;
        new BigDecimal(100);
    }

    /**
     * Returns a one-element array holding the card method from cardPaymentMethod, extended in
     * place with a tokenizationSpecification of type PAYMENT_GATEWAY whose parameters carry the
     * gateway and merchant id.
     */
    public static JSONArray paymentMethodsILS() throws JSONException {
        JSONArray allowedPaymentMethodsILS = new JSONArray();
        JSONObject cardMethod = cardPaymentMethod();
        JSONObject tokenizationSpecification = new JSONObject().put("type", "PAYMENT_GATEWAY");
        JSONObject gatewayParameters = new JSONObject().put("gateway", "hyp");
        int apiVersion = WalletConfig.apiVersion;
        FirebaseRemoteConfig remoteConfig = RemoteConfigManager.remoteConfig;
        return allowedPaymentMethodsILS.put(cardMethod.put("tokenizationSpecification",
                tokenizationSpecification.put("parameters",
                        gatewayParameters.put("gatewayMerchantId", "YOUR_GATEWAY_MERCHANT_ID"))));
    }

    /**
     * The price string goes in unchanged with no format check, e.g. "12.50" becomes totalPrice
     * "12.50".
     */
    public static JSONObject buildTransactionInfo(String price) throws JSONException {
        return new JSONObject()
                .put("totalPrice", price)
                .put("totalPriceStatus", "FINAL")
                .put("countryCode", "IL")
                .put("currencyCode", "ILS")
                .put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE");
    }

    public static JSONObject buildBaseRequest() throws JSONException {
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0);
    }

    /**
     * JSONArray copies the WalletConfig lists, and reading them first runs WalletConfig's static
     * initializer.
     */
    public static JSONObject cardPaymentMethod() throws JSONException {
        return new JSONObject()
                .put("type", "CARD")
                .put("parameters", new JSONObject()
                        .put("allowedAuthMethods", new JSONArray(WalletConfig.allowedCardAuthMethods))
                        .put("allowedCardNetworks", new JSONArray(WalletConfig.allowedCardNetworks))
                        .put("billingAddressRequired", false)
                        .put("billingAddressParameters", new JSONObject()
                                .put("format", "FULL")));
    }
}
