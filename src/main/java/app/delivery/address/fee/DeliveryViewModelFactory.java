/*
 * Builds the delivery view model with its dependencies taken from a Context. The constructor
 * creates the API service, country code, app version and cart database once. create hands the same
 * instances to each DeliveryFeeViewModel it makes.
 */
package app.delivery.address.fee;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.util.AppUtils;

public class DeliveryViewModelFactory implements ViewModelProvider.Factory {
    public final ApiService api;
    public final CartDatabase sessionStore;
    public final String countryCode;
    public final String appVersion;

    public DeliveryViewModelFactory(Context context) {
        // Each factory instance creates its own ApiService from the default client.
        this.api = ApiClients.getDefaultClient().create(ApiService.class);
        this.countryCode = AppUtils.getCountryCode(context);
        this.appVersion = AppUtils.getAppVersion(context);
        this.sessionStore =   new CartDatabase(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype of DeliveryFeeViewModel. Any
        // other class gets an IllegalArgumentException.
        if (modelClass.isAssignableFrom(DeliveryFeeViewModel.class)) {
            return (T) new DeliveryFeeViewModel(api, sessionStore, countryCode, appVersion);
        }
        throw new IllegalArgumentException("Unknown ViewModel: "
                + DeliveryFeeViewModel.class.getName());
    }
}
