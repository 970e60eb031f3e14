/*
 * Builds the CheckoutViewModel dependencies once per factory: an ApiService from the default
 * Retrofit client, the stored access token and device id, a CartDatabase, and a Wallet
 * PaymentsClient whose environment is WalletConfig.apiVersion. create passes these same instances
 * to every CheckoutViewModel it makes and rejects other classes.
 */
package app.checkout.wallet;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClients;
import app.api.ApiService;
import app.cart.payload.CheckoutRequirements;
import app.db.CartDatabase;
import app.pay.wallet.PaymentRequestBuilder;
import app.pay.wallet.WalletConfig;
import app.util.AppUtils;

public class CheckoutViewModelFactory implements ViewModelProvider.Factory {
    public final CartDatabase databaseHelper;
    public final String deviceId;
    public final String accessToken;
    public final CheckoutRequirements restaurantSession;
    public final PaymentsClient paymentsClient;
    public final ApiService api;

    public CheckoutViewModelFactory(Context context, CheckoutRequirements restaurantSession) {
        this.api = ApiClients.getDefaultClient().create(ApiService.class);
        this.accessToken = AppUtils.getAccessToken(context);
        this.deviceId = AppUtils.getDeviceId(context);
        this.databaseHelper = new CartDatabase(context);
        this.restaurantSession = restaurantSession;
        int requestCode = PaymentRequestBuilder.DEFAULT_ZERO;
        Wallet.WalletOptions walletOptions = (new Wallet.WalletOptions.Builder()).setEnvironment(WalletConfig.apiVersion).build();
        this.paymentsClient = Wallet.getPaymentsClient(context, walletOptions);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom passes for CheckoutViewModel or any supertype such as ViewModel, so
        // requesting ViewModel.class also yields a CheckoutViewModel; any other class throws.
        if (!modelClass.isAssignableFrom(CheckoutViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel");
        } else {
            String currentDeviceId = deviceId;

            return (T) new CheckoutViewModel(this.api, this.databaseHelper, this.restaurantSession, currentDeviceId, this.accessToken, this.paymentsClient);
        }
    }

    @Override
    public ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // The CreationExtras overload ignores the extras and goes through the same class check.
        return create(modelClass);
    }
}
