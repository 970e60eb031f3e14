/*
 * Holds wallet settings fixed when the class loads: an API version of 1, the card networks and
 * authentication methods that PaymentRequestBuilder copies into its card method, and two allowed
 * country codes.
 */
package app.pay.wallet;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import g.k.a.startup.RemoteConfigManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WalletConfig {
    public static final int apiVersion;
    /**
     * Arrays.asList gives a fixed-size list, so adding or removing throws
     * UnsupportedOperationException.
     */
    public static final List<String> allowedCardNetworks;
    public static final List<String> allowedCardAuthMethods;
    public static final List<String> allowedCountryCodes;

    static {
        FirebaseRemoteConfig remoteConfig = RemoteConfigManager.remoteConfig;
        apiVersion = 1;
        allowedCardNetworks = Arrays.asList(
                "AMEX",
                "DISCOVER",
                "MASTERCARD",
                "VISA");
        // singletonList is immutable, so this single method cannot be changed at runtime.
        allowedCardAuthMethods = Collections.singletonList(
                "CRYPTOGRAM_3DS");
        allowedCountryCodes = Arrays.asList(
                "IL", "IN"
        );

        // Tokenization parameters; built here but not kept
        new HashMap<String, String>() {{
            put("gateway", "example");
            put("gatewayMerchantId", "exampleGatewayMerchantId");
        }};

        new HashMap<String, String>() {{
            put("protocolVersion", "ECv2");
            put("publicKey", "REPLACE_ME");
        }};
    }
}
